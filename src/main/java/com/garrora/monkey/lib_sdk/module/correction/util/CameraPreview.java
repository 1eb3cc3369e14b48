package com.garrora.monkey.lib_sdk.module.correction.util;

/**
 * 相机View
 */
public interface CameraPreview {

    /**
     * 设置监听事件
     */
    void setCameraListener(CameraListener cameraListener);

    /**
     * 开启摄像头
     */
    void startCamera();

    /**
     * 关闭摄像头
     */
    void stopCamera();

    /**
     * 拍照
     */
    void takePicture();
}
