package com.norlatix.sdk.common.base;

/**
 * A screen that a Presenter drives.
 */
public interface IView {
}
