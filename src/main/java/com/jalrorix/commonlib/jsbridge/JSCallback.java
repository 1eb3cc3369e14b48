package com.jalrorix.commonlib.jsbridge;

import com.google.gson.JsonObject;

/** Hands a {@link JSCommand} method's result back to the page, under the command's callback name. */
public interface JSCallback {
    void apply(JsonObject result);
}
