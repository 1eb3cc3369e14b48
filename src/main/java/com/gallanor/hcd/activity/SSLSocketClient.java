/*
 * Builds TLS helpers that do no checking. One is a HostnameVerifier that accepts any host. Another
 * is an X509TrustManager whose check methods return without throwing. The third is an
 * SSLSocketFactory whose context uses that trust manager as its only one. Callers pair the factory
 * with the verifier and manager, so a connection never fails on certificate or hostname checks.
 */
package com.gallanor.hcd.activity;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SSLSocketClient {
    //创建信任所有域名的HostnameVerifier
    public static HostnameVerifier createTrustAllHostnameVerifier(){
        // Trust all hostnames
        HostnameVerifier trustAllHostnameVerifier = new HostnameVerifier() {
            // Ignores both the hostname and the session, so any peer name passes.
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                //返回验证hostname 为true
                return true;
            }
        };
        // A new anonymous instance is made on every call; nothing is cached.
        return trustAllHostnameVerifier;
    }
    //提供创建SSLSocketFactory的方法
    public static SSLSocketFactory createSslSocketFactory(){
        // Stays null only if an exception is thrown, and in that case the method throws instead of
        // returning.
        SSLSocketFactory ssfFactory = null;
        try {
            // 创建SSLContext
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // A null key-manager array means no client certificate is offered. The trust managers
            // come from createTrustManagers, so server chains are judged only by the manager
            // below.
            sslContext.init(null,createTrustManagers(),new SecureRandom());
            //创建SSLSocketFactory
            // Generate SocketFactory from SSLContext
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Wraps the checked NoSuchAlgorithmException or KeyManagementException, so callers
            // need no try block and never get a null factory.
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }
    //创建管理证书的 TrustManager
    private static TrustManager[] createTrustManagers(){
        //信任所有证书
        return new TrustManager[]{createTrustAllManager()};
    }
    //创建TrustManager
    public static X509TrustManager createTrustAllManager() {
        // Neither check method throws, and under the X509TrustManager contract that means every
        // client and server chain is accepted, including an empty or null one.
        X509TrustManager trustAllManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {

            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // An empty array means no issuer is advertised as accepted.
                return new X509Certificate[0];
            }
        };
        return trustAllManager;
    }

}
