/*
 * Single-method callback interface; onGranted takes no arguments and returns nothing.
 */
package com.gallanor.common_config.permission.itf;

public interface EasyPermissionListener {

    void onGranted();
}
