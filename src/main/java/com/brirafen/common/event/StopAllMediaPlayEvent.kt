package com.brirafen.common.event

/** Asks every screen that plays media (reader pages, their videos) to stop, e.g. when listen-book playback starts. */
class StopAllMediaPlayEvent
