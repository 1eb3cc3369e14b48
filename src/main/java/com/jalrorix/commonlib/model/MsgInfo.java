/*
 * Holds one message or badge entry: a count, a type, image strings for light, dark and pad, and
 * display flags. It also carries an optional layout ratio and a raw JSON action. Callers read the
 * fields directly; only layout and is_left also have accessors.
 */
package com.jalrorix.commonlib.model;

import com.google.gson.JsonElement;

public class MsgInfo {
    public int msgcount;
    public int msgtype;
    public String img;
    public String ipad_img;
    public String img_dark;

    public int show_mode;
    public boolean is_circle;
    public boolean ignore_tab_num;
    public boolean ignore_logo_num;
    public boolean is_left;
    /**
     * Stays null when not set, so check getLayout() before reading its ratios.
     */
    public LayoutJson layout;
    public String id;
    public String category;

    /**
     * Kept as an unparsed JsonElement, so any JSON shape can be held and interpreted by whoever
     * handles the action.
     */
    public JsonElement action;

    public static class LayoutJson{
        public float wh_ratio;// 宽高比
        public float wh_ratio_pad;// pad 宽高比
        public float getWh_ratio() {
            return wh_ratio;
        }

        public float getWh_ratio_pad() {
            return wh_ratio_pad;
        }

        public void setWh_ratio(float wh_ratio) {
            this.wh_ratio = wh_ratio;
        }

        public void setWh_ratio_pad(float wh_ratio_pad) {
            this.wh_ratio_pad = wh_ratio_pad;
        }
    }
    public LayoutJson getLayout() {
        return layout;
    }

    public boolean isIs_left() {
        return is_left;
    }

    public void setIs_left(boolean is_left) {
        this.is_left = is_left;
    }

    public void setLayout(LayoutJson layout) {
        this.layout = layout;
    }

    /**
     * ipad_img, show_mode, is_circle, is_left and layout are left out of this string.
     */
    @Override
    public String toString() {
        return "MsgInfo{" +
                "msgcount=" + msgcount +
                ", msgtype=" + msgtype +
                ", img='" + img + '\'' +
                ", img_dark='" + img_dark + '\'' +
                ", ignore_tab_num=" + ignore_tab_num +
                ", ignore_logo_num=" + ignore_logo_num +
                ", id='" + id + '\'' +
                ", category='" + category + '\'' +
                ", action=" + action +
                '}';
    }
}
