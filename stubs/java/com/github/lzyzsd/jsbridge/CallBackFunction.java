// Stand-in for JsBridge (jcenter, served by no registry): the answer channel of a bridge call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
