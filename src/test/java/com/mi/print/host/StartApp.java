package com.mi.print.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the app under Robolectric the way the system would (the Application
 * from the manifest, then the launcher activity), runs the main looper until the app settles,
 * prints the activity on screen with the texts it shows and writes a PNG of it.
 * Options (as -D system properties, see README): start.activity, start.png, and the device as an
 * earlier use left it: start.privacy (agreed or not), start.account (in or out), start.iot (bound,
 * or unbound: the IoT SDK's service is missing).
 */
public class StartApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        @SuppressWarnings("unchecked")
        public void run() throws Exception {
            String launcher = System.getProperty("start.activity", "com.mi.print.activity.SplashActivity");
            boolean signedIn = !"out".equals(System.getProperty("start.account"));
            if (!"not".equals(System.getProperty("start.privacy"))) {
                HostState.privacyAgreed();
            }
            if (signedIn) {
                HostState.signedIn();
            }
            HostState.iotServiceInstalled(!"unbound".equals(System.getProperty("start.iot")));
            AppProcess.start();
            cloudapi.CloudApi cloud = cloudapi.CloudApi.start(); // the cloud API stand-in, with the app's base URL pointed at it
            if (signedIn) {
                HostState.session(cloud);
            }
            AppHost host = new AppHost();
            Activity top = host.start((Class<? extends Activity>) Class.forName(launcher));
            System.out.println("On screen: " + (top == null ? "nothing" : top.getClass().getName()));
            for (String text : host.texts()) {
                System.out.println("  " + text);
            }
            if (top != null) {
                String png = System.getProperty("start.png", "target/screen.png");
                host.screenshot(png);
                System.out.println("Screen: " + png);
            }
        }
    }
}
