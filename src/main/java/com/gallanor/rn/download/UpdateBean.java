package com.gallanor.rn.download;

/**
 * The update entry that an UpdateResponse carries. Nothing reads its content.
 */
public class UpdateBean {
}
