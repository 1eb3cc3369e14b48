package com.hp.mobile.scan.sdk;

/**
 * Error of a scanner operation. The reason code tells what failed: 0 other, 1 connection,
 * 2 timeout, 3 unauthorized, 4 device error, 5 unavailable, 6 stopped, 7 busy, 8 invalid ticket,
 * 9 canceled, 10 job failed, 11 storage, 12 feeder, 13 already in progress.
 */
public class ScannerException extends Exception {
    private final int reason;

    public ScannerException(int reason) {
        super("Scanner error, reason " + reason);
        this.reason = reason;
    }

    public ScannerException(int reason, String message) {
        super(message);
        this.reason = reason;
    }

    public ScannerException(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public ScannerException(int reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
