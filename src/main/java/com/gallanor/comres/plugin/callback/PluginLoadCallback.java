package com.gallanor.comres.plugin.callback;

/**
 * Reports plugin load outcome; a failure carries the LoadError reason.
 */
public interface PluginLoadCallback {
    void pluginLoadSuccess();
    void pluginLoadFailure(LoadError loadError);
}
