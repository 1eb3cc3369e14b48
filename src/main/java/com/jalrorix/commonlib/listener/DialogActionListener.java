/*
 * Callback that receives the dialog on which an action happened.
 */
package com.jalrorix.commonlib.listener;

import com.othershe.nicedialog.BaseNiceDialog;

public interface DialogActionListener {
    void onDialogAction(BaseNiceDialog baseNiceDialog);
}
