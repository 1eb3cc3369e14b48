/*
 * Holds the key and controller that MedalsCallback uses to find the medal list to extend.
 */
package diyi.book.helper;

import diyi.book.controller.DyBaseClickReadController;

public final class MedalsSubmitHelper {
    String key;
    DyBaseClickReadController controller;

    public MedalsSubmitHelper(String key, DyBaseClickReadController baseClickReadController) {
        this.key = key;
        this.controller = baseClickReadController;
    }
}
