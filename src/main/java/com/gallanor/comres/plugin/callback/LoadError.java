package com.gallanor.comres.plugin.callback;

/**
 * Reasons passed to PluginLoadCallback.pluginLoadFailure when a plugin load fails.
 */
public enum LoadError {
    DOWNLOAD_FAILURE,
    ZIP_MD5_NOT_MATCH,
    UNZIP_FAILURE,
    APP_VERSION_TOO_OLD
}
