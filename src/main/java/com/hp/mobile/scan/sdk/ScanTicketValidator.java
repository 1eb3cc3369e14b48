/*
 * Interface whose validateTicket reports its outcome through a listener: onTicketValidated with a
 * ticket, or onError with a ScannerException.
 */
package com.hp.mobile.scan.sdk;

import com.hp.mobile.scan.sdk.model.ScanTicket;

public interface ScanTicketValidator {
    boolean isReady();
    void validateTicket(ScanTicket scanTicket, ScanTicketValidationListener callback);
    void cancelValidation();

    interface ScanTicketValidationListener {
        void onTicketValidated(ScanTicket scanTicket);
        void onError(ScannerException e);

    }
}
