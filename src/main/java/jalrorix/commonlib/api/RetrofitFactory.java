/*
 * Builds OssApi clients on one lazily created OkHttpClient that every call shares.
 */
package jalrorix.commonlib.api;

import com.brirafen.lib_net.net.OkHttpClientHelper;
import com.jalrorix.util.network.HostManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Marked volatile so that a thread seeing it non-null also sees the fully built client under
     * the double-checked locking below.
     */
    private static volatile OkHttpClient httpClient;

    private static OkHttpClient getClient() {
        if (httpClient == null) {
            synchronized (RetrofitFactory.class) {
                // Checked again inside the lock because another thread may have built the client
                // while this one waited.
                if (httpClient == null) {
                    httpClient = OkHttpClientHelper.Companion.getInstance().getOkHttpBuilder(true, true).build();
                }
            }
        }
        return httpClient;
    }

    /**
     * Builds a fresh Retrofit on each call, using the base URL HostManager reports after
     * getInstance(), while reusing the single shared OkHttpClient.
     */
    public static OssApi create2(){
        OkHttpClient okHttpClient = getClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        HostManager.getInstance();
        return builder.baseUrl(HostManager.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build().create(OssApi.class);
    }

}
