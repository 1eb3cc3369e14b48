package com.jalrorix.commonlib.model;

/**
 * The page's sound messages: a background audio (url, repeats, volume, operation "stop" or
 * "volume") or a short effect (soundid, optionally with a vibration). repeats 0 loops forever.
 */
public class CmdBgMusic {
    public String url;
    public int repeats;
    public float volume = 1f;
    public String operation;
    public int soundid;
    public boolean vibrate;
}
