/*
 * Holds a url and a nested ParamsBean of bookId, orderId and pageId. Its getters and setters turn
 * a null string into an empty one, so callers reading url, bookId or orderId never get null.
 */
package com.gallanor.mibase.entity;

/**
 * <p>Description：实体类</p>
 */
public class JsJsNavigateToDaKaYingEntity {
    private ParamsBean params;
    private String url;

    /**
     * May return null, because params has no empty default, unlike the string fields.
     */
    public ParamsBean getParams() {
        return params;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public static class ParamsBean {
        private String bookId;
        private String orderId;
        /**
         * A plain int, so it reads as 0 until setPageId is called.
         */
        private int pageId;

        public String getBookId() {
            return bookId == null ? "" : bookId;
        }

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public int getPageId() {
            return pageId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId == null ? "" : bookId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId == null ? "" : orderId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }
    }
}
