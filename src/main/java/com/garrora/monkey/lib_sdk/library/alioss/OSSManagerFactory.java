/*
 * Returns one OSSManager per key, creating an OSSManagerImpl on the first request and reusing it
 * after that. Each one is separate from the OSSManager.getInstance() singleton, so it needs its
 * own settings and initialize call.
 */
package com.garrora.monkey.lib_sdk.library.alioss;

import java.util.HashMap;

public class OSSManagerFactory {

    public static HashMap<String, OSSManager> managerHashMap = new HashMap<>();

    public static OSSManager getOSSManager(String key) {
        if (managerHashMap.containsKey(key)) {
            return managerHashMap.get(key);
        } else {
            OSSManager manager = new OSSManagerImpl();
            managerHashMap.put(key, manager);
            return manager;
        }
    }
}
