package com.jalrorix.commonlib.event;

/** A membership was bought (no book named): screens that show member content refresh. */
public class DyRefreshEventBuyMenberOpen {
}
