package com.jalrorix.commonlib.event;

/** Posted when the listen-book float view comes up, so other book audio pauses. */
public class PauseAudioBookEvent {
}
