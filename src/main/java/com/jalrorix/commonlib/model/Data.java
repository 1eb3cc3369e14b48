package com.jalrorix.commonlib.model;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * What the membership offer panel shows: title, benefit list with its heading, the agreement and
 * open buttons, the page the open button leads to, the tracking action, and which screen asked
 * (2 the reader, 3 the listen-book page).
 */
public class Data {
    public String title;
    public String subTitle;
    public List<String> items;
    public String agreeTitle;
    public String openTitle;
    public String openUrl;
    public JsonObject tgaAction;
    public int from;
}
