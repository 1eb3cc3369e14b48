package com.gallanor.qualityoptimization;

import android.content.Context;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.QoptEntity;
import com.gallanor.qualityoptimization.activity.QualityHomeActivity;
import com.gallanor.qualityoptimization.activity.clean.CleanPrintHeadActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quality wizard opened through its service leads to the print-head cleaning. */
@RunWith(RobolectricTestRunner.class)
public class QoptTest {

    @Test
    public void theWizardLeadsToCleaningThePrintHead() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE).edit()
                .putBoolean("share_preferences_agree_ht_privacy", true).commit(); // the user agreed at an earlier start
        AppProcess.start();
        AppHost host = new AppHost();
        host.start(FragmentActivity.class);

        RouterUtil.getQoptService().openQopt(new QoptEntity(false));
        host.settle();
        assertTrue(host.top() instanceof QualityHomeActivity);

        host.top().findViewById(R.id.des_btn_bottom).performClick();
        host.settle();
        assertTrue(host.top() instanceof CleanPrintHeadActivity);
    }
}
