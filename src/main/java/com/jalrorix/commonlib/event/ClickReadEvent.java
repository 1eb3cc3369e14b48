package com.jalrorix.commonlib.event;

/** Where on the screen a book page was clicked (the next screen opens from there). */
public class ClickReadEvent {
    public int x;
    public int y;

    public ClickReadEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
