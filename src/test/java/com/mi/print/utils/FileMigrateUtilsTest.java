package com.mi.print.utils;

import static org.junit.Assert.assertArrayEquals;

import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.mi.print.host.AppProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** A first-generation install's scans and photos move to where this version keeps them. */
@RunWith(RobolectricTestRunner.class)
public class FileMigrateUtilsTest {
    @Before
    public void start() {
        AppProcess.start();
    }

    @Test
    public void legacyScansAndPhotosAreMigrated() throws Exception {
        // the class keeps the legacy folder of the app that first loaded it (one app a process on a device; here the
        // tests' apps share the JVM)
        java.lang.reflect.Field root = FileMigrateUtils.class.getDeclaredField("sRootPath");
        root.setAccessible(true);
        File legacy = new File((String) root.get(null));
        File scan = new File(legacy, "scan/page.jpg");
        scan.getParentFile().mkdirs();
        Files.write(scan.toPath(), new byte[]{7, 8});
        File photo = new File(legacy, "photograph/shot.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{9});
        new SharedPreferencesHelper("share_preferences_file").put("share_preferences_user_info", "{\"id\":\"1001\"}"); // signed in

        FileMigrateUtils.migrateLegacyData();

        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(new File(ExternalPathManager.getInstance().getScannedPrinterDir(), "page.jpg").toPath()));
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(new File(ExternalPathManager.getInstance().getScannedPhoneDir(), "shot.jpg").toPath()));
    }
}
