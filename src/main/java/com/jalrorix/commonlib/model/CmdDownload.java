package com.jalrorix.commonlib.model;

/** The page's "download" message: fetch url into the cache; recache fetches it again though cached. */
public class CmdDownload {
    public String url;
    public boolean recache;
}
