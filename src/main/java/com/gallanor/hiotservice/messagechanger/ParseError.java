package com.gallanor.hiotservice.messagechanger;

/**
 * The device answered with something that could not be read.
 */
public class ParseError extends GallanorError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
