/*
 * Keeps a history of Wi-Fi entries in one shared-preferences file named PREF_NAME, storing each
 * WifiEntity as a Gson JSON string keyed by its BSSID. save writes or overwrites an entry, while
 * update and remove only touch keys already present. The queries deserialize every stored value
 * and either collect them all or match on SSID. Because the key is the BSSID, two entries with the
 * same BSSID replace each other, but several entries may share one SSID.
 */
package com.gallanor.connectdevice.xiaomi.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WifiHistoryHelper {
    private static final String TAG = "WifiHistoryHelper";
    public static final String PREF_NAME = "pref_wifi_history";

    /**
     * 保存
     */
    public static void save(Context context, WifiEntity entity) {
        // A null entity is ignored; otherwise any entry already stored under the same BSSID is
        // replaced.
        if (entity == null)
            return;

        SharedPreferencesHelper prefs = getPrefs(context);
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        prefs.putString(entity.getBssid(), json);
    }

    /**
     * 清空所有
     */
    public static void clear(Context context) {
        SharedPreferencesHelper prefs = getPrefs(context);
        prefs.clear();
    }

    /**
     * 更新操作
     */
    public static void update(Context context,WifiEntity entity) {
        if (entity == null) {
            return;
        }
        SharedPreferencesHelper prefs = getPrefs(context);
        // Unlike save, update never creates an entry: an unknown BSSID leaves the file unchanged.
        boolean isExist = prefs.contains(entity.getBssid());
        if (isExist) {
            Gson gson = new Gson();
            String json = gson.toJson(entity);
            prefs.putString(entity.getBssid(), json);
        }

    }

    /**
     * 根据ssid查询
     */
    public static WifiEntity findBySsid(Context context,String ssid) {
        SharedPreferencesHelper prefs = getPrefs(context);
        // Deserializes every value in turn and returns the first whose SSID matches. When several
        // BSSIDs share an SSID, the map's iteration order decides which one wins. ssid must not be
        // null.
        Map<String, ?> map = prefs.getAll();
        if (map == null || map.size() <= 0) {
            return null;
        }
        Iterator entries = map.entrySet().iterator();
        Gson gson = new Gson();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String json = (String) entry.getValue();
            WifiEntity entity = gson.fromJson(json, WifiEntity.class);
            if (ssid.equals(entity.getSsid())) {
                return entity;
            }
        }
        return null;
    }


    /**
     * 查询列表
     */
    public static List<WifiEntity> getAll(Context context) {
        SharedPreferencesHelper prefs = getPrefs(context);
        List<WifiEntity> list = new ArrayList<>();
        Map<String, ?> map = prefs.getAll();
        // An empty file yields an empty list rather than null, unlike findBySsid; the list order
        // follows the map's iteration order.
        if (map == null || map.size() <= 0) {
            return list;
        }
        Iterator entries = map.entrySet().iterator();
        Gson gson = new Gson();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String json = (String) entry.getValue();
            WifiEntity entity = gson.fromJson(json, WifiEntity.class);
            list.add(entity);
        }
        return list;
    }

    /**
     * 删除其中一个
     */
    public static void remove(Context context,WifiEntity entity) {
        if (entity == null)
            return;
        SharedPreferencesHelper prefs = getPrefs(context);
        // The contains check makes removing an entry that isn't stored a no-op.
        boolean isExist = prefs.contains(entity.getBssid());
        if (isExist) {
            prefs.remove(entity.getBssid());
        }
    }

    /**
     * A new helper is built on each call from PREF_NAME alone; the context argument is not used.
     */
    private static SharedPreferencesHelper getPrefs(Context context) {
        return new SharedPreferencesHelper(PREF_NAME);
    }
}
