/*
 * Checks pop-up notices against a local cloud that start() launches for every test, and stop()
 * closes both hosts, stops whichever cloud the field then holds and deletes the signed-in people.
 * The first test drives the notice service directly: it asks for one printer model's notices,
 * waits until the stored notice has loaded, then clears the controller singleton to act as a new
 * start and checks the display gate per screen area. The second test runs the app twice from the
 * splash screen, so storing and showing happen through its own start-up path.
 */
package com.gallanor.baping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.baping.manager.BapDbManager;
import com.gallanor.baping.widget.BaPingDialog;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.BaPingService;
import com.gallanor.data_base.kernal.GallanorDataBase;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cloudapi.BaPingHandler;
import cloudapi.CloudApi;

/**
 * Pop-up notices: the notices for the user's printers are fetched with their pictures; at the
 * next start one shows in its screen area once the home page allows it, and only once, and its close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaPingTest {
    private CloudApi cloud;
    /**
     * Both hosts exist from construction so stop() can close them in the first test, which never
     * starts either.
     */
    private AppHost first = new AppHost();
    private AppHost next = new AppHost();

    @Before
    public void start() throws Exception {
        AppProcess.start();
        cloud = CloudApi.start();
        // These static singletons are nulled so that a database or controller kept by an earlier
        // test in the same JVM is not reused.
        forget(GallanorDataBase.class, "INSTANCE");
        forget(BapController.class, "instance");
    }

    @After
    public void stop() throws Exception {
        first.close();
        next.close();
        cloud.stop();
        com.lanvirel.api.MiotManager.getPeopleManager().deletePeople();
    }

    /**
     * Only static fields can be cleared this way: set with a null receiver throws
     * NullPointerException on an instance field, and getDeclaredField does not look in
     * superclasses.
     */
    private static void forget(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void aNoticeForTheUsersPrinterShowsOnceInItsArea() throws Exception {
        BaPingHandler notices = cloud.handler(BaPingHandler.class);
        String ink = notices.publish("mi_print", "1,3", "New ink", "ink.png", new byte[]{7, 8}, 3, 1, "https://example.org/ink", "gallanor.printer.lager");
        String other = notices.publish("mi_print", "1", "Other printer", "o.png", new byte[]{9}, 3, 1, "https://example.org/o", "gallanor.printer.ginger");
        BaPingService service = RouterUtil.getBapingService();

        // Only the lager model is asked for, so the ginger notice is never stored.
        service.requestBap(Collections.singletonList("gallanor.printer.lager"));
        AppProcess.idleUntil(() -> BapDbManager.queryBap2(ink) != null && BapDbManager.queryBap2(ink).isLoadCompleted());
        assertNull(BapDbManager.queryBap2(other));

        // Dropping the controller stands for a new app start, and until updateDisplayTag(true) the
        // gate stays shut for every area.
        forget(BapController.class, "instance"); // the next start
        assertFalse(service.enable("1"));
        service.updateDisplayTag(true);
        assertTrue(service.enable("1"));
        // Area 2 is not in the notice's area list "1,3", so nothing may show there.
        assertFalse(service.enable("2"));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        service.openBaPing(home, "1");
        AppProcess.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("BaPingDialog") != null);
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("BaPingDialog");
        assertTrue(dialog instanceof BaPingDialog);
        // Showing the notice counts one play for the day, and area 3 is then refused even though
        // it is listed, because the notice shows only once.
        assertEquals(1, BapDbManager.queryBap2(ink).getDayPlayCount());
        assertFalse(service.enable("3"));
    }

    @Test
    public void aStoredNoticePopsUpOnHomeAtTheNextStart() throws Exception {
        HostState.privacyAgreed();
        // The cloud from start() is replaced by a signed-in one, which stop() then stops.
        cloud.stop();
        cloud = HostState.signedInToCloud();
        String ink = cloud.handler(BaPingHandler.class).publish("mi_print", "1", "New ink", "ink.png", new byte[]{7, 8}, 3, 1, "https://example.org/ink");
        first = new AppHost();
        first.start(SplashActivity.class);
        first.settleUntil(() -> BapDbManager.queryBap2(ink) != null && BapDbManager.queryBap2(ink).isLoadCompleted());
        assertTrue(BapDbManager.queryBap2(ink).isLoadCompleted());

        forget(BapController.class, "instance"); // the next start
        next = new AppHost();
        // The second host's start returns the activity reached after splash, whose fragment
        // manager holds the pop-up.
        FragmentActivity main = (FragmentActivity) next.start(SplashActivity.class);
        next.settleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("BaPingDialog") != null);

        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("BaPingDialog");
        assertTrue(dialog instanceof BaPingDialog);
        assertEquals(1, BapDbManager.queryBap2(ink).getDayPlayCount());

        // The close button removes the dialog once the host settles.
        Finger.tap(dialog.getView().findViewById(R.id.iv_cancel));
        next.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BaPingDialog"));
    }
}
