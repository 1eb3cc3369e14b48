/*
 * Holds a shared string key constant named for an image path.
 */
package com.gallanor.photo_edit;

public class ConstantPhotoEdit {

    public final static String IMAGE_PATH = "image_path";

}
