/*
 * Loads a named plugin bundle by picking the newest bundle version the installed app supports,
 * then either reusing an unpacked copy under the plugin directory or downloading, MD5-checking,
 * unzipping and installing it. Progress runs as messages through one Handler: downloadPlugin posts
 * start, the download listener posts success or failure, success starts an unzip thread, and
 * unzipPlugin posts unzip success or load failure. load() must run first because it sets
 * pluginItem and latestBundle, which unzipPlugin reads. PluginConfig tracks downloading plugin
 * names so a second download of the same name is skipped. Silent mode hides the dialog and the
 * failure callbacks for background updates.
 */
package com.gallanor.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.plugin.callback.LoadError;
import com.gallanor.comres.plugin.callback.PluginLoadCallback;
import com.gallanor.comres.plugin.model.BundleVersion;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.foundation.CommonUtilKt;
import com.gallanor.foundation.file.FileIOUtils;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.utils.EncryptUtils;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.foundation.utils.ZipUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;
import com.gallanor.plugin.utils.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginLoader {
    private static final String TAG = "PluginLoader";

    /**
     * Message codes for the handler below; progress messages are received but take no action.
     */
    private final int msgDownloadStart = 1;
    private final int msgDownloadSuccess = 2;
    private final int msgDownloadFailure = 3;
    private final int msgDownloadProgress = 4;
    private final int msgUnzip = 5;
    private final int msgUnzipSuccess = 6;
    private final int msgLoadFailure = 7;
    private final int msgLoadSuccess = 8;

    private Context context;
    private String pluginName;
    private PluginLoadCallback callback;
    private PluginItemModel pluginItem = null;
    private BundleVersion latestBundle = null;
    /**
     * Set by downloadPlugin; when true, no dialog is shown, failures are not reported and unzip
     * success does not send msgLoadSuccess.
     */
    private boolean silent = false;
    private LoadingDialog loadingDialog;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgDownloadStart:
                    // Marks the plugin as downloading; each terminal case (unzip success, load
                    // failure, download failure) removes the mark.
                    PluginConfig.INSTANCE.addDownloadPlugin(pluginName);
                    if (!silent) {
                        showLoading();
                    }
                    break;
                case msgDownloadSuccess: {
                    //开始解压
                    Message message = Message.obtain();
                    message.what = msgUnzip;
                    message.obj = msg.obj; //zip file path
                    // Re-posts the zip path to this handler as msgUnzip.
                    sendMessage(message);
                    break;
                }
                case msgUnzip: {
                    // unzip off the main thread
                    String path = (String) msg.obj;
                    // MD5 hashing, extraction and file moves run on a new thread, and unzipPlugin
                    // reports back only through handler messages.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            unzipPlugin(path);
                        }
                    }).start();

                    break;
                }
                case msgUnzipSuccess:
                    //解压成功
                    PluginConfig.INSTANCE.removeDownloadPlugin(pluginName);
                    dismissLoading();
                    // A silent run only comes from load() after it already posted msgLoadSuccess
                    // for the existing copy, so success is not reported twice.
                    if (!silent) {
                        sendEmptyMessage(msgLoadSuccess);
                    }
                    break;
                case msgLoadFailure: {
                    PluginConfig.INSTANCE.removeDownloadPlugin(pluginName);
                    dismissLoading();
                    if (callback != null && !silent) {
                        // msg.obj must be a LoadError here; unzipPlugin always posts one with this
                        // code.
                        callback.pluginLoadFailure((LoadError) msg.obj);
                    }
                    break;
                }
                case msgDownloadFailure:
                    PluginConfig.INSTANCE.removeDownloadPlugin(pluginName);
                    dismissLoading();
                    if (callback != null && !silent) {
                        callback.pluginLoadFailure(LoadError.DOWNLOAD_FAILURE);
                    }
                    break;
                case msgDownloadProgress:
                    break;
                case msgLoadSuccess:
                    if (callback != null) {
                        callback.pluginLoadSuccess();
                    }
                    break;
            }
        }
    };

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        LogUtils.d(TAG, "dismissLoading: ");
    }

    private void downloadPlugin(String url, boolean silent) {
        LogUtils.d(TAG, "downloadPlugin: url = " + url + ", silent = " + silent);
        // Returns early while the same plugin name is still downloading; the silent field keeps
        // the earlier call's value.
        if (PluginConfig.INSTANCE.pluginDownloading(pluginName)) {
            LogUtils.d(TAG, "downloadPlugin: downloading is true");
            return;
        }
        this.silent = silent;
        handler.sendEmptyMessage(msgDownloadStart);
        // The temp zip name ends in pluginName.hashCode(); any leftover file from an earlier run
        // is deleted so the download starts fresh.
        File zipFile = new File(FilePathUtil.INSTANCE.getTempPath(), "pluginBundleZip" + pluginName.hashCode());
        if (FileUtils.isFileExists(zipFile)) {
            FileUtils.delete(zipFile);
        }
        FileUtils.createOrExistsDir(zipFile.getParent());

        // The listener methods only post messages, so they never touch the dialog or the callback
        // directly.
        HttpClient.download(new DownloadSetting() {
            @Override
            public String url() {
                return url;
            }

            @NonNull
            @Override
            public String savePath() {
                return zipFile.getAbsolutePath();
            }
        }, new CommonFileListener() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "onUIProgress: 下载成功...");
                Message message = Message.obtain();
                message.what = msgDownloadSuccess;
                message.obj = zipFile.getAbsolutePath();
                handler.sendMessage(message);
            }

            @Override
            public void onFailed() {
                Message message = Message.obtain();
                message.what = msgDownloadFailure;
                // The handler's download-failure case ignores obj and reports
                // LoadError.DOWNLOAD_FAILURE.
                message.obj = "";
                handler.sendMessage(message);
            }

            @Override
            public void onProgress(long current, long total, int progress) {
                handler.sendMessage(handler.obtainMessage(msgDownloadProgress, progress));
            }
        });
    }

    /**
     * get plugin project json
     *
     * @return json
     */
    public static JSONObject getPluginProject(String bundleName) {
        // Returns null for a null or empty name, a name that resolves outside the plugin
        // directory, a missing folder or project.json, empty content, or JSON that fails to parse.
        if (bundleName == null || "".equals(bundleName)) {
            LogUtils.d(TAG, "getPluginProject: bundleName is null");
            return null;
        }
        File pluginPath = new File(FilePathUtil.INSTANCE.getPluginPath());
        File plugin = new File(pluginPath, bundleName);
        // Rejects names such as "../x" that resolve outside the plugin directory, and "." which
        // resolves to the directory itself.
        if (!isWithinDir(pluginPath, plugin)) {
            LogUtils.d(TAG, "getPluginProject: bundleName is invalid");
            return null;
        }
        if (plugin.exists()) {
            LogUtils.d(TAG, "getPluginProject: plugin is exist");
            File projectJson = new File(plugin, "project.json");
            if (projectJson.exists()) {
                LogUtils.d(TAG, "getPluginProject: project.json is exist");
                String json = FileIOUtils.readFileToString(projectJson);
                if (json != null && !"".equals(json)) {
                    try {
                        return new JSONObject(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d(TAG, "getPluginProject: project.json parse error");
                    }
                }
            }
        }
        return null;
    }

    public PluginLoader(Context context, String pluginName, PluginLoadCallback callback) {
        this.context = context;
        this.pluginName = pluginName;
        this.callback = callback;
    }


    public void load() {
        // With no config model, or no bundle versions below, load returns without calling the
        // callback.
        PluginItemModel model = PluginConfig.INSTANCE.getPluginConfigWithModel(pluginName);
        if (model == null) {
            LogUtils.d(TAG, "load: 暂不支持该设备，请更新您的APP到最新版本");
            return;
        }
        if (model.getBundleVersions() == null || model.getBundleVersions().size() <= 0) {
            LogUtils.d(TAG, "load: model.getBundleVersions() is null");
            return;
        }
        // The arguments are swapped (o2, o1), reversing compareVersion's order so the newest
        // version comes first and the first match in the loop below is taken.
        Collections.sort(model.getBundleVersions(), new Comparator<BundleVersion>() {
            @Override
            public int compare(BundleVersion o1, BundleVersion o2) {
                return VersionUtils.compareVersion(o2.getVersion(), o1.getVersion());
            }
        });
        for (BundleVersion version : model.getBundleVersions()) {
            // A version qualifies unless compareVersion returns 1 for its Android minimum app
            // version against the installed version name; if none qualifies, latestBundle stays
            // null.
            if (VersionUtils.compareVersion(version.getAppMinVersion().getAndroid(), PackageInfoUtils.getVersionName()) != 1) {
                latestBundle = version;
                LogUtils.d(TAG, "load: find latestAvailableBundle : " + latestBundle.getVersion());
                break;
            }
        }
        // Stored for unzipPlugin, which takes the bundle folder name from it.
        this.pluginItem = model;
        File pluginPath = new File(FilePathUtil.INSTANCE.getPluginPath());
        File plugin = new File(pluginPath, model.getBundleName());
        if (!isWithinDir(pluginPath, plugin)) {
            LogUtils.d(TAG, "load: bundleName is invalid");
            return;
        }
        JSONObject project = getPluginProject(model.getBundleName());
        if (project != null) {
            //plugin exist
            LogUtils.d(TAG, "load: plugin is exist");
            // If the installed version_code is listed as force-update, the local copy is deleted
            // and control falls through to a non-silent download.
            if (model.getForceUpdateVersions().contains(project.optString("version_code"))) {
                FileUtils.deleteDir(plugin);
            } else {
                LogUtils.d(TAG, "load: load unzip plugin");
                // The existing copy is reported as loaded at once; if the newest compatible
                // version differs from the installed version_code (default "0"), it is then
                // downloaded silently in the background.
                handler.sendEmptyMessage(msgLoadSuccess);
                //plugin exist, download latest plugin
                if (latestBundle != null) {
                    if (VersionUtils.compareVersion(latestBundle.getVersion(), project.optString("version_code", "0")) != 0) {
                        String url = latestBundle.getDownloadUrl().getAndroid();
                        downloadPlugin(url, true);
                    }
                }
                return;
            }
        }
        if (latestBundle == null) {
            LogUtils.d(TAG, "load: latestAvailableBundle is null");
            dismissLoading();
            // The silent field is still its default false here unless an earlier downloadPlugin
            // call on this instance set it.
            if (callback != null && !silent) {
                callback.pluginLoadFailure(LoadError.APP_VERSION_TOO_OLD);
            }
            return;
        }
        downloadPlugin(latestBundle.getDownloadUrl().getAndroid(), false);
    }


    /**
     * Compares canonical paths so ".." and links are resolved; e.g. base /p with file /p/../x
     * gives /x, which fails the "/p/" prefix. The trailing separator stops a sibling like /p2 from
     * matching, the length check excludes the base itself, and an IOException counts as outside.
     */
    private static boolean isWithinDir(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix) && filePath.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    private void showLoading() {
        // The dialog is created once and reused until dismissLoading clears it; it cannot be
        // cancelled by the user.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage(CommonUtilKt.getStrings(R.string.initialize_title));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        LogUtils.d(TAG, "showLoading: ");
        loadingDialog.show();
    }


    private void unzipPlugin(String zipFilePath) {
        try {
            String md5 = EncryptUtils.fileMd5ToString(zipFilePath);
            // The hash is compared case-insensitively against the Android MD5 of latestBundle; on
            // a mismatch nothing is extracted.
            if (!md5.equalsIgnoreCase(latestBundle.getMd5().getAndroid())) {
                LogUtils.d(TAG, "unzipPlugin: unzip failure : md5 not match" + md5 + "----" + latestBundle.getMd5().getAndroid());
                handler.sendMessage(handler.obtainMessage(msgLoadFailure, LoadError.ZIP_MD5_NOT_MATCH));
                return;
            }
            // The zip is extracted next to itself and must contain a top-level folder named after
            // the bundle, which is then moved into the plugin directory.
            String parent = new File(zipFilePath).getParent();
            File tempBundle = new File(parent, pluginItem.getBundleName());
            File pluginPath = new File(FilePathUtil.INSTANCE.getPluginPath());
            File currentBundle = new File(pluginPath, pluginItem.getBundleName());
            if (!isWithinDir(new File(parent), tempBundle) || !isWithinDir(pluginPath, currentBundle)) {
                LogUtils.d(TAG, "unzipPlugin: unzip failure : bundleName is invalid");
                handler.sendMessage(handler.obtainMessage(msgLoadFailure, LoadError.UNZIP_FAILURE));
                return;
            }
            FileUtils.delete(tempBundle);
            ZipUtils.unzipFile(zipFilePath, parent);
            if (!tempBundle.isDirectory()) {
                LogUtils.d(TAG, "unzipPlugin: unzip failure : bundle folder not found");
                handler.sendMessage(handler.obtainMessage(msgLoadFailure, LoadError.UNZIP_FAILURE));
                return;
            }
            // The installed copy is deleted first so the new folder can take its path.
            FileUtils.deleteDir(currentBundle);
            if (!FileUtils.moveDir(tempBundle, currentBundle)) {
                LogUtils.d(TAG, "unzipPlugin: unzip failure : move bundle failed");
                handler.sendMessage(handler.obtainMessage(msgLoadFailure, LoadError.UNZIP_FAILURE));
                return;
            }
            // The zip is removed only after a successful move.
            FileUtils.deleteFile(zipFilePath);
            LogUtils.d(TAG, "unzipPlugin: unzip success");
            handler.sendEmptyMessage(msgUnzipSuccess);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "unzipPlugin: unzip failure");
            handler.sendMessage(handler.obtainMessage(msgLoadFailure, LoadError.UNZIP_FAILURE));
        }
    }
}
