package com.valletix.jalrorix.model;

/** The answer to a page asking whether a resource is cached ("0" no, "1" partly, "2" done). */
public class DownloadStatus {
    public String command;
    public String itemid;
    public String parentid;
    public String isdownload;
}
