/*
 * Callback a guide calls after its bottom button dismisses it.
 */
package com.gallanor.mires.widget.Guide;

public interface OnNextListener {
    public void onNext();
}
