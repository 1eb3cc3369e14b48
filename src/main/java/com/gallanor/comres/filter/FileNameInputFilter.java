/*
 * Blocks insertions into a file-name field that contain characters reserved in Windows file names,
 * and reports each decision to an optional listener.
 */
package com.gallanor.comres.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class FileNameInputFilter implements InputFilter {
    private InputFilterListener filterListener;

    /**
     * 构造器
     *
     * @param filterListener 过滤监听器回调
     */
    public FileNameInputFilter(InputFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        // Accepts 1 to 255 characters, with no slash, backslash, colon, asterisk, question mark,
        // angle bracket, pipe or double quote; the limit applies to each inserted chunk, not to
        // the whole name.
        String regex = "^[^/\\\\\\\\:\\\\*\\\\?\\\\<\\\\>\\\\|\\\"]{1,255}$";//windows规范
        Pattern pattern = Pattern.compile(regex);

        // Deletions arrive as an empty source; they are allowed and reported as not filtered.
        if (TextUtils.isEmpty(charSequence)) {
            if (filterListener != null) {
                filterListener.onFilter(false);
            }
            return null;
        }

        if (!pattern.matcher(charSequence.toString()).matches()) {
            if (filterListener != null) {
                filterListener.onFilter(true);
            }
            // "" drops the whole inserted chunk, so pasting "a:b" inserts nothing and the listener
            // gets true.
            return "";
        }
        if (filterListener != null) {
            filterListener.onFilter(false);
        }
        return null;
    }


    public interface InputFilterListener {
        /**
         * 是否触发过滤回调
         */
        void onFilter(boolean filtered);
    }
}
