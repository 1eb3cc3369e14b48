/*
 * Holds the parsed emoji list behind one shared instance: the first loadEmojis call reads the
 * asset and parses it with Gson, and later calls return the same list.
 */
package com.jalrorix.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.commonlib.model.DyEmojiModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoji list of the comment inputs: assets/emoji.json, an array of {"name", "pic"} whose pic
 * names a mipmap. Read once and kept.
 */
public class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();
    private List<DyEmojiModel> emojis;

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so callers that arrive at the same time on the first load parse the asset only
     * once.
     */
    public synchronized List<DyEmojiModel> loadEmojis(Context context) {
        if (emojis == null) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("emoji.json"), StandardCharsets.UTF_8)) {
                emojis = new Gson().fromJson(reader, new TypeToken<List<DyEmojiModel>>() { }.getType());
            } catch (Exception e) {
                com.jalrorix.util.LogUtil.error("EmojiManager", e, "no emoji list");
            }
            // A missing or unreadable asset, or a JSON null, leaves an empty list that is kept, so
            // the file is not read again.
            if (emojis == null) {
                emojis = new ArrayList<>();
            }
        }
        return emojis;
    }
}
