package com.jalrorix.commonlib.model;

/** The page's "app_download" message: an app to fetch from its download address. */
public class CmdAppDownload {
    public String url;
    public String packageName;
}
