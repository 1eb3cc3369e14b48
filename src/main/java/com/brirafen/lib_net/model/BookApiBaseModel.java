package com.brirafen.lib_net.model;

/**
 * Envelope of the reading-platform API responses.
 */
public class BookApiBaseModel<T> extends CommonBaseModel<T> {
}
