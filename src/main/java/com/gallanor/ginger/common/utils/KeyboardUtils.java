package com.gallanor.ginger.common.utils;

import android.text.InputFilter;
import android.widget.EditText;

/** Input set-up of the Ginger forms' text fields. */
public class KeyboardUtils {

    /** One line of input whose keyboard action key is imeAction (an EditorInfo IME_ACTION_ value). */
    public static void setSingleLineInput(EditText input, int imeAction) {
        input.setSingleLine(true);
        input.setImeOptions(imeAction);
    }

    public static void setMaxPasswordLength(EditText input, int maxLength) {
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
