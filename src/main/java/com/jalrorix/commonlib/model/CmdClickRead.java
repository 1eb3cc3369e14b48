package com.jalrorix.commonlib.model;

import com.google.gson.JsonElement;

/** The page's book actions: open a book (bookid, experience, alert_info) or request an action url. */
public class CmdClickRead {
    public String bookid;
    public boolean experience;
    public JsonElement alert_info;
    public boolean needgrade;
    public String url;
}
