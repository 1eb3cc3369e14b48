package com.jalrorix.commonlib.event;

/** Asks the open pop-up page to close. */
public class CloseViewPopEvent {
}
