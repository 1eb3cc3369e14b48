package com.jalrorix.commonlib.model;

import android.content.Context;

import java.util.Locale;

/**
 * Emoji entry that pairs a display name with an image file name resolved to a mipmap resource.
 */
public class DyEmojiModel {
    public String name;
    public String pic;

    public int getDrawableResId(Context context) {
        // Lowercasing first lets ".PNG" be stripped too: "Smile.PNG" becomes "smile", which is
        // then looked up in the app package, and getIdentifier returns 0 if no such mipmap exists.
        String resourceName = pic.toLowerCase(Locale.ROOT).replace(".png", "");
        return context.getResources().getIdentifier(resourceName, "mipmap", context.getPackageName());
    }

    @Override
    public String toString() {
        return "DyEmojiModel{" +
                "name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
