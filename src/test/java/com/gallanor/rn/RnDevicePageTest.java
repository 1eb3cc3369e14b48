/*
 * Tests the React Native device page in stages. It publishes a zipped plugin bundle and its
 * configuration to a fake cloud, then loads the plugin through RnHandleUtil and checks the page
 * activity that this starts. Building that activity fails where the JS engine's native library is
 * missing, so the test next builds the package's native modules directly and calls them as the
 * page would: reading the device and version constants and writing a file. Module methods are
 * called through a reflective helper that turns the Promise outcome into a return value. Last, a
 * file in the app's files folder is encrypted through SecrityUtil and the callback's error code
 * and output path are checked.
 */
package com.gallanor.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.routes.RouteTables;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.ginger.Utils.RnHandleUtil;
import com.gallanor.rn.utils.SecrityUtil;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mires.event.SharePrintEntity;
import com.google.gson.Gson;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;
import cloudapi.PluginHandler;

/**
 * A printer's React Native page: its plugin is loaded, the page opens with the device, plugin and
 * storage handed over, and the page's native modules serve them (the JS engine itself does not
 * load on this JVM, so the modules are called as the page calls them).
 */
@RunWith(RobolectricTestRunner.class)
public class RnDevicePageTest {
    /**
     * The same MODEL serves as the device model, the plugin's model and bundle name, the package
     * path in project.json and the zip's top folder, so all of them agree.
     */
    private static final String MODEL = "gallanor.printer.rmy";
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void theDevicePageGetsItsDevicePluginAndFiles() throws Exception {
        cloud = HostState.signedInToCloud();
        RouteTables.join(); // as AppInitUtils.initAll does
        publishPlugin("{\"package_path\":\"" + MODEL + "\",\"version_code\":3}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbstractDevice printer = new AbstractDevice();
        // Gson fills the Device fields by name from the JSON; the id, model and name set here come
        // back later from HTIOTDevice's constants.
        printer.setDevice(new Gson().fromJson("{\"deviceId\":\"rmy-3\",\"deviceModel\":\"" + MODEL + "\",\"name\":\"Study room\"}", Device.class));

        // The outcome is held in an AtomicReference because the callback can run on another
        // thread; it stays null until either branch runs, which is what the wait below polls.
        AtomicReference<String> loaded = new AtomicReference<>();
        RnHandleUtil.getInstance(home).loadPluginAndOpen(home, printer, new SharePrintEntity("", 0), new RnHandleUtil.LoadPluginCallback() {
            @Override
            public void onSuccess() {
                loaded.set("loaded");
            }

            @Override
            public void onLoadFailure() {
                loaded.set("failed");
            }
        });
        AppProcess.idleUntil(() -> loaded.get() != null);
        assertEquals("loaded", loaded.get());
        // Robolectric records the started activity instead of launching it, so the intent and
        // request code are read from the activity's shadow.
        ShadowActivity.IntentForResult page = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RnActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(1011, page.requestCode);
        // the page starts on the application's React Native host as far as the JS engine's native library, absent on this JVM
        Throwable stop = assertThrows(Throwable.class, () -> Robolectric.buildActivity(RnActivity.class, page.intent).setup());
        // The link error can arrive wrapped in several exceptions from activity setup, so the
        // cause chain is walked until an UnsatisfiedLinkError or its end; if the chain holds none,
        // the assertion message prints the last throwable reached.
        while (!(stop instanceof UnsatisfiedLinkError) && stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertTrue(String.valueOf(stop), stop instanceof UnsatisfiedLinkError && stop.getMessage().contains("libhermes"));

        Map<String, BaseJavaModule> modules = new HashMap<>();
        // The modules are created against a fresh ReactApplicationContext on the Robolectric
        // application, and the cast to BaseJavaModule gives access to getConstants.
        for (NativeModule module : new BaseReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
            modules.put(module.getName(), (BaseJavaModule) module);
        }
        // If two modules returned the same name, one map entry would replace the other, leaving
        // fewer than 15.
        assertEquals(15, modules.size()); // each module under its own name
        Map<?, ?> device = (Map<?, ?>) modules.get("HTIOTDevice").getConstants().get("device");
        assertEquals("rmy-3", device.get("did"));
        assertEquals(MODEL, device.get("model"));
        assertEquals("Study room", device.get("name"));
        // The version 3 is the version_code written into the published project.json.
        assertEquals(3, modules.get("HTIOTPackage").getConstants().get("version"));

        // The first write creates the file and the second, to the same path, replaces it, so the
        // read-back expects only "final".
        rnMethod(modules.get("HTIOTFile"), "writeFile", "jobs/last.txt", "first draft");
        assertEquals(true, rnMethod(modules.get("HTIOTFile"), "writeFile", "jobs/last.txt", "final"));
        File written = new File(ExternalPathManager.getInstance().getUserRootDir(), "jobs/last.txt");
        assertEquals("final", new String(Files.readAllBytes(written.toPath())));

        // a file without an extension in the app's own folder, as the page hands it to SecryptModule.encryptFile
        File scan = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scan");
        // The content is 16 characters, one AES block.
        Files.write(scan.toPath(), "sixteen bytes ok".getBytes());
        AtomicReference<String> sealed = new AtomicReference<>();
        // The callback's error code and result are joined into one string, so a single reference
        // holds both and null still means the callback has not run.
        SecrityUtil.encryptFileAsync("aes", "000102030405060708090a0b0c0d0e0f", scan.getPath(), (result, errcode) -> sealed.set(errcode + " " + result));
        AppProcess.idleUntil(() -> sealed.get() != null);
        // Error code 0 and a result path in the input file's folder: for a file at files/scan, the
        // result must begin with "0 " followed by the path of files/.
        assertTrue(sealed.get(), sealed.get().startsWith("0 " + scan.getParent() + "/"));
    }

    /**
     * Looks up a public method with a (String, String, Promise) signature by name and invokes it.
     * The resolve side stores its first argument and the reject side stores the whole argument
     * array, so the caller gets the resolved value or the rejection arguments, and null if neither
     * ran before invoke returned.
     */
    private static Object rnMethod(NativeModule module, String name, String filename, String data) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        module.getClass().getMethod(name, String.class, String.class, com.facebook.react.bridge.Promise.class)
                .invoke(module, filename, data, new PromiseImpl(args -> result.set(args[0]), args -> result.set(args)));
        return result.get();
    }

    /** The plugin configuration in the cloud names the printer's bundle; the app takes it at its next start. */
    private void publishPlugin(String project) throws Exception {
        // The zip holds one entry, project.json, under a folder named after MODEL.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(MODEL + "/project.json"));
            out.write(project.getBytes());
        }
        // The MD5 digest of the zip bytes becomes 32 lowercase hex digits; signum 1 makes
        // BigInteger treat the bytes as positive, and %032x pads with leading zeros, so a digest
        // starting with byte 0x0a is written as "0a…" rather than "a…".
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip.toByteArray())));
        // The fake file store keeps the zip and returns the URL that the configuration below gives
        // as the download link.
        String url = cloud.handler(FilesHandler.class).put("rmy.zip", zip.toByteArray());
        // The configuration lists one plugin for MODEL with a single bundle version "3", pointing
        // at the uploaded zip with the digest just computed.
        cloud.handler(PluginHandler.class).publish("mi_print", "1.2.0", "{\"version\":\"1.2.0\",\"camera_funcs\":[],"
                + "\"pluginInfo\":[{\"model\":\"" + MODEL + "\",\"bundleName\":\"" + MODEL + "\",\"pid\":\"3267\","
                + "\"forceUpdateVersions\":[],\"bundleVersions\":[{\"version\":\"3\",\"appMinVersion\":{\"android\":\"1.0.0\"},"
                + "\"downloadUrl\":{\"android\":\"" + url + "\"},\"md5\":{\"android\":\"" + md5 + "\"}}]}]}");
        // The first call fetches the configuration and writes a pluginInfo file named after the
        // version passed; the wait holds until that file exists, so the second call runs with the
        // configuration already on disk.
        RouterUtil.getPluginService().initPluginService("mi_print", "4.1.713");
        AppProcess.idleUntil(() -> new File(FilePathUtil.INSTANCE.getPluginPath(), "pluginInfo_4.1.713.json").exists());
        RouterUtil.getPluginService().initPluginService("mi_print", "4.1.713"); // the next start
    }
}
