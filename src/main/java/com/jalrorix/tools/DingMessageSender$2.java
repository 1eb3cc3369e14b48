package com.jalrorix.tools;

import com.jalrorix.util.LogUtil;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a send. Handling the error here keeps RxJava from treating it as an unhandled
 * error.
 */
public final class DingMessageSender$2 implements Consumer<Throwable> {
    final DingMessageSender sender;
    final String msgType;

    /**
     * Consume the given value.
     *
     * @param e the value
     * @throws Exception on error
     */
    @Override
    public final void accept(Throwable e) throws Exception {
        LogUtil.error(null, e, this.msgType + "发送钉消息");
    }

    public DingMessageSender$2(DingMessageSender sender, String msgType) {
        this.sender = sender;
        this.msgType = msgType;
    }
}
