/*
 * Moves data left by older app versions into the current storage and device database.
 * migrateLegacyData is the only public entry point, and it first creates both preference helpers
 * that the private steps depend on. If the legacy root folder exists, it re-registers 1.x devices,
 * copies the scan, photograph and ID card folders to the paths from ExternalPathManager, and sorts
 * ID photos into size subfolders. It deletes that root only when all four copy steps report
 * success. It then queues a background job that files old per-user ID card images by shape, and
 * re-registers the devices listed by GingerDeviceManager once, guarded by a stored flag.
 */
package com.mi.print.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.manager.GingerDeviceManager;
import com.gallanor.mires.event.DeviceEntity;
import com.gallanor.mires.event.GingerAbnormalNsdPrinterInfo;
import com.gallanor.mires.event.NsdPrinterInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMigrateUtils {
    /**
     * Helper over the "share_preferences_file" store; it is null until migrateLegacyData assigns
     * it, and it holds the one-time transfer flag for the later device step.
     */
    private static SharedPreferencesHelper sharedPrefs;
    /**
     * Helper over the "ginger_share_preferences_file" store, read by migrateV1Devices for the 1.x
     * device list and the per-device records.
     */
    private static SharedPreferencesHelper gingerPrefs;

    /**
     * Resolved once when the class loads, so every path below is fixed for the life of the
     * process.
     */
    private static String sExternalFilesPath = ApplicationKt.getApplication().getExternalFilesDir(null).getAbsolutePath();
    private static String sRootDirName = "/mi_all_in_one_inkjet_printer";
    /**
     * Each sub path ends with "/", for example sRootPath + "scan/", which copyFolder checks so
     * that it does not add a second separator.
     */
    private static String sRootPath = sExternalFilesPath + sRootDirName + "/";
    private static String sScanPath = sRootPath + "scan/";//scan
    private static String sPhotoGraphPath = sRootPath + "photograph/";
    private static String sIdCardPath = sRootPath + "idcard/";
    private static String sIdPhotoPath = sRootPath + "idphoto/";
    private static String sGingerPrefix = "ginger_";
    /**
     * The prefix yields "ginger_share_preferences_file" and
     * "ginger_share_preferences_key_device_list".
     */
    private static String sSharePreferencesFileName = sGingerPrefix + "share_preferences_file";
    private static String sSharePreferencesKeyDeviceList = sGingerPrefix + "share_preferences_key_device_list";

    /**
     * Copies every entry of oldPath into newPath depth first, and each level deletes its own
     * source folder once all its entries are copied. It stops at the first failure and returns
     * false. Subfolders finished before that point are already moved, while the failing level and
     * the levels above it keep their source.
     */
    private static boolean copyFolder(String oldPath, String newPath) {
        //新文件夹路径对象
        File newDir = null;

        try {
            // An existing target folder is reused; only a failed mkdirs on a missing folder aborts
            // the copy.
            newDir = new File(newPath);
            //判断新文件夹路径是否创建成功
            if (!newDir.exists() && !newDir.mkdirs()) {
                com.gallanor.log.LogUtils.e("--Method--", "copyFolder: cannot create directory.");
                return false;
            }

            //原文件及文件夹对象
            File old = new File(oldPath);
            //遍历文件夹下的文件和文件夹
            String[] file = old.list();

            //遍历文件夹
            for (int i = 0; i < file.length; i++) {
                //新建原文件及文件夹对象
                File temp;
                // Top-level calls pass paths that end in "/", while recursive calls build paths
                // without one, so both forms must be joined correctly here.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                //当前对象是文件夹，递归调用
                if (temp.isDirectory()) {
                    // A failure anywhere below stops this level too, so the error reaches the
                    // first caller.
                    if (!copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i])) {
                        return false;
                    }
                } else {
                    //判断当前文件是否存在
                    if (!temp.exists()) {
                        com.gallanor.log.LogUtils.e("copyFolder:  oldFile not exist.");
                        return false;
                        //判断当前文件对象是否为一个文件
                    } else if (!temp.isFile()) {
                        com.gallanor.log.LogUtils.e("copyFolder:  oldFile not file.");
                        return false;
                        //判断当前文件对象是否可读
                    } else if (!temp.canRead()) {
                        com.gallanor.log.LogUtils.e("copyFolder:  oldFile cannot read.");
                        return false;
                    } else {
                        // The copy keeps the source file name inside newPath.
                        FileUtils.copyFile(temp, new File(newPath, temp.getName()));
                    }
                }
            }
            //删除旧文件夹
            FileUtils.deleteFile(old);
        } catch (Exception e) {
            // Any exception during copy or delete counts as failure, which keeps the legacy root
            // from being deleted by the caller.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Must run before the private steps, because they read the static preference helpers assigned
     * here.
     */
    public static void migrateLegacyData() {
        sharedPrefs = new SharedPreferencesHelper("share_preferences_file");
        gingerPrefs = new SharedPreferencesHelper(sSharePreferencesFileName);
        File scanFilePath = new File(sExternalFilesPath + sRootDirName);
        // The legacy root acts as the marker: once it is deleted after a full copy, later calls
        // skip all file and 1.x steps.
        if (scanFilePath.exists()) {
            migrateV1Devices();
            // A missing source folder counts as success, so absent categories do not block
            // deletion of the root.
            boolean isScanceCp = copyFolderIfExists(sScanPath, ExternalPathManager.getInstance().getScannedPrinterDir());
            boolean isPhotoCp = copyFolderIfExists(sPhotoGraphPath, ExternalPathManager.getInstance().getScannedPhoneDir());
            boolean isCardCp = copyFolderIfExists(sIdCardPath, ExternalPathManager.getInstance().getScannedIdCardDir());
            boolean isIdCp = migrateIdPhotos();
            // If any step fails the root stays in place, so a later call repeats every step,
            // including the ones that succeeded.
            if (isScanceCp && isPhotoCp && isCardCp && isIdCp) {
                FileUtils.deleteFile(scanFilePath);
            }
        } else { //存储文档不存在，表明已经完成数据迁移
            LogUtils.e("存储文档不存在，表明已经完成数据迁移");
        }

        // Runs whether or not the legacy root exists, and on a pool thread, so it may still be
        // working when this method returns.
        migrateIdCardFiles();


        LogUtils.e("开始迁移2.x,3.x版本保存的设备");
        // Once this flag is true, the 2.x/3.x device step is skipped on every later call.
        Boolean isTransferSuccess = (Boolean) sharedPrefs.get("SHARE_PREFERENCES_KEY_IS_TRANSFER_SUCCESS", false);
        if (isTransferSuccess) {
            LogUtils.e("2.x,3.x版本保存的设备已经迁移完成，跳过");
            return;
        }
        // A single failed device leaves the flag unset, so the next call retries all devices,
        // including those already saved.
        boolean isTransferAllSuccess = true;
        List<DeviceEntity> devices = GingerDeviceManager.getInstance().getDevices();
        if (devices.size() > 0) {

            for (DeviceEntity deviceEntity : devices) {
                // The model is overwritten before migrateDevice, which passes it on to
                // createDevice.
                deviceEntity.setDeviceModel("gallanor.printer.ginger");
                boolean isTransferSucess = migrateDevice(deviceEntity, sharedPrefs);
                if (!isTransferSucess) {
                    isTransferAllSuccess = false;
                    LogUtils.e("迁移数据失败 deviceEntity = " + deviceEntity);
                } else {
                    LogUtils.e("迁移数据成功 deviceEntity = " + deviceEntity);
                }
            }
            if (isTransferAllSuccess)
                sharedPrefs.put("SHARE_PREFERENCES_KEY_IS_TRANSFER_SUCCESS", true);
        } else {
            // An empty device list also sets the flag, so the lookup is not repeated.
            sharedPrefs.put("SHARE_PREFERENCES_KEY_IS_TRANSFER_SUCCESS", true);
            LogUtils.e("未发现2.x,3.x版本保存的设备");
        }
    }

    /**
     * Returns true without copying when oldPath is missing, and otherwise returns the result of
     * copyFolder.
     */
    private static boolean copyFolderIfExists(String oldPath, String newPath) {
        File file = new File(oldPath);
        if (file.exists()) {
            return copyFolder(oldPath, newPath);
        }
        return true;
    }

    /**
     * Reads the 1.x device list as JSON from the ginger store and registers each device.
     * Per-device failures are only logged and do not affect the file steps or the deletion of the
     * root.
     */
    private static void migrateV1Devices() {
        List<DeviceEntity> oldDevices = new ArrayList<>();
        String gingerV1DeviceListJson = (String) gingerPrefs.get(sSharePreferencesKeyDeviceList, "");
        // An empty stored string leaves the list empty, and the method then only logs.
        if (!gingerV1DeviceListJson.isEmpty()) {
            // The anonymous TypeToken subclass captures the List<DeviceEntity> generic type for
            // Gson.
            oldDevices = new Gson().fromJson(gingerV1DeviceListJson, new TypeToken<List<DeviceEntity>>() {
            }.getType());
        }
        if (oldDevices.size() > 0) {
            com.gallanor.log.LogUtils.e("开始迁移1.x版本老数据");
            for (DeviceEntity deviceEntity : oldDevices) {
                deviceEntity.setDeviceModel("gallanor.printer.ginger");
                boolean isTransferSucess = migrateDevice(deviceEntity, gingerPrefs);
                if (!isTransferSucess) {
                    com.gallanor.log.LogUtils.e("迁移数据失败 deviceEntity = " + deviceEntity);
                } else {
                    com.gallanor.log.LogUtils.e("迁移数据成功 deviceEntity = " + deviceEntity);
                }
            }
        } else {
            com.gallanor.log.LogUtils.e("未发现1.x版本老数据");
        }
    }

    /**
     * Copies each file into a subfolder named by the text between its last "_" and last ".". For
     * example, "a_2x3.jpg" goes to <printed ID photo dir>/2x3/a_2x3.jpg. The sources stay in place
     * and are removed only with the legacy root. Every run that finishes returns true.
     */
    private static boolean migrateIdPhotos() {
        File folder = new File(sIdPhotoPath);
        if (folder.exists()) {
            String[] list = folder.list();
            if (list.length <= 0) {
                return true;
            }
            for (String fileName : list) {
                String size = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.lastIndexOf("."));
                File oldFile = new File(folder, fileName);
                File newFolder = new File(ExternalPathManager.getInstance().getPrintedIdPhotoDir() + File.separator + size, oldFile.getName());
                FileUtils.copyFile(oldFile, newFolder);
            }
        }
        return true;
    }

    /**
     * Looks up the stored printer record under a key built from the MAC, builds a device from it
     * and saves it. A missing record returns true, because there is nothing to migrate. The result
     * is otherwise whatever saveOrUpdate returns.
     */
    private static boolean migrateDevice(DeviceEntity newDeviceEntity, SharedPreferencesHelper pref) {
        com.gallanor.log.LogUtils.e("开始迁移设备 deviceEntity = " + newDeviceEntity);
        String key = "ginger_share_preferences_key_printer_info_" + newDeviceEntity.getMac();
        com.gallanor.log.LogUtils.e("开始迁移设备 key = " + key);
        String deviceStr = (String) pref.get(key, "");
        com.gallanor.log.LogUtils.e("开始迁移设备 savedDeviceData = " + deviceStr);
        if (TextUtils.isEmpty(deviceStr))
            return true;
        NsdPrinterInfo nsdPrinterInfo = new Gson().fromJson(deviceStr, NsdPrinterInfo.class);
        com.gallanor.log.LogUtils.e("查询迁移设备的网络host信息 nsdPrinterInfo = " + nsdPrinterInfo);
        GallanorDevice gallanorDevice;
        // An empty host from the first parse triggers a second parse of the same JSON into the
        // alternative class. In that branch the port is fixed at 631 instead of read from the
        // record.
        if (TextUtils.isEmpty(nsdPrinterInfo.getHost())) {
            com.gallanor.log.LogUtils.e("当前迁移设备获取的nsdPrinterInfo异常，尝试使用混淆类进行解析");
            GingerAbnormalNsdPrinterInfo abnormalNsdPrinterInfo = new Gson().fromJson(deviceStr, GingerAbnormalNsdPrinterInfo.class);
            com.gallanor.log.LogUtils.e("迁移设备的混淆类网络host信息 abnormalNsdPrinterInfo = " + abnormalNsdPrinterInfo);
            if (!TextUtils.isEmpty(abnormalNsdPrinterInfo.getHost())) {
                gallanorDevice = HpDeviceManager.getInstance().createDevice(newDeviceEntity.getDeviceModel(), newDeviceEntity.getFirstName(), newDeviceEntity.getMac().toUpperCase(), abnormalNsdPrinterInfo.getHost(), 631, "", "");
            } else {
                // Even with no host in either form, the device is still created with an empty host
                // and saved.
                gallanorDevice = HpDeviceManager.getInstance().createDevice(newDeviceEntity.getDeviceModel(),
                        newDeviceEntity.getFirstName(), newDeviceEntity.getMac().toUpperCase(), "", 631, "", "");
            }
        } else {
            // The MAC is upper-cased in all three branches, so saved devices use one consistent
            // key form.
            gallanorDevice = HpDeviceManager.getInstance().createDevice(newDeviceEntity.getDeviceModel(),
                    newDeviceEntity.getFirstName(), newDeviceEntity.getMac().toUpperCase(), nsdPrinterInfo.getHost(), nsdPrinterInfo.getPort(), "", "");
        }
        com.gallanor.log.LogUtils.e("使用数据库保存了迁移设备 gallanorDevice = " + gallanorDevice);
        return MiDeviceDbManager.saveOrUpdate(gallanorDevice);
    }

    /**
     * On a pool thread, moves each image from the user's old ID card folder into an ID photo
     * subfolder chosen by shape. A square image goes to US. An image whose long side is more than
     * 1.35 times its short side goes to ONE, and anything else goes to WORLD. For example, 300x400
     * gives 1.333 and lands in WORLD, while 300x450 gives 1.5 and lands in ONE.
     */
    private static void migrateIdCardFiles() {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("FileMigrateUtils==>开始文件迁移");
                File oldFolder = new File(FilePathUtil.INSTANCE.getOldIdCardPath(ModuleConfig.getUid()));
                LogUtils.e("FileMigrateUtils==>" + oldFolder.getAbsolutePath());
                if (oldFolder.exists()) {
                    LogUtils.e("FileMigrateUtils==>老目录存在");
                    File[] oldFiles = oldFolder.listFiles();
                    LogUtils.e("FileMigrateUtils==>" + oldFiles.length);
                    if (oldFiles.length > 0) {
                        for (File oldFile : oldFiles) {
                            LogUtils.e("FileMigrateUtils==>" + oldFile.getAbsolutePath());
                            int[] size = BitmapUtils.getLoggedImageSize(oldFile.getAbsolutePath());
                            int width = size[0];
                            int height = size[1];
                            String type = "WORLD";
                            if (width == height) {
                                type = "US";
                            } else if (width > height) {
                                // The multiplication by 1.0f forces a float division, so integer
                                // truncation does not hide ratios such as 1.4.
                                if (width * 1.0f / height > 1.35f) {
                                    type = "ONE";
                                }
                            } else {
                                if (height * 1.0f / width > 1.35f) {
                                    type = "ONE";
                                }
                            }
                            // The target folder is per user and per type, and it is created on
                            // demand.
                            String finalPath = FilePathUtil.INSTANCE.getIdPhotoPath(ModuleConfig.getUid()) + File.separator + type;
                            File dir = new File(finalPath);
                            if (!dir.exists()) {
                                dir.mkdirs();

                            }
                            // The name starts from the current millisecond and counts up until no
                            // file with that name exists, so two images processed in the same
                            // millisecond do not overwrite each other.
                            long stamp = System.currentTimeMillis();
                            while (new File(finalPath + File.separator + stamp + ".jpg").exists()) {
                                stamp++;
                            }
                            finalPath += File.separator + stamp + ".jpg";
                            // The source is deleted only after a successful copy, so a failed
                            // image stays and is retried on the next run.
                            if (FileUtils.copyFileByPath(oldFile.getAbsolutePath(), finalPath)) {
                                FileUtils.deleteFilePath(oldFile.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        });
    }
}
