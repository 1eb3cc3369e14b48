package com.pelrofen.pdf.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.pelrofen.pdf.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import licenceserver.LicenceServer;

/**
 * The offline PDF SDK (job 101) asks its licence server before its engine starts; the server
 * refuses, so the engine stays off and nothing is kept for a later start.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfConvertUtilTest {

    @Test
    public void aRefusedLicenceLeavesTheEngineOff() throws Exception {
        try (LicenceServer server = new LicenceServer().route()) {
            int result = new PdfConvertUtil().initPDFEngine(RuntimeEnvironment.getApplication(), "appkey");
            assertNotEquals(AuthManager.AUTH_SUCCESS, result);
            assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("appkey", 0).getAll().size());
        }
    }
}
