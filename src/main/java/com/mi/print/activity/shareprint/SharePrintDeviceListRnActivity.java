/*
 * Also finishes any RnActivity each time the share-print device list page finishes.
 */
package com.mi.print.activity.shareprint;

import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.rn.RnActivity;

public class SharePrintDeviceListRnActivity extends SharePrintDeviceListActivity {
    @Override
    protected void finishPage() {
        super.finishPage();
        ActivityStack.finishActivity(RnActivity.class);
    }
}
