package com.gallanor.orion.widget.doodle.impl;

/**
 * HAND_WRITE follows the finger; FILL_RECT fills the rectangle from touch-down to touch-up.
 */
public enum DoodleShape {
    HAND_WRITE, FILL_RECT
}
