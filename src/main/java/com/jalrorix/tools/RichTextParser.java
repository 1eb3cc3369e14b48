package com.jalrorix.tools;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Rich text that the server sends as JSON: one part {"text", "color" ("#RRGGBB"), "size" (sp), "bold"} or
 * {"list": [parts]}. Parts without a size take defaultSizeSp (0: the view's size); without "bold", defaultBold.
 */
public final class RichTextParser {

    public interface ParseCallback {
        void onResult(SpannableStringBuilder sb);
    }

    private RichTextParser() {
    }

    /** Builds the text and hands it to the callback (null when the JSON holds no parts). */
    public static void parse(TextView view, String json, int defaultSizeSp, boolean defaultBold, ParseCallback callback) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonArray parts = root.has("list") ? root.getAsJsonArray("list") : new JsonArray();
        if (!root.has("list")) parts.add(root);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (JsonElement element : parts) {
            JsonObject part = element.getAsJsonObject();
            if (!part.has("text")) continue;
            int start = sb.length();
            sb.append(part.get("text").getAsString());
            int end = sb.length();
            if (part.has("color")) sb.setSpan(new ForegroundColorSpan(Color.parseColor(part.get("color").getAsString())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int size = part.has("size") ? part.get("size").getAsInt() : defaultSizeSp;
            if (size > 0) sb.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (part.has("bold") ? part.get("bold").getAsBoolean() : defaultBold) sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        callback.onResult(sb.length() == 0 ? null : sb);
    }
}
