/*
 * Callback for a paired selection from two scroll choices, giving each side's widget, selected
 * position and text, plus the choice type that applies to both.
 */
package com.gallanor.circledialog.view.listener;

import com.gallanor.circledialog.res.values.ChoiceType;
import com.gallanor.circledialog.widget.ScrollChoice;

public interface OnDoubleChoiceListener {
    void onDoubleChoiceSelected(ScrollChoice leftScrollChoice, int leftSelectPosition, String leftSelectStr,
                                ScrollChoice rightScrollChoice, int rightSelectPosition, String rightSelectStr,
                                ChoiceType choiceType);
}
