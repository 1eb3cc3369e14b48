/*
 * Describes one settings-page row: its titles, icons, popup and login texts, and an action kept as
 * a raw JSON tree so any shape parses.
 */
package com.brirafen.common.bean;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

/**
 * 设置页面模型
 */
@Keep
public class SettingModel {

    public String title;
    public String category;
    public String icon;
    public String right_icon;
    public String right_title;
    public String logout_title;
    public JsonElement action;
    public String popup_title;
    public String popup_message;
    public String login_title;
}
