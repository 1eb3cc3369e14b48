package com.gallanor.circledialog.params;

/**
 * Colour and padding of links in a message body.
 */
public class LinkTextParams {
    public int linkTextColor;
    public int[] padding;
}
