/*
 * Resolves directories under the app's external files directory and creates each one on request.
 * The per-user variants nest under a folder named by the current account id. All paths come from
 * static helpers, so the lazily created single instance holds no state of its own. Two timestamp
 * helpers format the current local time for use in file names.
 */
package com.gallanor.mibase.manager;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.foundation.app.ApplicationKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExternalPathManager {
    private static String tmpDirName = "tmp";
    private static String cacheDirName = "cache";
    private static String appDirName = "app";
    private static String pluginBundleDirName = "PluginBundle";
    private static String learnDirName = "learn";
    private static String imageDirName = "image";

    //user dirs
    private static String scannedPrinterDirName = "scanned/printer";
    private static String scannedPhoneDirName = "scanned/phone";
    private static String scannedIdCardDirName = "scanned/idcard";
    private static String printedIdPhotoDirName = "printed/idphoto";
    private static String reactUpdateDirName = "react/update";

    private static ExternalPathManager instance;
    /**
     * Created on the first call; later calls return the same instance.
     */
    public static ExternalPathManager getInstance() {
        if (instance == null) {
            instance = new ExternalPathManager();
        }
        return instance;
    }

    /**
     * A fresh formatter is built per call because SimpleDateFormat keeps mutable state. The output
     * is eight date digits, an underscore, six time digits and three millisecond digits.
     */
    public static String getTimestampWithMillis() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        return sdf.format(date);
    }

    private ExternalPathManager() {

    }

    //sdcard/Android/data/packageName/files
    private static File getExternalRoot() {
        return ApplicationKt.getApplication().getExternalFilesDir(null);
    }

    /**
     * mkdirs also creates missing parents, so nested names such as react/update resolve in one
     * call.
     */
    private static String getExternalDir(String dirName) {
        File dir = new File(getExternalRoot(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static String getUserId() {
        return AccountManager.getUserInfo().getId();
    }

    private static String getUserDir(String dirName) {
        // Prefixes the account id; for example, id 42 with scanned/printer resolves to
        // <root>/42/scanned/printer.
        return getExternalDir(getUserId() + "/" + dirName);
    }

    /**
     * Same format as getTimestampWithMillis, without the millisecond digits.
     */
    public static String getTimestamp() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return sdf.format(date);
    }

    public String getLearnDir() {
        // Nested under tmp: getTmpDir creates tmp first, then mkdirs adds learn.
        File dir = new File(getTmpDir(), learnDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public String getAppDir() {
        return getExternalDir(appDirName);
    }

    public String getCacheDir() {
        return getExternalDir(cacheDirName);
    }

    public String getScannedIdCardDir() {
        return getUserDir(scannedIdCardDirName);
    }

    public String getPrintedIdPhotoDir() {
        return getUserDir(printedIdPhotoDirName);
    }

    public String getScannedPhoneDir() {
        return getUserDir(scannedPhoneDirName);
    }

    /**
     * Accepts any relative name from the caller and creates it under the external root, the same
     * way as the fixed names.
     */
    public String getNamedDir(String dirName) {
        return getExternalDir(dirName);
    }

    public String getPluginBundleDir() {
        return getExternalDir(pluginBundleDirName);
    }

    public String getReactUpdateDir() {
        return getExternalDir(reactUpdateDirName);
    }

    public String getScannedPrinterDir() {
        return getUserDir(scannedPrinterDirName);
    }

    public String getImageDirPath() {
        return getExternalDir(imageDirName);
    }

    public String getTmpDir() {
        return getExternalDir(tmpDirName);
    }

    public String getUserRootDir() {
        return getExternalDir(getUserId());
    }
}
