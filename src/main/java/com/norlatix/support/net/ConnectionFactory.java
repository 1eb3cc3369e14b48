/*
 * Builds plain or account connections for a URL and, unless useBase is false, fills in the shared
 * client parameters. The overloads without useBase pass true.
 */
package com.norlatix.support.net;

import android.content.Context;

import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.data.Client;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.net.AccountToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求工厂
 * 
 */
public class ConnectionFactory {
    /**
     * The values go straight into the map returned by getParamsMap, which creates the parameter
     * set if needed. putAll replaces any existing values stored under the same keys, such as "la"
     * or "version".
     */
    public static void addBaseParameter(Context context, IConnection conn) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("la", Client.getLanguage());
        params.put("co", Client.getCountry());
        params.put("package", Client.getAppInfo().getPackage());
        params.put("apkSign", Client.getAppInfo().getSignature());
        params.put("version", Client.getAppInfo().getVersion());
        params.put("versionCode", Client.getAppInfo().getVersionCode());
        params.put("upaySdkVersion", CommonConstants.SDK_VERSION);
        params.put("phoneType", 1);
        conn.getParamsMap().putAll(params);
    }

    public static IConnection createAccountConnection(Context context, String url, AccountToken account) {
        return createAccountConnection(context, url, account, true);
    }

    public static IConnection createConnection(Context context, String url) {
        return createConnection(context, url, true);
    }

    public static IConnection createAccountConnection(Context context, String url, AccountToken account,
            boolean useBase) {
        IConnection conn = new ConnectionAccount(account);
        // url() throws IllegalArgumentException for a malformed string; for account connections a
        // URL with a query string is rejected and only logged.
        conn = conn.url(url);

        if (useBase) {
            addBaseParameter(context, conn);
        }
        return conn;
    }

    public static IConnection createConnection(Context context, String url, boolean useBase) {
        // Same steps as createAccountConnection, but without the Cookie header and errcode
        // handling that ConnectionAccount adds.
        IConnection conn = new Connection();
        conn = conn.url(url);

        if (useBase) {
            addBaseParameter(context, conn);
        }
        return conn;
    }

}
