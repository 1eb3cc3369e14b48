/*
 * Holds pay results as Bundles with keys errcode, errDesc and result, in one static map shared
 * across the process and keyed by a caller-chosen result key. Entries stay until removed.
 */
package com.norlatix.channel;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayResultCache {
    public static final Map<String, Bundle> sCachedResultMap = new ConcurrentHashMap<String, Bundle>(); //线程安全

    public static Bundle makeResult(int errcode, String errDesc, String result) {
        Bundle result1 = new Bundle();
        result1.putInt("errcode", errcode);
        result1.putString("errDesc", errDesc);
        result1.putString("result", result);
        return result1;
    }

    /**
     * Replaces any earlier result for the same key; ConcurrentHashMap rejects a null key with
     * NullPointerException.
     */
    public static void cacheResult(String resultKey, int errorCode, String errDesc, String result) {
        Bundle bundle = makeResult(errorCode, errDesc, result);
        sCachedResultMap.put(resultKey, bundle);
    }

    public static Bundle getCacheResult(String resultKey) {
        return sCachedResultMap.get(resultKey);
    }

    public static void removeCacheResult(String resultKey) {
        sCachedResultMap.remove(resultKey);
    }

}
