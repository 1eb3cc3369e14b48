package com.jalrorix.tools;

import com.google.gson.JsonElement;
import com.jalrorix.util.LogUtil;

import io.reactivex.functions.Consumer;

/**
 * Success callback of a send. It logs the server response, tagged with the message type; the
 * stored sender is never read here.
 */
public final class DingMessageSender$1 implements Consumer<JsonElement> {
    final DingMessageSender sender;
    final String msgType;

    /**
     * Consume the given value.
     *
     * @param result the value
     * @throws Exception on error
     */
    @Override
    public final void accept(JsonElement result) throws Exception {
        LogUtil.log(this.msgType + "发送钉消息", 2, result.toString());
    }

    public DingMessageSender$1(DingMessageSender sender, String msgType) {
        this.sender = sender;
        this.msgType = msgType;
    }
}
