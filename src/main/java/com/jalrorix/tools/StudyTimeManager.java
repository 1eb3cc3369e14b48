package com.jalrorix.tools;

import android.content.Context;
import android.util.Log;

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import java.util.LinkedHashMap;

/**
 * Study time of the web pages: a page of type TYPE_STUDY stores its time per day
 * (PreferenceUtil.setStudyTime, key user id + type); this reports what is stored.
 */
public final class StudyTimeManager {

    public static final String TYPE_STUDY = "study";

    private static final StudyTimeManager INSTANCE = new StudyTimeManager();

    /** Whether study time is counted and shown to pages. */
    public boolean enabled = true;
    /** Seconds studied that are not in the stored records yet. */
    public long extraDuration;

    public static StudyTimeManager getInstance() {
        return INSTANCE;
    }

    /** Reports the stored records (day to seconds) of the signed-in user for the given type. */
    public void reportStudyRecord(Context context, String type) {
        LinkedHashMap<String, String> records = PreferenceUtil.getStudyTime(context, Utils.getUserId() + type);
        LogUtil.log("StudyTimeManager", Log.VERBOSE, "study time " + type + ": " + records);
    }
}
