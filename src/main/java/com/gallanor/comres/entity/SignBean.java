package com.gallanor.comres.entity;

/**
 * A web page's request for a signature: the address and the HTTP method to be signed.
 */
public class SignBean {
    private String url;
    private String method;

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }
}
