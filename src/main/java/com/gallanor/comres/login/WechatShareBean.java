/*
 * Carries a share request as a type string plus a nested ParamsBean of settings, all mutable
 * through getters and setters. The outer toString embeds ParamsBean.toString through
 * concatenation, or the text null when params is unset.
 */
package com.gallanor.comres.login;

public class WechatShareBean {

    private String type;
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public String getType() {
        return type;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "WechatShareBean{" +
                "type='" + type + '\'' +
                ", params=" + params +
                '}';
    }

    /**
     * The class is static, so it can be created without an outer WechatShareBean instance.
     */
    public static class ParamsBean {

        private String path;
        /**
         * This is the only field that is not a string, and because it is boxed it may be null.
         */
        private Integer mini_program_type;
        private String user_name;
        private String hd_image_data;
        private String web_page_url;
        private String title;
        private String description;

        public String getDescription() {
            return description;
        }

        public String getHd_image_data() {
            return hd_image_data;
        }

        public Integer getMini_program_type() {
            return mini_program_type;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getWeb_page_url() {
            return web_page_url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHd_image_data(String hd_image_data) {
            this.hd_image_data = hd_image_data;
        }

        public void setMini_program_type(Integer mini_program_type) {
            this.mini_program_type = mini_program_type;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setWeb_page_url(String web_page_url) {
            this.web_page_url = web_page_url;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes but mini_program_type is not. A null
            // title therefore prints as title='null', which looks the same as the literal word.
            return "ParamsBean{" +
                    "path='" + path + '\'' +
                    ", mini_program_type=" + mini_program_type +
                    ", user_name='" + user_name + '\'' +
                    ", hd_image_data='" + hd_image_data + '\'' +
                    ", web_page_url='" + web_page_url + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

}
