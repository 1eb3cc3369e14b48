package com.hp.mobile.scan.sdk.impl.escl;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Class that always allows to pass Host name verification.
 *
 */
@SuppressLint("BadHostnameVerifier")
class AllPassHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
