package com.jalrorix.commonlib.event;

import com.google.gson.JsonObject;

/** A page asks its screen to change its title; the message holds the new title. */
public class ChangeWebTitleEvent {
    public JsonObject data;

    public ChangeWebTitleEvent(JsonObject data) {
        this.data = data;
    }
}
