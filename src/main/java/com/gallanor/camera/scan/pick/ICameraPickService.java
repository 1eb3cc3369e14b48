/*
 * Actions the host calls on the camera fragment: updating the selected-image badge and switching
 * the torch.
 */
package com.gallanor.camera.scan.pick;

import java.util.Map;

/**
 * 拍摄页面操作接口
 */
public interface ICameraPickService {

    /**
     * 根据已选择图片数量，显示选图按钮
     */
    void updateSelectedCount(Map<String, Object> selectedItems);
    void setFlashTorch(boolean on);
}
