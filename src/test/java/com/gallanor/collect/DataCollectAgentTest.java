/*
 * Checks that the data-collection agent passes the user id and events, in call order, to the
 * platform class it is given. RecordingPlatform appends each call it cares about to a static list.
 * The test empties that list first because it lives as long as the class does.
 */
package com.gallanor.collect;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataCollectAgentTest {

    /** A platform that writes down what reaches it. */
    public static class RecordingPlatform implements Platform {
        /**
         * The list is static because the agent receives only the class, so the test cannot hold
         * the instance it makes.
         */
        static final List<String> calls = new ArrayList<>();

        @Override public void init(Context context) { calls.add("init"); }
        @Override public void flush() { }
        @Override public void startDebugLog() { }
        @Override public String getName() { return "recording"; }
        @Override public String getAppKey() { return ""; }
        @Override public void setDebugMode(boolean isDebug) { }
        @Override public void onPageStart(String pageName) { }
        @Override public void onPageEnd(String pageName) { }
        @Override public void setUserId(String userId) { calls.add("user " + userId); }
        @Override public void onEventWithLabel(String eventId, String eventLabel) { }
        @Override public void onEventWithParams(String eventId, Map<Object, Object> mapValue) { }
        @Override public void onEvent(String eventId) { calls.add("event " + eventId); }
        @Override public void onEventJson(String eventId, JSONObject json) {
            // optString yields the button field of the parsed JSON, so the trackEvent string
            // arrives here as "faq".
            calls.add("event " + eventId + " " + json.optString("button"));
        }
    }

    @Test
    public void eventsAndUserReachThePlatformUnderTheirOwnNames() {
        RecordingPlatform.calls.clear();
        // "init" is recorded first, showing that the agent built the platform from its class and
        // initialised it.
        DataCollectAgent.init(RuntimeEnvironment.getApplication(), RecordingPlatform.class);

        DataCollectAgent.setUserId("u42");
        DataCollectAgent.onEvent("HTHomeSpace_AddPrinter");
        DataCollectAgent.trackEvent("ButtonClick", "{\"button\":\"faq\"}");

        assertEquals(List.of("init", "user u42", "event HTHomeSpace_AddPrinter", "event ButtonClick faq"),
                RecordingPlatform.calls);
    }
}
