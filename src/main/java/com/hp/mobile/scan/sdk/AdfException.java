/*
 * Scanner exception created with the fixed code 12 that also carries an ADF status value, read
 * back through getAdfStatus.
 */
package com.hp.mobile.scan.sdk;

public class AdfException extends ScannerException {
    private int mAdfStatus;
    public AdfException(int adfStatus, String description) {
        super(12, description);
        mAdfStatus = adfStatus;
    }

    public int getAdfStatus() {
        return mAdfStatus;
    }
}
