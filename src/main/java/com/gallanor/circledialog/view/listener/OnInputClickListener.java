package com.gallanor.circledialog.view.listener;

import android.view.View;

/**
 * Positive button of an input dialog: receives the entered text and the button.
 */
public interface OnInputClickListener {
    void onClick(String text, View v);
}
