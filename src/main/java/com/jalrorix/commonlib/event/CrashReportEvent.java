package com.jalrorix.commonlib.event;

import java.util.Map;

/**
 * A failure worth reporting: what it was and the facts around it.
 */
public class CrashReportEvent {
    public Map<String, Object> params;
    public String message;

    public CrashReportEvent(Map<String, Object> params, String message) {
        this.params = params;
        this.message = message;
    }
}
