/*
 * Wraps AuthManager.initIDCardScan with a static guard that lets it run successfully only once.
 * After a success, later calls return the stored result without authorizing again. A failure is
 * stored but leaves the guard off, so the next call tries again. releaseRecognizer releases the
 * native canvas and resets the guard. Some constants here hide AuthManager's constants of the same
 * name with different values.
 */
package com.pelrofen.pdf;

import android.app.Application;

import com.pelrofen.pdfengine.PDF_Engine;

public abstract class BaseSdk extends AuthManager {

    public static final int AUTH_SUCCESS = 0;
    /**
     * AuthManager uses 102 for this name. A null key returns -1 here without any authorization.
     */
    public static final int ERROR_APP_KEY = -1;
    public static final int ERROR_APP_INFO = -2;
    public static final int ERROR_EXPIRED = -3; //app key 过期
    public static final int ERROR_DEVICE_NUM_LIMITED = 104;
    public static final int ERROR_APP = 205;
    public static final int INTERNET_ERROR = 204;
    public static final int SERVER_ERROR = 203;
    public static final int ERROR_INNER = 202;
    public static final int ERROR_SIGNATURE = 201;
    public static final int ERROR_PACKAGENAME = 101;

    private final String PREFERENCE_NAME = "ISBaseSDK";
    private final String KEY_DEVICEID = "DEVICEID";
    private final String KEY_AUTHINFO = "AUTHINFO";
    private static final String TAG = "ISBaseSDK";
    private static boolean sHasInit = false;
    /**
     * Static, so it is shared by every subclass instance and returned while sHasInit is set.
     */
    private static int mInitResult = AUTH_SUCCESS;

    public int initRecognizer(Application application, String key) {
        int ret = AUTH_SUCCESS;
        if (!sHasInit) {
            if (key == null) {
                ret = ERROR_APP_KEY;
            } else {
                ret = super.initIDCardScan(application, key);
                mInitResult = ret;
                if (ret == AUTH_SUCCESS) {
                    sHasInit = true;
                }
            }
        } else {
            ret = mInitResult;
        }
        return ret;
    }

    public void releaseRecognizer() {
        PDF_Engine.getInstance().releaseCanvas();
        sHasInit = false;
    }

}
