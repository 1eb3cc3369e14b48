/*
 * Runs the upgrade flow that the main screen starts, under Robolectric. The cloud's app handler
 * publishes release 9.0.0 with a package, and the main activity is started. Its upgrade dialog is
 * found among the fragment manager's AbsCircleDialog fragments, and its first button is tapped.
 * Each test then waits for an install intent started for result and checks the downloaded file's
 * bytes. The second test first stores different bytes under the package's name, so the first
 * download fails its check, and it stores the right bytes before tapping retry. Setup signs in
 * before each test and teardown closes the host, stops the cloud and deletes the stored people.
 */
package com.gallanor.mibase.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.AbsCircleDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.lanvirel.api.MiotManager;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import cloudapi.AppHandler;
import cloudapi.CloudApi;
import cloudapi.FilesHandler;

/**
 * Upgrade check at the main screen's start: a newer release is offered, "update now" downloads its package from the cloud,
 * checks it against the release's md5 and hands it to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeManagerTest {
    /**
     * Set in start() and stopped in stop().
     */
    private CloudApi cloud;

    private final AppHost host = new AppHost();

    @Before
    public void start() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
    }

    @After
    public void stop() throws Exception {
        // The host is closed before the cloud stops, so the screens no longer talk to it.
        host.close();
        cloud.stop();
        // Removes the signed-in people record that setup created, so the next test signs in
        // afresh.
        MiotManager.getPeopleManager().deletePeople();
    }

    /**
     * Returns the first added AbsCircleDialog in the fragment manager's list, or null when none is
     * added; callers poll until it is non-null.
     */
    private static AbsCircleDialog dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsCircleDialog && fragment.isAdded()) {
                return (AbsCircleDialog) fragment;
            }
        }
        return null;
    }

    /** The dialog on top: the last one added. */
    private static AbsCircleDialog topDialog(FragmentActivity activity) {
        // Keeps overwriting the result, so the last match in the list wins; with the upgrade
        // dialog and the failure dialog both added, the failure dialog is returned.
        AbsCircleDialog top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsCircleDialog && fragment.isAdded()) {
                top = (AbsCircleDialog) fragment;
            }
        }
        return top;
    }

    @Test
    public void aNewerReleaseIsDownloadedCheckedAndInstalled() throws Exception {
        byte[] apk = "the new package".getBytes();
        // The release is published under mi_print for android with version 9.0.0 and the package
        // bytes that the download must reproduce.
        cloud.handler(AppHandler.class).publish("mi_print", "android", "9.0.0", true, "Faster printing", apk);
        // Lets the app request package installs, so the flow goes on to start the installer
        // instead of asking for that permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        FragmentActivity activity = (FragmentActivity) host.start(MainActivity.class); // the main screen checks at its start
        AppProcess.idleUntil(() -> dialog(activity) != null);
        Finger.tap(dialog(activity).findView(android.R.id.button1)); // update now
        ShadowActivity shadow = shadowOf(activity);
        // Peeking leaves the intent in place; the get call below removes it.
        AppProcess.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult install = shadow.getNextStartedActivityForResult();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        // The APK MIME type shows the intent is meant for the system installer.
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        // The package is saved in the app path as name-version.apk, here mi_print-9.0.0.apk, with
        // exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(FilePathUtil.INSTANCE.getAppPath(), "mi_print-9.0.0.apk").toPath()));
    }

    @Test
    public void aRequiredUpgradeWhoseDownloadIsDamagedIsDownloadedAgainOnRetry() throws Exception {
        byte[] apk = "the new package".getBytes();
        cloud.handler(AppHandler.class).publish("mi_print", "android", "9.0.0", true, "Faster printing", apk);
        cloud.handler(FilesHandler.class).put("mi_print-9.0.0.apk", "a damaged package".getBytes()); // first download fails its md5
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        FragmentActivity activity = (FragmentActivity) host.start(MainActivity.class);
        AppProcess.idleUntil(() -> dialog(activity) != null);
        AbsCircleDialog upgrade = dialog(activity);
        Finger.tap(upgrade.findView(android.R.id.button1)); // update now
        // The upgrade dialog can still be added here, so the wait is for a newer top dialog that
        // is a different instance.
        AppProcess.idleUntil(() -> topDialog(activity) != null && topDialog(activity) != upgrade);
        AbsCircleDialog failed = topDialog(activity); // download failed: retry
        assertNotNull(failed);
        assertNotSame(upgrade, failed);

        // The right bytes replace the damaged file before retry, so a second download matches the
        // release's md5.
        cloud.handler(FilesHandler.class).put("mi_print-9.0.0.apk", apk);
        Finger.tap(failed.findView(android.R.id.button1)); // retry
        ShadowActivity shadow = shadowOf(activity);
        AppProcess.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult install = shadow.getNextStartedActivityForResult();
        // Without a fresh download the install intent never starts, and this message explains the
        // null.
        assertNotNull("retry did not download again", install);
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(FilePathUtil.INSTANCE.getAppPath(), "mi_print-9.0.0.apk").toPath()));
    }
}
