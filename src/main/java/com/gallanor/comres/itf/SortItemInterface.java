package com.gallanor.comres.itf;

/**
 * Lets sortable items expose the image string shown for them.
 */
public interface SortItemInterface {
	/**
	 * @return the image to display for this item
	 */
	String getDisplayImage();
}
