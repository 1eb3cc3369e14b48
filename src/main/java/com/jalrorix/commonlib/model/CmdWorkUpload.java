package com.jalrorix.commonlib.model;

/** The page's "worksupload" message: a finished work to upload. */
public class CmdWorkUpload {
    public String activityid;
    public String localpath;
}
