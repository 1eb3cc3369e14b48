/*
 * Mutable pair of public float coordinates; the no-arg constructor leaves both at 0.
 */
package com.gallanor.ginger.common.widget;

public class MyPoint {
    public float x;
    public float y;

    public MyPoint(){

    }

    public MyPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
