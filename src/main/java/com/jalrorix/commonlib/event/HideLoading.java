package com.jalrorix.commonlib.event;

/** A page is ready: screens waiting for it hide their loading view. */
public class HideLoading {
}
