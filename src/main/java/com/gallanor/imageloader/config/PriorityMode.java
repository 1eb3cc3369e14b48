/*
 * Integer codes for request priority, which GlideLoader maps to Glide's Priority values.
 */
package com.gallanor.imageloader.config;

public interface PriorityMode {
    int LOW = 1;
    int NORMAL = 2;
    int HIGH = 3;
    int IMMEDIATE = 4;
}
