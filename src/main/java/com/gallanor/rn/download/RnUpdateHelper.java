package com.gallanor.rn.download;

import android.content.Context;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.IPluginService;
import com.gallanor.comres.plugin.callback.LoadError;
import com.gallanor.comres.plugin.callback.PluginLoadCallback;
import com.gallanor.comres.plugin.model.PluginItemModel;

/**
 * Brings the RN bundle of a plugin up to date before its page opens. The plugin service's loader
 * does the work: it picks the newest bundle this app version may run, downloads it when the
 * unpacked one is missing or older, checks its md5 and unzips it (under its own archive name, with
 * the version in the bundle's project.json).
 */
public class RnUpdateHelper {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;

    private OnRnUpdateListener listener;

    /** The loader runs on the application's context, whichever screen asks. */
    public RnUpdateHelper(Context context) {
    }

    public void setOnRnUpdateListener(OnRnUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * @param pid         the plugin's id in the plugin configuration
     * @param bundleZip   the bundle archive's name (the loader names its own download)
     * @param versionFile the bundle's version file (the loader reads the version from project.json)
     */
    public void checkUpdate(String pid, String bundleZip, String versionFile) {
        IPluginService service = RouterUtil.getPluginService();
        PluginItemModel plugin = service.findPluginByPid(pid);
        if (plugin == null) {
            finished(CODE_FAILURE);
            return;
        }
        service.loadPlugin(plugin.getModel(), new PluginLoadCallback() {
            @Override
            public void pluginLoadSuccess() {
                finished(CODE_SUCCESS);
            }

            @Override
            public void pluginLoadFailure(LoadError loadError) {
                finished(CODE_FAILURE);
            }
        });
    }

    private void finished(int code) {
        if (listener != null) {
            listener.onUpdateFinished(code);
        }
    }

    public interface OnRnUpdateListener {
        void onUpdateFinished(int code);
    }
}
