/*
 * Static facade over the ServerApi singleton for server-region questions, plus local logic that
 * picks a region-specific download URL from a JSON map. Every method except the two download-URL
 * helpers passes its arguments unchanged to ServerApi.getInstance() and returns the result. That
 * means null handling, threading and persistence are decided in ServerApi, not here. Most region
 * checks come in pairs, one taking a Context and one taking a ServerBean. getDownUrl chains the
 * ServerBean checks into an ordered decision, and getDownUrlDefaultCN adds a mainland-China
 * fallback on top of it.
 */
package com.xiaomi.smarthome.frame.server_compact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.xiaomi.smarthome.core.server.ServerApi;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ServerCompact {
    private static final String TAG = "ServerCompact";
    /**
     * These abbreviations are also the keys read from the download_urls JSON, so an entry there
     * must use one of these lowercase codes for getDownUrl to find it.
     */
    public static final String SingaporeAbbreviate = "sg";
    public static final String IndiaAbbreviate = "in";
    public static final String EuropeAbbreviate = "de";
    public static final String ChinaMainLandAbbreviate = "cn";
    public static final String AmericaAbbreviate = "us";
    public static final String RussiaAbbreviate = "ru";
    /**
     * Tests regions in a fixed order and reads the key of the first region that matches. Mainland
     * China and staging are checked first and both read the "cn" key, so a staging server gets the
     * mainland URL. If no region check matches, the result stays "".
     */
    public static String getDownUrl(ServerBean curServer, JSONObject download_urls) {
        // A null map yields "" instead of throwing, so callers can treat a missing map the same as
        // a missing URL.
        if(download_urls==null) return "";
        String downUrl = "";
        // optString returns "" for an absent key, so a matched region with no entry in the map
        // also ends as "".
        if(isChinaMainLand(curServer) || isStaging(curServer))
            downUrl = download_urls.optString(ChinaMainLandAbbreviate);
        else if(isSingapore(curServer))
            downUrl= download_urls.optString(SingaporeAbbreviate);
        else if(isAmerica(curServer))
            downUrl= download_urls.optString(AmericaAbbreviate);
        else if(isEurope(curServer))
            downUrl= download_urls.optString(EuropeAbbreviate);
        else if(isRussia(curServer))
            downUrl= download_urls.optString(RussiaAbbreviate);
        else if(isIndia(curServer))
            downUrl= download_urls.optString(IndiaAbbreviate);

        return downUrl;
    }
    /**
     * Makes the same choice as getDownUrl, but falls back to the "cn" entry when the regional
     * lookup comes back empty. Example: for a server where isAmerica holds and download_urls is
     * {"cn":"a","us":""}, getDownUrl returns "" and this method returns "a".
     */
    public static String getDownUrlDefaultCN(ServerBean curServer, JSONObject download_urls){
        String downUrl = getDownUrl(curServer,download_urls);
        if(TextUtils.isEmpty(downUrl)){
            downUrl = download_urls.optString(ChinaMainLandAbbreviate);
        }
        // Keeps the returned value non-null for callers that use it directly.
        if(downUrl==null) downUrl = "";
        return downUrl;

    }

    public static boolean isStaging(ServerBean bean) {
        return ServerApi.getInstance().isStaging(bean);
    }

    /**
     * The Context and ServerBean overloads sit side by side; getDownUrl relies only on the
     * ServerBean forms, so a region added there needs its ServerBean check.
     */
    public static boolean isInternationalServer(Context context) {
        return ServerApi.getInstance().isInternationalServer(context);
    }

    public static boolean isKorea(Context context) {
        return ServerApi.getInstance().isKorea(context);
    }

    public static boolean isInternationalServer(ServerBean bean){
        return ServerApi.getInstance().isInternationalServer(bean);
    }

    public static boolean isKorea(ServerBean bean) {
        return ServerApi.getInstance().isKorea(bean);
    }

    public static boolean isTW(ServerBean bean) {
        return ServerApi.getInstance().isTW(bean);
    }

    public static boolean isEurope(ServerBean bean) {
        return ServerApi.getInstance().isEurope(bean);
    }

    /**
     * 是否Europe[德国 国际]
     */
    public static boolean isEurope(Context context) {
        return ServerApi.getInstance().isEurope(context);
    }

    public static boolean isChinaMainLand(Context context) {
        return ServerApi.getInstance().isChinaMainLand(context);
    }

    public static boolean isChinaMainLand(ServerBean bean) {
        return ServerApi.getInstance().isChinaMainLand(bean);
    }

    public static boolean isSingapore(ServerBean bean) {
        return ServerApi.getInstance().isSingapore(bean);
    }

    public static boolean isIndia(Context context) {
        return ServerApi.getInstance().isIndia(context);
    }

    public static boolean isIndia(ServerBean bean) {
        return ServerApi.getInstance().isIndia(bean);
    }

    public static boolean isUK(ServerBean curServer) {
        return ServerApi.getInstance().isUK(curServer);
    }

    public static boolean isAmerica(Context ctx) {
        return ServerApi.getInstance().isAmerica(ctx);
    }
    /**
     * 是否American 国际
     */
    public static boolean isAmerica(ServerBean bean) {
        return ServerApi.getInstance().isAmerica(bean);
    }

    public static boolean isUK(Context context) {
        return ServerApi.getInstance().isUK(context);
    }

    public static boolean isRussia(Context context) {
        return ServerApi.getInstance().isRussia(context);
    }
    public static boolean isRussia(ServerBean curServer) {
        return ServerApi.getInstance().isRussia(curServer);
    }

    public static boolean isSingapore(Context ctx) {
        return ServerApi.getInstance().isSingapore(ctx);
    }

    public static boolean isStaging(Context ctx) {
        return ServerApi.getInstance().isStaging(ctx);
    }

    public static boolean isTW(Context ctx) {
        return ServerApi.getInstance().isTW(ctx);
    }

    /**
     * Each of these factories returns ServerApi's ServerBean for one region; the result can be
     * passed to the ServerBean checks above or to saveServer.
     */
    public static ServerBean CN_SERVER() {
        return ServerApi.getInstance().CN_SERVER();
    }
    /**
     * 德国服务器
     */
    public static ServerBean DE_SERVER() {
        return ServerApi.getInstance().DE_SERVER();
    }
    /**
     * 香港服务器
     */
    public static ServerBean HK_SERVER() {
        return ServerApi.getInstance().HK_SERVER();
    }

    /**
     * 印度服务器
     */
    public static ServerBean IN_SERVER() {
        return ServerApi.getInstance().IN_SERVER();
    }

    /**
     * 韩国服务器
     */
    public static ServerBean KR_SERVER() {
        return ServerApi.getInstance().KR_SERVER();
    }

    /**
     * 俄罗斯服务器
     */
    public static ServerBean RU_SERVER() {
        return ServerApi.getInstance().RU_SERVER();
    }
    /**
     * 新加坡服务器
     */
    public static ServerBean SG_SERVER() {
        return ServerApi.getInstance().SG_SERVER();
    }


    /**
     * 测试区服务器
     */
    public static ServerBean ST_SERVER() {
        return ServerApi.getInstance().ST_SERVER();
    }

    /**
     * 中国台湾服务器
     */
    public static ServerBean TW_SERVER() {
        return ServerApi.getInstance().TW_SERVER();
    }

    /**
     * 美国服务器
     */
    public static ServerBean US_SERVER() {
        return ServerApi.getInstance().US_SERVER();
    }

    /**
     * May return null, so callers need a path for when no current server is available.
     */
    @Nullable
    public static ServerBean getCurrentServer(Context context) {
        return ServerApi.getInstance().getCurrentServer(context);
    }

    @Nullable
    public static ServerBean parseCurrentServerFromMMKV(Context context) {
        return ServerApi.getInstance().parseCurrentServerFromMMKV(context);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveServer(Context context, @Nullable ServerBean serverBean) {
         ServerApi.getInstance().saveServer(context,serverBean);
    }

    public static String getCompatOldCountryCode(final ServerBean serverBean) {
        return ServerApi.getInstance().getCompatOldCountryCode(serverBean);
    }

    /**
     * Non-null counterpart of getGlobalSettingLocaleNullable; use the nullable form when a missing
     * locale must be told apart from a returned one.
     */
    @NonNull
    public static Locale getGlobalSettingLocale(Context context) {
        return ServerApi.getInstance().getGlobalSettingLocale(context);
    }

    /**
     * Deprecated listing; getNewBuildInServers is the non-deprecated listing offered alongside it.
     */
    @Deprecated
    public static List<ServerBean> getOldBuildInServers() {
        return ServerApi.getInstance().getOldBuildInServers();
    }

    @Nullable
    public static Locale getGlobalSettingLocaleNullable(Context context) {
        return ServerApi.getInstance().getGlobalSettingLocaleNullable(context);
    }

    @SuppressLint("ApplySharedPref")
    @Deprecated
    public static void saveLocaledServers(Context context, Locale locale, String text) {
        ServerApi.getInstance().saveLocaledServers(context,locale,text);
    }

    @WorkerThread
    public static List<ServerBean> getNewBuildInServers(Locale locale, Context context) {
        return ServerApi.getInstance().getNewBuildInServers(locale,context);
    }

    @Nullable
    public static ServerBean getServerByCountryCode(Context context, String countryCode) {
        return ServerApi.getInstance().getServerByCountryCode(context, countryCode);
    }

    public static String getLocaledServerNameByCountryCode(Context context, String countryCode) {
        return ServerApi.getInstance().getLocaledServerNameByCountryCode(context, countryCode);
    }
}
