/*
 * Carries a response made of an int status code, a message and a list of entries, each entry
 * holding a category name, an ID and a state as strings.
 */
package com.gallanor.rn.bean;

import java.util.List;

public class GetConfigReq {
    private List<DatasBean> datas;
    private String msg;
    private int ret;

    /**
     * Returns the stored list itself, so changes the caller makes show up here; it is null until
     * setDatas is called.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * All three fields stay null until set.
     */
    public static class DatasBean {

        private String categoryName;
        private String ID;
        private String state;

        public String getCategoryName() {
            return categoryName;
        }

        public String getID() {
            return ID;
        }

        public String getState() {
            return state;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
