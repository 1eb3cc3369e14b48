/*
 * Package-private pairing of an image file with a name, with no behaviour of its own.
 */
package com.brirafen.tools.image.bean;

import java.io.File;

public class ImageFileInfo {
    File file;
    String name;
}
