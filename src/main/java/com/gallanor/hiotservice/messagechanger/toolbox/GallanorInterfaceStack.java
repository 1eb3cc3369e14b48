package com.gallanor.hiotservice.messagechanger.toolbox;

import com.gallanor.hiotservice.messagechanger.GallanorError;
import com.gallanor.hiotservice.messagechanger.GallanorRequest;

import java.io.IOException;

/**
 * 用于执行请求的接口
 */
public interface GallanorInterfaceStack {
    //数据流发送
    RawResponse executeRequest(GallanorRequest<?> request) throws IOException, GallanorError;
}
