package com.jalrorix.tools;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.jalrorix.util.Utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Builds one body per subscription: {"msgtype": t, t: {"content": text}}, where t is msgType and
 * text has one line per field.
 */
public final class DingMessageSender$4 implements ObservableOnSubscribe<JsonObject> {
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

    public DingMessageSender$4(DingMessageSender sender, String msgType, String scene, Context context, SparseArray items) {
        this.sender = sender;
        this.msgType = msgType;
        this.scene = scene;
        this.context = context;
        this.items = items;
    }
}
