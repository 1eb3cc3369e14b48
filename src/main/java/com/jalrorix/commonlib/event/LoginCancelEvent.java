package com.jalrorix.commonlib.event;

/** The user left the login page without logging in. */
public class LoginCancelEvent {
}
