/*
 * Callback that receives a button's view once it has been created.
 */
package com.gallanor.circledialog.view.listener;

import android.view.View;

public interface OnCreateBtnViewListener {
    void onButtonViewCreated(View buttonView);
}
