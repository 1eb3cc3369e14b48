/*
 * Implements X509TrustManager with client and server checks that return without throwing for any
 * chain, and with null returned as the accepted issuers.
 */
package com.pelrofen.pdf;

import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class AcceptAllTrustManager implements TrustManager ,X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)  {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType){
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
    
}
