/*
 * Describes an activity prompt: title, text, background and icon image strings, an int type, and a
 * ButtonBean holding accept and cancel buttons. Each button is a BtnBean with an action, a content
 * string, extra data and a url. The classes only store and return values, and no getter replaces
 * null, so any unset string or button is null. The androidx Keep annotation asks code shrinking to
 * retain the outer class.
 */
package com.gallanor.communication.entity.user;

import androidx.annotation.Keep;

/**
 * description :
 * 查询运营活动提醒消息体
 */
@Keep
public class OpActivityQueryBean {

    private String backend_img;
    private ButtonBean button;
    private String content;
    private String icon_img;
    private String title;
    /**
     * Defaults to 0 when never set.
     */
    private int type;

    public String getBackend_img() {
        return backend_img;
    }

    public void setBackend_img(String backend_img) {
        this.backend_img = backend_img;
    }

    public ButtonBean getButton() {
        return button;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon_img() {
        return icon_img;
    }

    public void setIcon_img(String icon_img) {
        this.icon_img = icon_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Either button may be null when not set, so callers need a null check before reading a
     * BtnBean from it.
     */
    public static class ButtonBean {

        private BtnBean accept;
        private BtnBean cancel;

        public BtnBean getAccept() {
            return accept;
        }

        public void setAccept(BtnBean accept) {
            this.accept = accept;
        }

        public BtnBean getCancel() {
            return cancel;
        }

        public void setCancel(BtnBean cancel) {
            this.cancel = cancel;
        }

    }

    /**
     * Static nested type used for both accept and cancel; its content field is separate from the
     * outer class's content.
     */
    public static class BtnBean {

        private String action;
        private String content;
        /**
         * Kept as one opaque string; the class does not parse it.
         */
        private String extra_data;
        private String url;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExtra_data() {
            return extra_data;
        }

        public void setExtra_data(String extra_data) {
            this.extra_data = extra_data;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
