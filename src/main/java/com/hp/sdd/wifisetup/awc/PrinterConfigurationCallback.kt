package com.hp.sdd.wifisetup.awc

import com.hp.sdd.wifisetup.PrinterInfo

/**
 * Outcomes of printer configuration and connection verification. The deprecated methods have empty
 * default bodies, so implementers need not override them; every other method is abstract and must
 * be implemented.
 */
interface PrinterConfigurationCallback {
    /**
     * Notify activity or fragment that configure printer success
     *
     * @param printerInfo the printer information
     */
    fun doConfigurePrinterSuccess(printerInfo: PrinterInfo)

    /**
     * Notify activity or fragment that configure printer failure
     *
     * @param printerInfo the printer information
     */
    fun doConfigurePrinterFailure(printerInfo: PrinterInfo)

    /**
     * Notify activity or fragment that configure printer cancelled
     *
     * @param printerInfo the printer information
     */
    fun doConfigurePrinterCancelled(printerInfo: PrinterInfo)

    /**
     * Notify activity or fragment that we should retry the printer configuration step
     *
     * @param count -- the index of the attempt
     */
    @Deprecated("No longer used")
    fun doRetryPrinterConfiguration(count: Int) {}

    /**
     * Notify activity or fragment that supposed adapter is no longer visible to phone
     */
    @Deprecated("No longer used")
    fun doPrinterVerifyConnectionKickedOut() {
    }

    /**
     * Default no-op; the count argument is ignored unless an implementer overrides this.
     */
    @Deprecated("No longer used")
    fun doPrinterVerifyConnectionOnGoing(mCountCheckConnection: Int) {}

    /**
     * Notify activity or fragment that supposed adapter has been resolved to a printer ip address
     */
    fun doPrinterVerifyConnectionSuccess(printerInfo: PrinterInfo)

    /**
     * Notify activity or fragment that supposed adapter has been resolved to a printer ip address BUT we
     * didn't successfully resolve a PRINTER on that found ip
     */
    fun doPrinterVerifyConnectionFailure(printerInfo: PrinterInfo)

    fun doPrinterVerifyConnectionIpSuccess(printerInfo: PrinterInfo)

    fun doPrinterVerifyConnectionIpFailure(printerInfo: PrinterInfo)
}
