/*
 * Integer codes naming three image animation modes: fade, slide and zoom.
 */
package com.gallanor.imageloader.config;

public interface AnimationMode {

    int FADE = 1;

    int SLIDE = 2;

    int ZOOM = 3;
}
