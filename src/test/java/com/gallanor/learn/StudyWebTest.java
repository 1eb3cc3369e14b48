/*
 * Starts the main screen for a signed-in user who has agreed to the privacy terms, and checks
 * which URL each study web view loaded. The Home fragment's strip is checked first, including its
 * page bridge. The Study tab is then tapped, and the page inside the wrapper fragment's first
 * child is checked. Both URLs end with the app's version name.
 */
package com.gallanor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.learn.fragment.HTLearnFragment;
import com.gallanor.learn.fragment.LearnWrapperFragment;
import com.gallanor.mibase.web.MiJavascriptInterface;
import com.mi.print.MainActivity;
import com.mi.print.fragment.DeviceHomePageFragment;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudapi.CloudApi;

/**
 * The study site on the main screen: the Home tab's learning strip and the Study tab each load
 * their page of the study base URL, with the page bridge on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyWebTest {
    /**
     * Set when the test signs in; it is stopped after the test.
     */
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void homeStripAndStudyTabLoadTheStudySite() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        FragmentActivity main = (FragmentActivity) host.start(MainActivity.class);
        String version = PackageInfoUtils.getVersionName();

        WebView strip = fragment(main, DeviceHomePageFragment.class).getView().findViewById(R.id.web_view);
        assertEquals("https://study.print-vendor.example/orion/mi-home?version=" + version,
                shadowOf(strip).getLastLoadedUrl());
        assertTrue(shadowOf(strip).getJavascriptInterface("gallanorJsBridge") instanceof MiJavascriptInterface);

        Finger.tap(main.findViewById(com.mi.print.R.id.rb_main_study));
        host.settle();
        // The Study page sits one level down, as the wrapper fragment's first child, which must be
        // an HTLearnFragment.
        Fragment study = fragment(main, LearnWrapperFragment.class).getChildFragmentManager().getFragments().get(0);
        assertTrue(study instanceof HTLearnFragment);
        WebView page = study.getView().findViewById(R.id.web_view);
        assertEquals("https://study.print-vendor.example/orion/resource?platform=mi_print&version=" + version,
                shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Returns the first fragment of the given type among the activity's top-level fragments. Child
     * fragments are not searched, which is why the Study page is reached through its wrapper.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
