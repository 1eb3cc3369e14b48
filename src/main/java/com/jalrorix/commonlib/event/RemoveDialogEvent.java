package com.jalrorix.commonlib.event;

/**
 * Asks the dialog with this id to close.
 */
public class RemoveDialogEvent {
    public String dialogId;

    public RemoveDialogEvent(String dialogId) {
        this.dialogId = dialogId;
    }
}
