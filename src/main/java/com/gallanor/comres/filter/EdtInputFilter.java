/*
 * Limits text typed into an input field to a regular expression and reports each decision to an
 * optional listener. Each inserted chunk must match the pattern as a whole; otherwise the
 * insertion is dropped and the listener gets true.
 */
package com.gallanor.comres.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class EdtInputFilter implements InputFilter {
    private InputFilterListener filterListener;
    /**
     * Default rule: one or more characters from the CJK range 4E00–9FA5, ASCII letters or digits.
     */
    private String regex = "^[\\u4E00-\\u9FA5A-Za-z0-9]+$";

    /**
     * 通用输入框过滤器
     * 过滤规则参照正则表达式 "^[\\u4E00-\\u9FA5A-Za-z0-9]+$"
     *
     * @param regex              自定义正则表达式规则
     * @param filterListener 监听器
     */
    public EdtInputFilter(InputFilterListener filterListener, String regex ) {
        this.filterListener = filterListener;
        this.regex = regex;
    }


    /**
     * 构造器
     *
     * @param filterListener 过滤监听器回调
     */
    public EdtInputFilter(InputFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        // The pattern is compiled on every call and is matched against the whole source, not only
        // start..end.
        Pattern pattern = Pattern.compile(regex);

        // An empty source, as when text is deleted, is let through and reported as not filtered.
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
            // Returning "" discards the inserted text and null keeps it; for example, typing "a_"
            // fails the default rule, so both characters are dropped.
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
