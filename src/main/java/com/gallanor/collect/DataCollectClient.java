/*
 * Process-wide holder of the one analytics platform. initPlatform builds it by reflection from a
 * class with a public no-argument constructor and passes it the stored debug flag and context.
 * Every later call checks that the platform exists before forwarding. withContext and setDebugMode
 * must therefore run before initPlatform for their values to reach the platform.
 */
package com.gallanor.collect;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class DataCollectClient {

    private static final String TAG = "DataCollectClient";

    private static DataCollectClient instance;

    private Context context;
    private Platform platform;

    private boolean debugMode;

    /**
     * Lazily creates the single instance, locking on the class only while it is still null.
     */
    public static DataCollectClient getInstance() {
        if (instance == null) {
            synchronized (DataCollectClient.class) {
                if (instance == null) {
                    instance = new DataCollectClient();
                }
            }
        }
        return instance;
    }

    /**
     * 校验platform是否初始化
     *
     * @return true为通过，false为未通过
     */
    private boolean checkPlatform() {
        if (platform != null) {
            return true;
        } else {
            // The exception is thrown and caught here only to print a stack trace with the
            // message; nothing escapes, and the false result makes the caller return.
            try {
                throw new NullPointerException("platform can not null, Please initialize first!! ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public DataCollectClient withContext(Context context) {
        this.context = context;
        return this;
    }


    public <T extends Platform> void initPlatform(Class<T> platform) {
        try {
            // Needs a public no-argument constructor; if the lookup, construction or init fails,
            // the error is printed and nothing propagates to the caller.
            this.platform = platform.getConstructor().newInstance();
            this.platform.setDebugMode(debugMode);
            this.platform.init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Platform getPlatform() {
        return platform;
    }


    public void setDebugMode(boolean debugMode) {
        // The flag is only stored here; a platform that already exists keeps its earlier flag.
        this.debugMode = debugMode;
    }


    public void flush() {
        if (!checkPlatform()) return;
        getPlatform().flush();
    }


    public void onPageStart(String pageId) {
        if (!checkPlatform()) return;
        getPlatform().onPageStart(pageId);
    }


    public void onPageEnd(String pageId) {
        if (!checkPlatform()) return;
        getPlatform().onPageEnd(pageId);
    }

    /**
     * @param userId
     */
    public void setUserId(String userId) {
        if (!checkPlatform()) return;
        getPlatform().setUserId(userId);
    }
    public void onEventWithLabel(String eventId, String eventLabel){
        if (!checkPlatform()) return;
        getPlatform().onEventWithLabel(eventId, eventLabel);
    }
    public void onEventWithParams(String eventId, Map<Object,Object> mapValue){
        if (!checkPlatform()) return;
        getPlatform().onEventWithParams(eventId,mapValue);
    }

    /**
     * @param eventId
     */
    public void onEvent(String eventId) {
        if (!checkPlatform()) return;
        getPlatform().onEvent(eventId);
    }

    public void onEventJson(String eventId, String jsonProperties) {
        if (!checkPlatform()) return;
        try {
            // Parses the text into a JSONObject first; a JSONException is printed and the event is
            // skipped.
            getPlatform().onEventJson(eventId, new JSONObject(jsonProperties));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private DataCollectClient() {
    }
}
