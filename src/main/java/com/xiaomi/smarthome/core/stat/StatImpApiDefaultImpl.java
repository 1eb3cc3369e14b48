/*
 * Default StatImpApi in which every hook does nothing and each query returns a fixed value that
 * keeps statistics off, such as 0, false or an empty session string.
 */
package com.xiaomi.smarthome.core.stat;

import android.app.Activity;
import android.content.Context;

class StatImpApiDefaultImpl extends StatImpApi {

    @Override
    public int getSrcType(String pageName) {
        return 0;
    }

    @Override
    public void switch_to_backstage(Activity activity) {

    }

    @Override
    public void switch_to_app(Activity activity) {

    }

    @Override
    public boolean isUsrExpPlanEnabled(Context context) {
        return false;
    }

    @Override
    public boolean shouldStat(String s) {
        return false;
    }

    @Override
    public boolean reportStatRecord(String s, boolean b) {
        return false;
    }

    @Override
    public String takeStatSession(long l, long l1) {
        return "";
    }

    @Override
    public boolean isCoreReady() {
        return false;
    }

    /**
     * This is the only query here that answers true, so every model is treated as not released.
     */
    @Override
    public boolean isModelNotRelease(String s) {
        return true;
    }

    @Override
    public boolean isDeveloper() {
        return false;
    }

    @Override
    public boolean isWhiteDeveloper() {
        return false;
    }
}
