package com.jalrorix.commonlib.model;

import com.google.gson.JsonElement;

/**
 * The page's "alert_member" message: the membership offer to show, and the action the page gets
 * back (as a bridge command) when the user takes it.
 */
public class MemberAlertDialogData {
    public String title;
    public String content;
    public String button;
    public JsonElement action;
}
