package com.jalrorix.tools;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import com.brirafen.common.api.ApiHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Holds the subscription of a send so callers can cancel it through dispose().
 */
public final class DingMessageSender {
    public Disposable disposable;

    /**
     * Cancels at most once; the field is cleared only when the subscription was still live.
     */
    public final void dispose() {
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }

    public static final class MessageItem {
        public String key;
        public String value;
    }

    /**
     * Success callback of a send. It logs the server response, tagged with the message type; the
     * stored sender is never read here.
     */
    private static final class SendSuccessConsumer implements Consumer<JsonElement> {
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

        public SendSuccessConsumer(DingMessageSender sender, String msgType) {
            this.sender = sender;
            this.msgType = msgType;
        }
    }

    /**
     * Error callback of a send. Handling the error here keeps RxJava from treating it as an unhandled
     * error.
     */
    private static final class SendErrorConsumer implements Consumer<Throwable> {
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

        public SendErrorConsumer(DingMessageSender sender, String msgType) {
            this.sender = sender;
            this.msgType = msgType;
        }
    }

    /**
     * Turns each built body into the POST request. The same msgType is the request's first argument
     * and the key the body is nested under in MessageBodySource.
     */
    private static final class PostRequestFunction implements Function<JsonObject, Observable<JsonElement>> {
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

        public PostRequestFunction(DingMessageSender sender, String msgType) {
            this.sender = sender;
            this.msgType = msgType;
        }
    }

    /**
     * Builds one body per subscription: {"msgtype": t, t: {"content": text}}, where t is msgType and
     * text has one line per field.
     */
    private static final class MessageBodySource implements ObservableOnSubscribe<JsonObject> {
        final DingMessageSender sender;
        final String msgType;
        final String scene;
        final Context context;
        final SparseArray items;

        /**
         * Called for each Observer that subscribes.
         *
         * @param emitter the safe emitter instance, never null
         * @throws Exception on error
         */
        @Override
        public final void subscribe(ObservableEmitter<JsonObject> emitter) throws Exception {
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("msgtype", this.msgType);
            JsonObject jsonObject2 = new JsonObject();
            StringBuilder builder = new StringBuilder();
            // Four fixed header lines come first, each ending in a newline; item lines follow.
            builder.append("场景: ").append(this.scene).append("\n");
            builder.append("用户id: ").append(Utils.getUserId()).append("\n");
            builder.append("品牌: ").append(Build.BRAND).append("\n");
            builder.append("型号: ").append(Build.MODEL).append("\n");
            // A null items array adds no extra lines.
            if (this.items != null) {
                for (int i = 0; i < this.items.size(); i++) {
                    // valueAt walks entries in ascending key order, so the keys set the line order.
                    // Every value must be a MessageItem or the cast throws. Key and value are joined
                    // with no separator, and a null one is written as "null".
                    DingMessageSender.MessageItem messageItem = (DingMessageSender.MessageItem) this.items.valueAt(i);
                    builder.append(messageItem.key).append(messageItem.value).append("\n");
                }
            }

            jsonObject2.addProperty("content", builder.toString());
            jsonObject1.add(this.msgType, jsonObject2);
            // Emits exactly one body, then completes.
            emitter.onNext(jsonObject1);
            emitter.onComplete();
        }

        public MessageBodySource(DingMessageSender sender, String msgType, String scene, Context context, SparseArray items) {
            this.sender = sender;
            this.msgType = msgType;
            this.scene = scene;
            this.context = context;
            this.items = items;
        }
    }
}
