package com.jalrorix.commonlib.model;

/** The page's chat message (chat is gone from the app; the message is only logged). */
public class CmdIM {
    public String identifier;
}
