package com.jalrorix.commonlib.model;

import com.google.gson.JsonObject;

/** The membership offer of a book's buy action ("alertinfo"): title, benefit list and its two buttons. */
public class DyMemberAlertInfo {
    public String title;
    public String listtitle;
    public String[] list;
    public Button agreebutton;
    public Button openbutton;

    /** A button's text and the action it runs ("openurl" for the membership page). */
    public static class Button {
        public String title;
        public JsonObject action;
    }
}
