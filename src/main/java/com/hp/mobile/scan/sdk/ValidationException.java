/*
 * Scanner exception with the fixed code 8 that carries a collection of invalid setting names,
 * stored by reference and returned as given.
 */
package com.hp.mobile.scan.sdk;

import java.util.Collection;

public class ValidationException extends ScannerException {
    private Collection<String> mInvalidSettings;
    public ValidationException(Collection<String> invalidSettings) {
        super(8);
        mInvalidSettings = invalidSettings;
    }

    public Collection<String> getInvalidSettings() {
        return mInvalidSettings;
    }
}
