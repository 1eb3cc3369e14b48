/*
 * NetworkException identified by "CT" that records whether a certificate was not yet valid or had
 * expired; ConnectionException builds it from a cause chain.
 */
package com.norlatix.exception;

public class CertificateDateNotValidException extends NetworkException {
    private final Type mType;

    public CertificateDateNotValidException(Type type, Throwable cause) {
        super(cause);
        mType = type;
    }

    public Type getType() {
        return mType;
    }

    public enum Type {
        NOT_YET_VALID,
        EXPIRED,
    }

    @Override
    public String getIdentifier() {
        return "CT";
    }
}
