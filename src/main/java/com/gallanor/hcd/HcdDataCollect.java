/*
 * Forwards page start, page end and tap events to DataCollectAgent, each id prefixed with the
 * current model prefix, so "TAP_X" becomes "LAMBIC_TAP_X" for a lambic model.
 */
package com.gallanor.hcd;

import com.gallanor.collect.DataCollectAgent;

public class HcdDataCollect {
    public static void recordStartEvent(String eventId) {
        DataCollectAgent.onPageStart(HcdController.getInstance().getConfig().getModelPrefix() + eventId);
    }

    public static void recordEndEvent(String eventId) {
        DataCollectAgent.onPageEnd(HcdController.getInstance().getConfig().getModelPrefix() + eventId);
    }

    public static void recordTapEvent(String eventId) {
        DataCollectAgent.onEvent(HcdController.getInstance().getConfig().getModelPrefix() + eventId);
    }
}
