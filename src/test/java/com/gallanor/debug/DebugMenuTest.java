package com.gallanor.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.debug.activity.DebugActivity;
import com.gallanor.debug.activity.LagerDebugActivity;
import com.gallanor.debug.activity.debug.DebugDevActivity;
import com.gallanor.debug.activity.debug.DebugGingerActivity;
import com.gallanor.debug.activity.debug.DebugLambicActivity;
import com.gallanor.debug.activity.debug.DebugTestActivity;
import com.gallanor.debug.activity.test.TestCreateQRCodeActivity;
import com.gallanor.debug.activity.test.TestImageDisplayActivity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.functioncore.PrintApp;
import com.gallanor.hcd.activity.AddPrinterActivity;
import com.gallanor.photopick.activity.PickPhotoActivity;
import com.lanvirel.api.MiotManager;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cloudapi.CloudApi;

/**
 * The Me tab's debug row (shown in debuggable builds) opens the debug menu, whose DevDebug and
 * TestDebug rows open the developer and test tools, and the developer tools the Ginger, Lambic and
 * device ones, and its HCD Test Ginger row the ginger's HCD setup; the device tools' image picks hand the picked photo back from the photo picker, and its QR code button opens the code maker.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
    private final AppHost host = new AppHost();
    private CloudApi cloud;

    @After
    public void stop() throws Exception {
        host.close();
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    /** Taps the row at index of the top screen's list and returns the screen on top then. */
    private Activity row(Activity screen, int index) {
        Finger.tap(((ViewGroup) screen.findViewById(R.id.container)).getChildAt(index));
        host.settle();
        return host.top();
    }

    private Activity back() {
        host.top().onBackPressed();
        host.settle();
        return host.top();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString();
    }

    /** The debug menu as the Me tab's debug row opens it, from the launcher. */
    private Activity debugMenu() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo( // a debuggable build
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        Activity main = host.start(SplashActivity.class);
        Finger.tap(main.findViewById(com.mi.print.R.id.rb_main_user_center));
        host.settle();
        View debugRow = main.findViewById(com.gallanor.usercenter.R.id.ll_dev_debug);
        debugRow.requestRectangleOnScreen(new Rect(0, 0, debugRow.getWidth(), debugRow.getHeight()), true); // scrolled into view
        Finger.tap(debugRow);
        host.settle();
        return host.top();
    }

    @Test
    public void theMeTabsDebugRowOpensTheDebugScreens() throws Exception {
        Activity menu = debugMenu();
        assertTrue(menu instanceof DebugActivity);

        Activity dev = row(menu, 4);
        assertTrue(dev instanceof DebugDevActivity);
        assertEquals(((DebugDevActivity) dev).getActivityTitle(), title(dev));
        assertTrue(row(dev, 2) instanceof DebugGingerActivity);
        assertTrue(row(back(), 3) instanceof DebugLambicActivity);
        assertTrue(row(back(), 5) instanceof AddPrinterActivity); // HCD Test Ginger
        back();
        assertTrue(row(back(), 5) instanceof DebugTestActivity);
    }

    @Test
    public void theDeviceDebugImagePicksHandThePickedPhotoToTheImageDisplayAndItsQrButtonOpensTheCodeMaker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // as the user allows the picker
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrintApp.MediaProvider.Companion.getFiles().clear();
        PrintApp.INSTANCE.cameraPhoto("desk.jpg", Color.BLUE, 5);
        Activity lager = row(row(debugMenu(), 4), 1);
        assertTrue(lager instanceof LagerDebugActivity);

        // The pick with a callback, then the pick for a result.
        for (int button : new int[]{R.id.btn_image_pick, R.id.btn_image_pick01}) {
            Finger.tap(lager.findViewById(button));
            host.settle();
            assertTrue(host.top() instanceof PickPhotoActivity);
            RecyclerView grid = host.top().findViewById(com.gallanor.photopick.R.id.photo_recycler_view);
            host.settleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2); // the day's header, the photo
            Finger.tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.gallanor.photopick.R.id.iv_album_item));
            host.settle();

            assertTrue(host.top() instanceof TestImageDisplayActivity);
            List<Uri> picked = ((PhotoPickModuleResultEntity) host.top().getIntent().getParcelableExtra("intent_key_module_result")).getUriList();
            assertEquals("desk.jpg", picked.get(0).getLastPathSegment());
            assertEquals(1, ((RecyclerView) host.top().findViewById(R.id.rv_image_display)).getAdapter().getItemCount());
            while (host.top() != lager) {
                back();
            }
        }
        Finger.tap(lager.findViewById(R.id.btn_create_qrcode));
        host.settle();
        assertTrue(host.top() instanceof TestCreateQRCodeActivity);
    }
}
