/*
 * Emoji entry whose pic file name is mapped by name to a mipmap resource in the app package.
 */
package com.brirafen.tools.data;

import android.content.Context;

import java.util.Locale;

public class DyEmojiModel {

    public String name;
    public String pic;

    @Override
    public String toString() {
        return "DyEmojiModel{" +
                "name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    /**
     * Lowercases first, then strips every ".png", so "Smile.PNG" becomes "smile"; returns 0 when
     * no such mipmap exists, and a null pic throws.
     */
    public int getDrawableResId(Context context) {
        // 获取图片资源的资源ID
        return context.getResources().getIdentifier(pic.toLowerCase(Locale.ROOT).replace(".png",""),
                "mipmap", context.getPackageName());
    }
}
