package com.jalrorix.util.event;

import com.google.gson.JsonObject;

/** The actions a page hands on for a mini-program share (its "yes" or "no" branch). */
public class HandleActionsEventShareMiniProgram {

    public final JsonObject actions;

    public HandleActionsEventShareMiniProgram(JsonObject actions) {
        this.actions = actions;
    }
}
