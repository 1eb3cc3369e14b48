package com.gallanor.ginger;

import com.gallanor.comres.device.GallanorDevice;
import com.hp.mobile.scan.sdk.model.ScanTicket;

/**
 * State of the printer screens of this module that outlives a screen: the printer found and chosen
 * (its host, MAC and model), and the settings of the last scan, which the next scan starts from.
 */
public class GingerConstant {
    public static GallanorDevice currentDevice;
    public static ScanTicket lastScanTicket;
}
