package com.jalrorix.util.network;

import com.brirafen.lib_net.net.OkHttpClientHelper;

import okhttp3.OkHttpClient;

/** The book SDK's HTTP clients, built on the shared OkHttp set-up that HttpManager initialises. */
public class NetworkManager {

    private static final NetworkManager instance = new NetworkManager();

    public static NetworkManager getInstance() {
        return instance;
    }

    /** A builder with the app cache and the common interceptors; no retry. */
    public OkHttpClient.Builder getClientBuilder(boolean ssl) {
        return OkHttpClientHelper.Companion.getInstance().getOkHttpBuilder(ssl, false);
    }
}
