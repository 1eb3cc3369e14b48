package com.gallanor.hiotservice.messagechanger;

/**
 * The device did not answer in time.
 */
public class TimeoutError extends GallanorError {
}
