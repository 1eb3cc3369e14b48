package com.gallanor.mibase.utils;

import com.gallanor.common_config.account.SPFactory;

/**
 * The server environment chosen in the debug menu (0 release, 1 dev, 2 st); MiHomeService's
 * setServerType stores it.
 */
public class ServerEnvironmentUtils {

    public static int getServerType() {
        return (int) SPFactory.localConfig().get("share_preferences_server_type", 0);
    }
}
