package com.jalrorix.commonlib.event;

/** Posted when the app goes to the background (true) or comes back to the foreground (false). */
public class CommonAppStateEvent {
    public boolean isBackground;

    public CommonAppStateEvent(boolean isBackground) {
        this.isBackground = isBackground;
    }
}
