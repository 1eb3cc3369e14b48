package com.norlatix.register;

import android.os.Bundle;

/**
 * Takes the WeChat requests and responses that the entry activities receive.
 */
public interface WXEntryCallback {
    void onRequest(int type, Bundle bundle);

    void onResponse(int type, Bundle bundle);
}
