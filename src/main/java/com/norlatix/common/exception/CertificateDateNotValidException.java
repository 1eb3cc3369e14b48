/*
 * Network exception recording whether a certificate was not yet valid or had expired; the type is
 * fixed at construction and read through getType.
 */
package com.norlatix.common.exception;

public class CertificateDateNotValidException extends NetworkException {

    public enum Type {
        NOT_YET_VALID,
        EXPIRED,
    }

    private Type mType;

    public CertificateDateNotValidException(Type type, Throwable cause) {
        super(cause);
        mType = type;
    }

    @Override
    public String getIdentifier() {
        return "CT";
    }

    public Type getType() {
        return mType;
    }

}
