package com.jalrorix.commonlib.model;

/**
 * The page's audio messages: play url (from begintime to endtime, in seconds) as item index of its
 * list, preferring the offline copy of itemid; or change the player (playstatus).
 */
public class CmdPlayAudio {
    public String url;
    public String tipname;
    public String playstatus;
    public int index;
    public String begintime;
    public String endtime;
    public String mode;
    public String itemid;
    public String changetime;
}
