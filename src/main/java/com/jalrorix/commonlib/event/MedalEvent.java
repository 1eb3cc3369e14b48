package com.jalrorix.commonlib.event;

/** A medal was received: the page refreshes its medal notice. */
public class MedalEvent {
}
