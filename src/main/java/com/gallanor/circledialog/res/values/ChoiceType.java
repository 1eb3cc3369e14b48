package com.gallanor.circledialog.res.values;

/**
 * Which wheel of a double choice moved.
 */
public enum ChoiceType {
    LEFT, RIGHT
}
