package com.garrora.monkey.lib_sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.garrora.monkey.lib_sdk.module.correction.ui.activity.TakePhotoActivity;
import com.garrora.monkey.lib_sdk.study.ui.StudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.mi.print.host.Finger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeworkCorrectionTest {

    /** The SDK's home, set up as the host app does, opens the homework camera. */
    @Test
    public void homeOpensTheHomeworkCamera() {
        TMOPhotoCorrectionManager.getInstance().init(RuntimeEnvironment.getApplication(), false, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyFragment home = new StudyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        Finger.tap(home.requireView().findViewById(R.id.tvCamera));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TakePhotoActivity.class, next).setup();
    }
}
