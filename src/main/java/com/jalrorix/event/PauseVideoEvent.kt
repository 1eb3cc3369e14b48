/*
 * Immutable event carrying a video URL; data class equality compares URLs.
 */
package com.jalrorix.event

data class PauseVideoEvent(val video_url: String)
