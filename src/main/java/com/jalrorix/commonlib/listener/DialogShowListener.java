package com.jalrorix.commonlib.listener;

import com.othershe.nicedialog.BaseNiceDialog;

/** Told the dialog once it is shown, so the caller can close it later. */
public interface DialogShowListener {
    void onShow(BaseNiceDialog dialog);
}
