/*
 * Builds the signed common parameters for each request and provides helpers that split a
 * dash-formatted string into two parts. getCommonParams puts a timestamp in seconds, a random
 * nonce, the app key, a signature and the user id into an insertion-ordered map. The signature
 * hashes the map in its current order, so reordering the put calls changes it.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import com.sensorsdata.analytics.android.sdk.data.DbUtil;
import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager;
import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.MD5Util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class ParamUtils {

    public static Map<String, String> getCommonParams(Map<String, String> old) {
        long fatime = getTimeStamp();
        String nonce = UUID.randomUUID().toString();

        Map<String, String> newmap = new LinkedHashMap<>();
        newmap.put(CharUtils.getParamsKey(0), String.valueOf(fatime));
        newmap.put(CharUtils.getParamsKey(1), nonce);
        //app_key
        newmap.put(CharUtils.getParamsKey(5), AppUtils.AppKey);
        // The signature is computed before the signature and user-id entries are added, so only
        // the first three entries are signed, in insertion order.
        String app_platformStr = getPlatform(newmap, DbUtil.nat_d(AppUtils.AppSecret).trim());
        newmap.put(CharUtils.getParamsKey(3), app_platformStr);
        //用户id
        newmap.put(CharUtils.getParamsKey(9), TMOPhotoCorrectionManager.getInstance().getUId());
        return newmap;
    }


    /**
     * The secret is prepended with no separator, then each entry is added as key=value&, and the
     * last & is dropped before MD5. For example, secret s with entries a=1 and b=2 hashes
     * sa=1&b=2.
     */
    private static String getPlatform(Map<String, String> map, String AppSecret) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AppSecret);
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            stringBuilder.append(stringStringEntry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(stringStringEntry.getValue());
            stringBuilder.append("&");
        }
        return MD5Util.getMD5Code(stringBuilder.substring(0, stringBuilder.length() - 1));
    }

    //平台上传拼接部分
    public static String[] getPlatformList(String paramsStr) {
        String keySign = "";
        String value0 = "";
        int len3 = paramsStr.length();
        // Splits the input into the first 24 characters, a middle part and the last 28; an input
        // shorter than 52 characters makes substring throw.
        String Sign = paramsStr.substring(0, 24);
        String value1 = paramsStr.substring(24, len3 - 24 - 4);
        String end = paramsStr.substring(len3 - 24 - 4, len3);
        String[] arraySign = Sign.split("-");
        StringBuilder stringBuilder = new StringBuilder();
        // In the head, the third dash-separated piece is skipped; in the tail, the second-to-last
        // piece is skipped. The middle part is returned unchanged as the first element and the
        // joined pieces as the second.
        for (int i = 0; i < arraySign.length; i++) {
            if (i == 2) {
                continue;
            }
            stringBuilder.append(arraySign[i].trim());
        }

        String[] ends = end.split("-");
        for (int i = 0; i < ends.length; i++) {
            if (i == ends.length - 2) {
                continue;
            }
            stringBuilder.append(ends[i].trim());
        }

        keySign = stringBuilder.toString();
        value0 = value1;
        return new String[]{value0, keySign};
    }

    public static String[] getPlatformList2(String value) {
        StringBuilder keySign0 = new StringBuilder();
        StringBuilder value0 = new StringBuilder();
        // Pieces 0 to 3 and the last four go to the key, except index 2 and the second-to-last.
        // The rest are rejoined with dashes as the value, e.g. with 10 pieces the value is p4-p5
        // and the key is p0p1p3p6p7p9. The input needs more than eight pieces, or the substring(0,
        // -1) at the end throws.
        String[] strs = value.split("-");
        for (int i = 0; i < strs.length; i++) {
            if (i <= 3) {
                if (i != 2) {
                    keySign0.append(strs[i]);
                }
                continue;
            }
            if (i >= strs.length - 4) {
                if (i != strs.length - 2) {
                    keySign0.append(strs[i]);
                }

            } else {
                value0.append(strs[i]);
                value0.append("-");
            }
        }
        return new String[]{value0.substring(0, value0.length() - 1), keySign0.toString()};

    }

    /**
     * 按key顺序拼接参数
     */
    private static String sign(TreeMap<String, String> params) {
        // TreeMap iterates keys in ascending order, so the result does not depend on insertion
        // order; an empty map yields an empty string.
        StringBuilder paramStr = new StringBuilder();
        for (Map.Entry<String, String> kv : params.entrySet()) {
            paramStr.append(kv.getKey())
                    .append("=")
                    .append(kv.getValue())
                    .append("&");
        }
        if (paramStr.length() > 0) {
            return paramStr.substring(0, paramStr.length() - 1);
        }
        return paramStr.toString();
    }

    //获取时间戳
    private static long getTimeStamp() {
        // Integer division truncates to whole seconds, e.g. 12345678 ms gives 12345.
        return ServerTimeUtils.getCurrentTime() / 1000;
    }
}
