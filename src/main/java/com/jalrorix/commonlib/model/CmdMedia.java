package com.jalrorix.commonlib.model;

/** A media item of the offline packages: its id, its parent and the time it last changed. */
public class CmdMedia {
    public String itemid;
    public String parentid;
    public String changetime;
}
