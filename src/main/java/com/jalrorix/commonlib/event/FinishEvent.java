package com.jalrorix.commonlib.event;

/** Asks the web screens that may close to finish. */
public class FinishEvent {
}
