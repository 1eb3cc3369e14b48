/*
 * Tracks which URIs a device registered and which HTTP methods each allows, and lets subclasses
 * run requests on that data. The registration handler fills registeredUris with keys
 * "uri:accessLevel" mapped to a BitSet of method codes, and supportsMethod queries it. saveState
 * writes that map to a Bundle with a version number, and restoreAndRequest reads it back before
 * calling doRequest. A simple state moves from uninitialized to ready through initState and to
 * finished through markFinished.
 */
package com.hp.sdd.nerdcomm.devcom2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.library.charon.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for LEDM support.
 */
class LEDMBase {

    /**
     * Only initState sets READY and only markFinished sets FINISHED; isReady is true in READY
     * alone.
     */
    final static int STATE_READY = 0;
    final static int STATE_UNINITIALIZED = 99;
    final static int STATE_FINISHED = 100;

    private int state = STATE_UNINITIALIZED;
    @NonNull
    protected final Device device;

    private static final String registeredUrisKey = "#LEDMBaseRegisteredURIs";
    private static final String bundleVersionKey = "#LEDBaseBundleVersion";
    /**
     * A saved Bundle whose stored version differs from this value is discarded whole in
     * restoreAndRequest, so this must change whenever the saved layout changes.
     */
    private static final int bundleVersion = 2;
    /**
     * Insertion order matters: the fallback scan in supportsMethod returns the earliest registered
     * key that matches.
     */
    final LinkedHashMap<String, BitSet> registeredUris =
            new LinkedHashMap<String, BitSet>();

    @Nullable
    private final URIRegistrationHandler uriRegistrationHandler =
            new URIRegistrationHandler() {
                @Override
                public void onUriRegistered(String uri, String accessLevel,
                                            @Nullable List<String> methods) {
                    // Skipped only when both parts are empty; a URI with no access level is still
                    // stored under "uri:".
                    if (TextUtils.isEmpty(uri) && TextUtils.isEmpty(accessLevel))
                        return;
                    BitSet methodSet = new BitSet();
                    // Unknown method names are dropped. For example, ["PUT","PATCH"] sets only bit
                    // 2, and ["PATCH"] alone falls back to GET, bit 1. Registering the same key
                    // again replaces its set.
                    if (methods != null) {
                        Integer methodInt;
                        for (String method : methods) {
                            methodInt = httpMethodCodes.get(method);
                            if (methodInt != null)
                                methodSet.set(methodInt.intValue());
                        }
                    }
                    // default to GET when no known method was given
                    if (methodSet.isEmpty())
                        methodSet.set(httpMethodCodes.get("GET").intValue());
                    registeredUris.put(buildUriKey(uri, accessLevel), methodSet);
                }
            };

    /**
     * Codes 1 to 4 serve as BitSet indices, so bit 0 is never set. The map is unmodifiable after
     * static initialization.
     */
    @NonNull
    static final Map<String, Integer> httpMethodCodes;

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("GET", 1);
        map.put("PUT", 2);
        map.put("POST", 3);
        map.put("DELETE", 4);
        httpMethodCodes = Collections.unmodifiableMap(map);
    }


    LEDMBase(@NonNull Device device) {
        this.device = device;
    }

    /**
     * Ignores the list and always reports the bundle version, 2.
     */
    int getHandlerVersion(ArrayList<Object> messageList) {
        return bundleVersion;
    }

    void markFinished() {
        state = STATE_FINISHED;
    }

    @Nullable
    Bundle getSavedState() {
        return null;
    }

    /**
     * Calling this again does not reset anything: a finished object stays finished and returns
     * STATE_FINISHED.
     */
    int initState() {
        if (state != STATE_UNINITIALIZED)
            return state;
        state = STATE_READY;       // do not have anything the needs initialization for now.
        return STATE_READY;
    }

    final int restoreAndRequest(String uri, String method, ManifestParser messageFormat,
                                @Nullable Bundle savedState) {
        if (savedState != null) {
            // A Bundle without the version key yields 0 from getInt, which also counts as a
            // mismatch.
            int saveVersion = savedState.getInt(bundleVersionKey);
            if (saveVersion != bundleVersion)
                savedState = null;
            else if (savedState.containsKey(registeredUrisKey)) {
                Serializable savedUris = savedState.getSerializable(registeredUrisKey);
                // The saved entries are merged into any existing ones, and saved keys overwrite
                // matching keys. A value of any other type voids the whole saved state, so
                // doRequest receives null.
                if (savedUris instanceof HashMap) {
                    //noinspection unchecked
                    registeredUris.putAll((HashMap<String, BitSet>) savedUris);
                } else
                    savedState = null;
            }
        }
        return doRequest(uri, method, messageFormat, savedState);
    }

    /**
     * The base version does no request and returns a fixed code; subclasses supply the real work.
     */
    int doRequest(String uri, String method, ManifestParser messageFormat,
                  Bundle savedState) {
        return 57005;
    }

    @NonNull
    final Bundle saveState() {
        // Subclass extras come first. The version is always added, but the URI map only when it is
        // non-empty.
        Bundle result = getSavedState();
        if (result == null)
            result = new Bundle();
        result.putInt(bundleVersionKey, bundleVersion);
        if (!registeredUris.isEmpty()) {
            result.putSerializable(registeredUrisKey, registeredUris);
        }
        return result;
    }

    void onUriChanged(String uri) {
    }

    void onClose() {
    }

    void onReset() {
    }

    /**
     * Null parts become empty strings, so ("/x", null) gives "/x:" and (null, null) gives ":".
     */
    @NonNull
    String buildUriKey(@Nullable String uri, @Nullable String accessLevel) {
        if (uri == null)
            uri = "";
        if (accessLevel == null)
            accessLevel = "";
        return String.format(Locale.US, "%s:%s", uri, accessLevel);
    }

    /**
     * Unknown or empty methods return false. The exact key is used only when both uri and
     * accessLevel are given. Otherwise, or on a miss, the first key that starts with uri or ends
     * with accessLevel wins. For example, uri "/a" also matches a key "/ab:admin", because this is
     * a prefix test.
     */
    public final boolean supportsMethod(String method, @NonNull String uri,
                                        @NonNull String accessLevel) {
        if (TextUtils.isEmpty(method))
            return false;
        Integer searchMethod = httpMethodCodes.get(method);
        if (searchMethod == null)
            return false;
        BitSet supportedMethods = null;
        boolean hasUri = !TextUtils.isEmpty(uri);
        boolean hasAccessLevel = !TextUtils.isEmpty(accessLevel);
        if (hasUri && hasAccessLevel) {
            supportedMethods = registeredUris.get(buildUriKey(uri, accessLevel));
        }
        // fall back to the first key matching either part
        if (supportedMethods == null) {
            for (String key : registeredUris.keySet()) {
                if ((hasUri && key.startsWith(uri)) ||
                        (hasAccessLevel && key.endsWith(accessLevel))) {
                    supportedMethods = registeredUris.get(key);
                    break;
                }
            }
        }
        return (supportedMethods != null) && supportedMethods.get(searchMethod.intValue());
    }

    /**
     * The Message uses servicing as what and 8 as arg1, with no target or payload.
     */
    @Nullable
    Message createMessage(int servicedBy, Object data, int servicing) {
        return Message.obtain(null, servicing,
                8, 0,
                null);
    }

    /**
     * When the device is null, the callback is sent a Message with what=servicing and arg1=3, and
     * false is returned.
     */
    protected static boolean checkDevice(@Nullable Device device, int servicing, @Nullable RequestCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.requestResult(null,
                        Message.obtain(null, servicing,
                                3, 0,
                                null));
            }
            return false;
        }
        return true;
    }

    @NonNull
    String[] getRequiredUris() {
        return new String[0];
    }

    @NonNull
    String[] getIdentityUris() {
        return new String[0];
    }

    /**
     * Equality and hashing depend only on identity URIs. The base returns an empty array, so any
     * two instances that keep it are equal and share a hash.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(getIdentityUris());
    }

    @Override
    public boolean equals(Object obj) {
        return ((obj instanceof LEDMBase) && (Arrays.equals(getIdentityUris(), ((LEDMBase) obj).getIdentityUris())));
    }

    @Nullable
    final URIRegistrationHandler getUriRegistrationHandler() {
        return uriRegistrationHandler;
    }

    final boolean isReady() {
        return (state == STATE_READY);
    }

}
