/*
 * Hides or shows the soft keyboard for a view through the InputMethodManager system service; each
 * method does nothing when that lookup returns null.
 */
package com.gallanor.foundation.view;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(View view){
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
            .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }


    public static void showKeyboard(View view){
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
            .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;
        // Focus is requested first so the view is the one the forced keyboard types into.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);

    }

}
