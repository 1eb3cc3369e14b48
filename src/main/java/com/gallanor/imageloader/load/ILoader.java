package com.gallanor.imageloader.load;

import com.gallanor.imageloader.manager.ImgRequestBuilder;

/**
 * 统一的加载器接口
 */
public interface ILoader {

    /**
     * 按照 ImgRequestBuilder 进行加载的参数的配置，
     * @param builder 图片加载工具
     */
    void load(ImgRequestBuilder builder);

}
