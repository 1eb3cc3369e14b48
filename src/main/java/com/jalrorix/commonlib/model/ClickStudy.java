package com.jalrorix.commonlib.model;

import com.google.gson.JsonObject;

import java.util.List;

/** Answer to a click-read report: the result code and the medals it earned. */
public class ClickStudy {
    public String retcode;
    public Data data;

    public static class Data {
        public List<JsonObject> medals_earned;
    }
}
