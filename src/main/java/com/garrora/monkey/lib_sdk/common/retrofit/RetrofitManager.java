/*
 * Singleton that builds the shared OkHttp client and Retrofit instances and keeps a registry of
 * RxJava disposables grouped by tag. Each request passes through ParamsInterceptor, then
 * rebuildRequest, which adds the JSON, form, User-Agent and version headers, and finally a logger
 * that prints the body only in debug builds. Two Retrofit instances, one for the Ksb host and one
 * for the correction host, are created together the first time either is asked for, and they share
 * a single client. Presenters add disposables under their own tag and call clearDisposable with
 * that tag on detach, which cancels only their own calls. All registry access runs through
 * synchronized static methods.
 */
package com.garrora.monkey.lib_sdk.common.retrofit;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garrora.monkey.lib_sdk.common.retrofit.request.ParamsInterceptor;
import com.garrora.monkey.lib_sdk.utils.AppInfoUtils;
import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;
import com.garrora.monkey.lib_sdk.utils.NetworkUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// Retrofit 管理类
public class RetrofitManager {
    // 请求接口 默认类型
    public static final int TYPE_DEFAULT = 0;
    // 评改域名
    public static final int TYPE_CORRECTION = 1;
    // Ksb 域名
    public static final int TYPE_KSB = 3;
    /**
     * Keyed by tag and touched only inside the synchronized static methods. Each presenter
     * instance has its own tag, so clearing it cancels only that instance's calls.
     */
    private HashMap<Object, List<Disposable>> disposables = new HashMap<>();
    private Random random = new Random();
    /**
     * Both are created in the same pass and share one OkHttpClient, Gson and call adapter, so they
     * share timeouts and interceptors.
     */
    private Retrofit retrofitKsb, retrofitCorrection;

    //
    // 静态内部类安全的懒汉模式单例
    //
    private static class APIServiceHolder {
        /**
         * The holder class loads only on the first getInstance call, which makes creation lazy,
         * while class initialization lets it happen only once.
         */
        private static final RetrofitManager instance = new RetrofitManager();
    }

    /**
     * 添加 disposable 到 map 中 以类似 presenter 的 tag 为 key
     *
     * @param tag       tag
     * @param disposable disposable
     */
    public synchronized static void addDisposable(Object tag, Disposable disposable) {
        // Creates the list on first use for a tag; adding the same disposable twice stores it
        // twice.
        HashMap<Object, List<Disposable>> disposablesMap = getInstance().disposables;
        List<Disposable> list = disposablesMap.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            disposablesMap.put(tag, list);
        }
        list.add(disposable);
    }

    /**
     * disposableMap 中清除disposable
     *
     * @param tag tag
     */
    public synchronized static void clearDisposable(Object tag) {
        // Disposes each entry that is still live but leaves the list in the map, so later
        // addDisposable calls with the same tag append to the old list of disposed entries.
        try {
            List<Disposable> list = getInstance().disposables.get(tag);
            if (list == null) {
                return;
            }
            for (Disposable disposable : list) {
                // 未取消订阅的取消订阅
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    /**
     * 提供 OkHttpClient
     * @return okhttpClient
     */
    public synchronized OkHttpClient provideOkHttpClient() {
        // Each call builds a new client; provideRetrofit calls it only when the Retrofit pair is
        // built, so one client is shared in practice.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS); // 连接超时时间
        builder.readTimeout(30L, TimeUnit.SECONDS);  // 读取超时时间
        builder.writeTimeout(30L, TimeUnit.SECONDS); // 写入超时时间
        // Application interceptors run in the order added, so the logger added last sees the
        // request after ParamsInterceptor and rebuildRequest have changed it.
        builder.addInterceptor(new ParamsInterceptor());
        // 重写请求 ，config url and header
        builder.addInterceptor(chain -> rebuildRequest(chain));

        // 添加日志
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 大于3000字符 分段打印 logcat 默认只能打印4000字符
                if (message.length() > 3000) {
                    int maxLogSize = 3000;
                    for (int i = 0; i < message.length(); i += maxLogSize) {
                        int end = i + maxLogSize;
                        if (end < message.length()) {
                            Log.i("OkHttp", message.substring(i, end));
                        } else {
                            Log.i("OkHttp", message.substring(i, message.length()));
                        }
                    }
                } else {
                    Log.i("OkHttp", message);
                }
            }
        });
        /**
         * 控制台请求内容的日志级别
         */
        httpLoggingInterceptor.setLevel(AppUtils.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);
        // Installs a global RxJava error handler each time a client is built; the handler is
        // empty, so undeliverable errors sent to RxJavaPlugins are dropped instead of being
        // rethrown.
        setRxJavaErrorHandler();
        return builder.build();
    }

    private static String encodeHeadInfo(String input) {
        StringBuilder escaped = new StringBuilder();
        int length = input.length();
        for (int i = 0; i < length; i++) {
            char currentChar = input.charAt(i);
            if ((currentChar > 31) && (currentChar < 127))
                escaped.append(currentChar);
            else
                escaped.append(String.format("\\u%04x", (int) currentChar));
        }
        return escaped.toString();
    }

    /**
     * The context argument is used only for the network type, while version and channel come from
     * AppUtils.getContext(); if any lookup throws, the fixed fallback string is returned.
     */
    private static String getUserAgent(Context context) {
        try {
            int versionCode = AppInfoUtils.getVersionCode(AppUtils.getContext());
            String versionName = AppInfoUtils.getVersionName(AppUtils.getContext());
            String deviceModel = android.os.Build.MODEL; // 设备型号
            String deviceBrand = android.os.Build.BRAND; //设备品牌
            String osVerName = android.os.Build.VERSION.RELEASE;   //设备版本
            String cannel = AppInfoUtils.getAppChannel(AppUtils.getContext());
            StringBuilder sb = new StringBuilder();
            //QzSearch/2.2.0(1000)  OSType/1(MI MIX 2;8.0) NetType/4G
            sb.append("QzSearch/").append(versionName);
            sb.append("(").append(versionCode).append(")");
            sb.append(" OSType/").append("1");
            sb.append("(").append(deviceBrand).append(" ").append(deviceModel).append(";").append(osVerName).append(")");
            sb.append(" NetType/").append(NetworkUtil.getNetworkState(context));
            sb.append(" Channel/").append(cannel);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "QzSearch/1.0.0(1)  OSType/1(MI MIX 2;8.0) NetType/4G";
    }

    /**
     * Runs for every request, so the network type and version in the headers are read fresh each
     * time. Concurrent requests build their headers independently of each other.
     */
    private Response rebuildRequest(Interceptor.Chain chain) throws IOException {
        // The URL is rebuilt with its own scheme and host, so it leaves unchanged; addHeader
        // appends, so a header already set upstream would be sent twice.
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl.Builder urlBuilder = url.newBuilder()
                .scheme(url.scheme())
                .host(url.host());
        Request compressedRequest = request.newBuilder()
                .method(request.method(), request.body())
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("User-Agent", encodeHeadInfo(getUserAgent(AppUtils.getContext())))
                .addHeader("X-Qz-Version", AppInfoUtils.getVersionName(AppUtils.getContext()))
                .addHeader("X-Qz-GradeId", "2")
                .url(urlBuilder.build())
                .build();
        // The headers are built on each call, so a change in network type appears in the next
        // request's User-Agent.
        return chain.proceed(compressedRequest);
    }

    /**
     * Removes only the first match; for an unknown tag it first registers an empty list, so the
     * tag then has an entry in the map.
     */
    public static synchronized void removeDisposable(Object tag, Disposable disposable) {
        HashMap<Object, List<Disposable>> disposablesMap = getInstance().disposables;
        List<Disposable> list = disposablesMap.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            disposablesMap.put(tag, list);
        }
        list.remove(disposable);
    }

    public static RetrofitManager getInstance() {
        return RetrofitManager.APIServiceHolder.instance;
    }

    private void setRxJavaErrorHandler() {
        try {
            RxJavaPlugins.setErrorHandler(throwable -> {
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * TYPE_DEFAULT matches no branch below, so it returns the Ksb instance.
     */
    public Retrofit provideRetrofit() {
        return provideRetrofit(TYPE_DEFAULT);
    }

    private Retrofit provideRetrofit(int type) {
        // If either instance is missing, both are rebuilt, and the base URLs are read from
        // AppUtils only at that moment, so later host changes do not apply.
        if (retrofitKsb == null || retrofitCorrection == null) {
            Gson gson = new GsonBuilder().create();
            OkHttpClient mOkHttpClicent = provideOkHttpClient();
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();
            retrofitKsb = new Retrofit.Builder()
                    .client(mOkHttpClicent)
                    .baseUrl(AppUtils.getKsbHost())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJava2CallAdapterFactory)
                    .build();
            retrofitCorrection = new Retrofit.Builder()
                    .client(mOkHttpClicent)
                    .baseUrl(AppUtils.getHost2())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJava2CallAdapterFactory)
                    .build();
        }
        // Only TYPE_CORRECTION picks the correction host; 0, 3 or any other value returns
        // retrofitKsb.
        if(type == TYPE_CORRECTION){
            return retrofitCorrection;
        }
        return retrofitKsb;
    }

    public Retrofit provideCorrectionRetrofit() {
        return provideRetrofit(TYPE_CORRECTION);
    }

    /**
     * TYPE_KSB has no branch of its own and reaches retrofitKsb through the default return.
     */
    public Retrofit provideKsbRetrofit() {
        return provideRetrofit(TYPE_KSB);
    }
}
