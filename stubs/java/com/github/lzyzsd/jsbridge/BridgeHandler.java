// Stand-in for JsBridge (jcenter, served by no registry): native side of a named bridge call.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
