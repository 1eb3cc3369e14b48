package com.jalrorix.commonlib.model;

import java.util.ArrayList;

import jalrorix.commonlib.model.OssToken;

/**
 * The page's speech-scoring messages: what to read (content, type, coreType, enginetype), where
 * the record panel sits (fractions of the page: topMargin, leftMargin, widthPercent,
 * heightPercent, bottomMargin, alpha), the book pages of a scoring test, and for an upload the
 * recording (localpath) with the OSS token to upload it with (parmers).
 */
public class CmdAudioScore {
    public String url;
    public String type;
    public String coreType;
    public String enginetype;
    public String content;
    public String userid;
    public int version;
    public String book_id;
    public String page_no;
    public String extra;
    public String match_id;
    public String title;
    public int index;
    public String score_type;
    public ArrayList<Page> pages;
    public int exerciseIndex;
    public float alpha = 1f;
    public float topMargin;
    public float leftMargin;
    public float bottomMargin;
    public float widthPercent;
    public float heightPercent;
    public String localpath;
    public String activityid;
    public OssToken parmers;

    /** One page of a scoring test. */
    public static class Page {
        public String page_no;
        public String url;
        public String content;
    }

    @Override
    public String toString() {
        return "CmdAudioScore{type=" + type + ", coreType=" + coreType + ", enginetype=" + enginetype
                + ", content=" + content + ", exerciseIndex=" + exerciseIndex + '}';
    }
}
