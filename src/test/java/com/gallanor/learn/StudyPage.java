package com.gallanor.learn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.learn.fragment.LearnWrapperFragment;
import com.gallanor.mibase.web.MiJavascriptInterface;
import com.gallanor.scanres.ScanApp;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FakeCamera;

import org.robolectric.RuntimeEnvironment;

/**
 * The Study tab's page, on the app started from the launcher by a signed-in user who lets it use the
 * camera, as the page's script calls the app: its bridge, and a shot of the camera that a call opened.
 */
public final class StudyPage {
    private StudyPage() {
    }

    /** Starts the app, shows the Study tab and returns its page's bridge (the cloud stand-in must run). */
    public static MiJavascriptInterface open(AppHost host) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity main = (FragmentActivity) host.start(MainActivity.class);
        Finger.tap(main.findViewById(com.mi.print.R.id.rb_main_study));
        host.settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LearnWrapperFragment) {
                WebView page = fragment.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.web_view);
                return (MiJavascriptInterface) shadowOf(page).getJavascriptInterface("gallanorJsBridge");
            }
        }
        throw new AssertionError("no study tab");
    }

    /** The camera on top takes a picture of a white page, and the app goes on with it. */
    public static void shoot(AppHost host, int cameraViewId) {
        CameraView camera = host.top().findViewById(cameraViewId);
        FakeCamera.takePicture(camera, ScanApp.cardPhoto(600, 800, android.graphics.Color.WHITE), 600, 800);
        host.settle();
    }
}
