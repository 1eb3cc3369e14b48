package com.gallanor.comres.entity.orion;

/**
 * How many image-to-office conversions the user has left.
 */
public class Image2OfcNewCountEntity {
    private int count;

    public int getCount() {
        return count;
    }
}
