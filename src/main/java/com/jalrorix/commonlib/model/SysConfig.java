package com.jalrorix.commonlib.model;

/**
 * App configuration pieces; GradeItem is the grade (and its menu page) the user picked.
 */
public class SysConfig {

    public static class GradeItem {
        public String key;
        public String itemname;
        public String page;
        public String path;
    }
}
