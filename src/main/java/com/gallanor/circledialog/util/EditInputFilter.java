package com.gallanor.circledialog.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Drops typed or pasted text that holds emoji or other pictographic symbols. The listener hears
 * true when text was dropped and false when it was kept.
 */
public class EditInputFilter implements InputFilter {

    public interface InputFilterListener {
        void onFilter(boolean isInvalid);
    }

    private static final Pattern SYMBOLS = Pattern.compile(
            "[\\uD83C\\uDC00-\\uD83C\\uDFFF]|[\\uD83D\\uDC00-\\uD83D\\uDFFF]|[\\uD83E\\uDD00-\\uD83E\\uDFFF]|[\\u2600-\\u27FF]");

    private final InputFilterListener listener;

    public EditInputFilter(InputFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean invalid = SYMBOLS.matcher(source.subSequence(start, end)).find();
        if (listener != null) {
            listener.onFilter(invalid);
        }
        return invalid ? "" : null;
    }
}
