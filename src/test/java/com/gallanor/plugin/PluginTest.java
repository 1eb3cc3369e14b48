/*
 * Publishes a plugin configuration and a zipped bundle to the cloud, then calls initPluginService
 * twice with the same app name and version. The first call still answers from the shipped
 * configuration while it saves the published one as pluginInfo_4.1.713.json. The second call uses
 * the saved configuration, through which loadPlugin downloads the bundle, checks its md5 and
 * unpacks it. The cloud is started before and stopped after each test.
 */
package com.gallanor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.IPluginService;
import com.gallanor.comres.plugin.callback.LoadError;
import com.gallanor.comres.plugin.callback.PluginLoadCallback;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;
import cloudapi.PluginHandler;

/**
 * Plugins: a newer configuration published in the cloud is fetched at one start and used at the
 * next; loading a model's plugin downloads its bundle, checks its md5 and unpacks it.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private CloudApi cloud;

    @Before
    public void start() {
        AppProcess.start();
        // Stopped again in stop(), so each test gets its own cloud.
        cloud = CloudApi.start();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void aPublishedConfigurationIsUsedAtTheNextStartAndItsBundleLoads() throws Exception {
        // The bundle holds one entry, rmy/project.json, whose version_code 1.0.2 is what
        // getPluginVersionCode reports once the bundle is unpacked.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("rmy/project.json"));
            out.write("{\"version_code\":\"1.0.2\"}".getBytes());
        }
        // BigInteger(1, digest) reads the 16 bytes as a positive number, and %032x zero-pads it to
        // 32 hex digits; a digest whose first byte is 0x0f would otherwise print only 31.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip.toByteArray())));
        String url = cloud.handler(FilesHandler.class).put("rmy.zip", zip.toByteArray());
        // Version 1.2.0 maps model gallanor.printer.martell to bundle rmy and pid 2012, with one
        // bundle version whose Android minimum of 1.0.0 is below the app version passed next.
        cloud.handler(PluginHandler.class).publish("mi_print", "1.2.0", "{\"version\":\"1.2.0\",\"camera_funcs\":[],"
                + "\"pluginInfo\":[{\"model\":\"gallanor.printer.martell\",\"bundleName\":\"rmy\",\"pid\":\"2012\","
                + "\"forceUpdateVersions\":[],\"bundleVersions\":[{\"version\":\"1.0.2\",\"appMinVersion\":{\"android\":\"1.0.0\"},"
                + "\"downloadUrl\":{\"android\":\"" + url + "\"},\"md5\":{\"android\":\"" + md5 + "\"}}]}]}");
        IPluginService service = RouterUtil.getPluginService();

        service.initPluginService("mi_print", "4.1.713");
        // On the first start the published configuration is not yet in use, so martell is unknown
        // while the shipped models still resolve.
        assertNull(service.findPluginByModel("gallanor.printer.martell"));
        assertEquals("3267", service.findPluginByModel("gallanor.printer.rmy").getPid()); // shipped with the app
        // The fetched configuration is saved under a name carrying the app version, and the wait
        // ends once that file exists.
        AppProcess.idleUntil(() -> new File(FilePathUtil.INSTANCE.getPluginPath(), "pluginInfo_4.1.713.json").exists());

        service.initPluginService("mi_print", "4.1.713"); // the next start
        assertEquals("1.2.0", service.getVersion());
        assertEquals("gallanor.printer.martell", service.findPluginByPid("2012").getModel());
        AtomicReference<String> result = new AtomicReference<>();
        // Records "loaded" on success, or the LoadError's enum name on failure, so a failed load
        // shows its cause in the assertion message.
        service.loadPlugin("gallanor.printer.martell", new PluginLoadCallback() {
            @Override
            public void pluginLoadSuccess() {
                result.set("loaded");
            }

            @Override
            public void pluginLoadFailure(LoadError error) {
                result.set(error.name());
            }
        });
        AppProcess.idleUntil(() -> result.get() != null);
        assertEquals("loaded", result.get());
        // The version code comes from the unpacked project.json, which confirms that the bundle
        // itself was unpacked and not only its record.
        assertEquals("1.0.2", service.getPluginVersionCode("rmy"));
    }
}
