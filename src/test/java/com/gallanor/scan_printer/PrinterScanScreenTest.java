/*
 * Drives a scan from a cloud printer's device home to the finish page. It binds a printer in the
 * cloud fake, makes it the module's only and current device, and builds the device activity. It
 * then follows the intent that the scanner entry starts into a ScanActivity built with that same
 * intent. Screens inside the scan activity are tracked through the navigation host's primary
 * fragment, which every wait polls. After one scan the test checks the fake printer's job and
 * compares the saved file with the job's data. It then scans a second page, opens sorting and goes
 * back, and saves to reach the finish page.
 */
package com.gallanor.scan_printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.type.AppType;
import com.mi.print.activity.LagerDeviceActivity;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.scan_printer.ui.FragmentScan;
import com.gallanor.scan_printer.ui.FragmentScanFinish;
import com.gallanor.scan_printer.ui.FragmentScanPreview;
import com.gallanor.scan_printer.ui.FragmentScanSort;
import com.gallanor.scan_printer.vm.ScanViewModel;
import com.lanvirel.api.SpecPrinter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The scanner entry of a cloud printer's device home opens the printer scan screen with the scan
 * settings its model offers; a scan (job 67) ends with the page that the printer scanned shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterScanScreenTest {

    /**
     * Returns the fragment the navigation host currently shows, or null before the host fragment
     * exists, so the waits can poll it from the start without throwing.
     */
    private static Fragment shown(ScanActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_scan);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aScanFromTheDeviceHomeShowsTheScannedPage() throws Exception {
        HostState.signedInToCloud();
        AbstractDevice printer = CloudPrinters.bind("lager-7", "gallanor.printer.lager");
        MiDeviceEntity current = new MiDeviceEntity(printer);
        ModuleConfig.setAppType(AppType.XiaoMi);
        ModuleConfig.setDeviceList(Collections.singletonList(current));
        ModuleConfig.setCurrentDevice(current);
        // The plugin service is started with the running app's own version name.
        RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());

        // the scanner entry of the printer's device home
        ActivityController<LagerDeviceActivity> device = Robolectric.buildActivity(LagerDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LagerDeviceActivity.class).putExtra("intent_key_device", printer)).setup();
        // Idling the main looper runs work posted during setup before the scanner entry is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Finger.tap(device.get().findViewById(com.mi.print.R.id.ll_scanner_scan));
        // Robolectric records the started activity instead of launching it, so the scan activity
        // is built from the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ScanActivity> screen = Robolectric.buildActivity(ScanActivity.class, started).setup();
        ScanActivity scan = screen.get();
        AppProcess.idleUntil(() -> shown(scan) instanceof FragmentScan);

        assertTrue("shown: " + shown(scan), shown(scan) instanceof FragmentScan);
        View root = shown(scan).getView();
        // The resolution shown first for this model is expected to be 300dpi.
        assertEquals("300dpi", ((TextView) root.findViewById(R.id.tv_resolution_type)).getText().toString());

        Finger.tap(root.findViewById(R.id.iv_start_scan));
        AppProcess.idleUntil(() -> shown(scan) instanceof FragmentScanPreview);
        assertTrue("shown: " + shown(scan), shown(scan) instanceof FragmentScanPreview);
        // The first job on the fake printer is this scan; its state is compared with a fixed
        // value.
        SpecPrinter.Job job = CloudPrinters.printer(printer).getJobs().get(0);
        assertEquals(9, job.state);
        // With the activity as owner, the provider returns the activity-scoped ScanViewModel
        // instance that holds the paths of the scanned images.
        ScanViewModel model = new ViewModelProvider(scan).get(ScanViewModel.class);
        assertEquals(1, model.getScannedImageList().size());
        // The saved file must hold exactly the bytes the printer's job carried.
        assertArrayEquals(job.data, Files.readAllBytes(new File(model.getScannedImageList().get(0)).toPath()));

        // a second page: Continue scanning leads back to the scan screen, and its start button scans again
        Finger.tap(shown(scan).getView().findViewById(R.id.btn_left));
        AppProcess.idleUntil(() -> shown(scan) instanceof FragmentScan);
        Finger.tap(shown(scan).getView().findViewById(R.id.iv_start_scan));
        AppProcess.idleUntil(() -> shown(scan) instanceof FragmentScanPreview);
        // The second scan appends to the same list, so it now holds two paths.
        assertEquals(2, model.getScannedImageList().size());
        // the pages' order, back to the preview, and the file saved
        Finger.tap(shown(scan).getView().findViewById(R.id.file_sort_title));
        AppProcess.idleUntil(() -> shown(scan) instanceof FragmentScanSort);
        // Going back from the sort screen returns to the preview.
        scan.onBackPressed();
        AppProcess.idleUntil(() -> shown(scan) instanceof FragmentScanPreview);
        Finger.tap(shown(scan).getView().findViewById(R.id.btn_right));
        AppProcess.idleUntil(() -> shown(scan) instanceof FragmentScanFinish);
        assertTrue("shown: " + shown(scan), shown(scan) instanceof FragmentScanFinish);
        // closed again, so that no later test's device change reaches them
        screen.pause().stop().destroy();
        device.pause().stop().destroy();
    }
}
