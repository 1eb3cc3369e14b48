package com.jalrorix.commonlib.model;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

/**
 * A clock-in of a page control: the interaction it belongs to, what its card shows (title,
 * content, system or custom style), what a tap on it does, and the page it was made on.
 */
@Keep
public class BookgetDakaResponeDataModel {
    public int interaction_node_id;
    public JsonElement action;
    public int type;
    public int style;
    public int kind;
    public String title;
    public String content;
    public int sectionid;
    public int pageid;
}
