package com.jalrorix.tools;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brirafen.common.api.ApiHandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Turns each built body into the POST request. The same msgType is the request's first argument
 * and the key the body is nested under in $4.
 */
public final class DingMessageSender$3 implements Function<JsonObject, Observable<JsonElement>> {
    final DingMessageSender sender;
    final String msgType;

    /**
     * Apply some calculation to the input value and return some other value.
     *
     * @param jsonObject the input value
     * @return the output value
     * @throws Exception on error
     */
    @Override
    public final Observable<JsonElement> apply(JsonObject jsonObject) throws Exception {
        return ApiHandler.getBaseApi().commonJsonPost(this.msgType, jsonObject);
    }

    public DingMessageSender$3(DingMessageSender sender, String msgType) {
        this.sender = sender;
        this.msgType = msgType;
    }
}
