/*
 * Wraps one mutable boolean that is set at construction and can then be read or replaced through
 * its accessors.
 */
package com.gallanor.ginger.common.event;

public class NextEvent {
    boolean next;

    public NextEvent(boolean mNext) {
        this.next = mNext;
    }

    public boolean getNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}
