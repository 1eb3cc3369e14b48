/*
 * Serializable holder for share data (title, content, link, big image, icon, an integer platform
 * and a direct flag), exposed only through getters, with no setters or constructor of its own.
 */
package com.garrora.monkey.lib_sdk.library.web.entity;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String title;
    private String bigImg;
    private String url;
    private String icon;
    private String content;
    private int platform;
    /**
     * Reads as false unless something sets it, as with any Java boolean field.
     */
    private boolean direct;

    public String getBigImg() {
        return bigImg;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public int getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDirect() {
        return direct;
    }

}
