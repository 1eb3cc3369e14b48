// Stand-in for the UMS unified pay SDK (vendor jar, served by no registry). Payment is not
// rebuilt: k() sends no request and takes no money, so the order stays unpaid and the
// cashier's trade query says so. c() has no WeChat app id to give.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static UnifyPayPlugin sInstance;
    private UnifyPayRequest mLastRequest;

    /** The shared plugin. */
    public static synchronized UnifyPayPlugin d(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    /** Releases the pending request. */
    public void a() {
        mLastRequest = null;
    }

    /** WeChat app id the plugin was set up with. */
    public String c() {
        return null;
    }

    /** Sends a pay request. */
    public void k(UnifyPayRequest request) {
        mLastRequest = request;
    }
}
