/*
 * One pen kind, BRUSH; DoodleView.setPen takes it and ignores it.
 */
package com.gallanor.orion.widget.doodle.impl;

public enum DoodlePen {
    BRUSH
}
