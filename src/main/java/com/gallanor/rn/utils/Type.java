/*
 * Two constant values, TEXT and ICON, with no fields or behavior.
 */
package com.gallanor.rn.utils;

public enum Type{
    TEXT,ICON
}
