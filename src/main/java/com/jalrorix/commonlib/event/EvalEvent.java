package com.jalrorix.commonlib.event;

/** An oral test was scored: the page submits its result. */
public class EvalEvent {
}
