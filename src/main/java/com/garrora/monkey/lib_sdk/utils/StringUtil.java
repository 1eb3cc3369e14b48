/*
 * String helpers: a crop query builder for image URLs, null-tolerant joining of iterables,
 * per-character keyword highlighting in a SpannableString, and a null-or-empty check.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Iterator;
import java.util.Objects;

public class StringUtil {

    public static String getSubImageFromOss(String images, int left, int top, int width, int height) {
        if (TextUtils.isEmpty(images)) {
            return images;
        }
        // Always appends with '?', e.g. 'a.jpg', 10, 20, 100, 50 gives
        // 'a.jpg?x-oss-process=image/crop,x_10,y_20,w_100,h_50'; null or empty input is returned
        // unchanged.
        return new StringBuilder(images).append("?x-oss-process=image/crop,x_")
                .append(left)
                .append(",y_")
                .append(top)
                .append(",w_")
                .append(width)
                .append(",h_")
                .append(height)
                .toString();
    }

    /**
     * 对象拼接成String
     */
    public static String join(final Iterable<?> iterable, final String separator) {
        return iterable == null ? null : join(iterable.iterator(), separator);
    }


    /**
     * 字符串拼接
     */
    public static String join(final Iterator<?> iterator, final String separator) {

        // handle null, zero and one elements before building a buffer
        if (iterator == null) {
            return null;
        }

        // No elements gives '', and a single element gives its toString, or '' when it is null.
        if (!iterator.hasNext()) {
            return "";
        }

        final Object first = iterator.next();

        if (!iterator.hasNext()) {
            final Object result = first;
            return Objects.toString(result, "");
        }

        final StringBuilder buf = new StringBuilder(256); // Java default is 16, probably too small

        // Null elements add nothing but their separators are still written, so [a, null, b] with
        // ',' gives 'a,,b'; a null separator joins with nothing between.
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }

            final Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }

        }

        return buf.toString();
    }

    public static SpannableString replaceKeyword(String keyword, String content) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        if (TextUtils.isEmpty(keyword)) {
            return new SpannableString(content);
        }
        int color = Color.parseColor("#FA695A");
        SpannableString sb = new SpannableString(content);
        char[] keywords = keyword.toCharArray();
        char[] contents = content.toCharArray();
        int keywordsLength = keywords.length;
        int contentsLength = contents.length;
        // Colours every character of content that matches, ignoring case, any character of
        // keyword, not only whole occurrences: keyword 'ab' colours positions 1 and 2 in 'Cab' and
        // positions 0 and 1 in 'bat'. Repeated keyword characters add duplicate spans.
        for (int i = 0; i < keywordsLength; i++) {
            for (int j = 0; j < contentsLength; j++) {
                if (Character.toUpperCase(keywords[i]) == Character.toUpperCase(contents[j])) {
                    sb.setSpan(new ForegroundColorSpan(
                                    color), j, j + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sb;
    }


    /**
     * 判断String是否为null，是否为空字符串
     * isEmpty(null) = true;
     * isEmpty("") = true;
     * isEmpty("1") = false;
     * isEmpty(" ") = false;
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.length() == 0);
    }
}
