/*
 * Converts a Bluetooth MAC into the Wi-Fi MAC one lower, and unpacks JSON replies that carry their
 * data under a "result" key. That data is either an object whose key underscores become hyphens or
 * an array of small objects. Results reach callers as return values or through IotCallback
 * onSuccess and onFailure.
 */
package com.gallanor.hiotservice.utils;

import android.text.TextUtils;

import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;

import java.math.BigInteger;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    /**
     * 由蓝牙mac计算wifi的mac（数值减1）
     * @param bleMac 蓝牙mac
     * @return wifi的mac
     */
    public static String bleMacToWifiMac(String bleMac) {
        LogUtils.w("getMacFromBleMac bleMac = " + bleMac);
        // Input shorter than 17 characters returns an empty string. Longer input keeps only its
        // first 17 characters, and the separators at positions 2, 5, 8, 11 and 14 are dropped
        // without checks.
        if (TextUtils.isEmpty(bleMac)|| bleMac.length()<17) {
            LogUtils.e("getMacFromBleMac 值错误 bleMac = " + bleMac);
            return "";
        }
        String bleMacEnd = bleMac.substring(0, 2) + bleMac.substring(3, 5) + bleMac.substring(6, 8)
                + bleMac.substring(9, 11) + bleMac.substring(12, 14) + bleMac.substring(15, 17);
        LogUtils.d("getMacFromBleMac bleMacEnd = " + bleMacEnd);
        // Example: AA:BB:CC:DD:EE:00 gives AABBCCDDEE00, minus 1 is AABBCCDDEDFF, output
        // AA:BB:CC:DD:ED:FF. Non-hex digits make BigInteger throw NumberFormatException, which is
        // not caught here.
        String wifiMacEnd = new BigInteger(bleMacEnd, 16).subtract(new BigInteger("1")).toString(16).toUpperCase();
        // 补齐被去掉的前导0
        while (wifiMacEnd.length() < 12) {
            // Example: 00:00:00:00:00:10 minus 1 prints as F and is padded to 00000000000F before
            // the colons are put back.
            wifiMacEnd = "0" + wifiMacEnd;
        }
        LogUtils.d("getMacFromBleMac wifiMacEnd = " + wifiMacEnd);

        String wifiMac = wifiMacEnd.substring(0, 2) + ":" + wifiMacEnd.substring(2, 4) + ":" + wifiMacEnd.substring(4, 6)
                + ":" + wifiMacEnd.substring(6, 8) + ":" + wifiMacEnd.substring(8, 10) + ":" + wifiMacEnd.substring(10, 12);
        LogUtils.w("getMacFromBleMac wifiMac = " + wifiMac);
        return wifiMac;
    }

    /**
     * 取出 result 对象，key 中的 _ 替换为 -
     */
    public static <T> String normalizeResultKeys(String value) {
        LogUtils.e("result==>"+value);
        // Returns only the inner object: {"result":{"wifi_ssid":"x"}} gives {"wifi-ssid":"x"}. A
        // missing or non-object result, or any other failure, returns an empty string.
        try {
            JSONObject object = new JSONObject(value);
            JSONObject resultObject = object.getJSONObject("result");
            Iterator it = resultObject.keys();
            JSONObject rM=new JSONObject();
            while(it.hasNext()) {
                String key = it.next().toString();
                rM.put(key.replace("_","-"),resultObject.get(key));
            }
            return rM.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * 处理形如 {"result": {"bssid": "", "ssid": ""}} 的结果
     * result 为对象时 key 中的 _ 替换为 - 后解析，否则直接回调
     */
    @SuppressWarnings("unchecked")
    public static <T> void handleResultObject(String result, IotCallback<T> callback) {
        LogUtils.e("result==>"+result);
        try {
            JSONObject object = new JSONObject(result);
            // A missing "result" throws JSONException and becomes onFailure(-1, ...); a non-object
            // value such as a string or array is cast to T and passed on as it is.
            if (object.get("result") instanceof JSONObject) {
                JSONObject resultObject = object.getJSONObject("result");
                Iterator it = resultObject.keys();
                JSONObject rM=new JSONObject();
                while(it.hasNext()) {
                    String key = it.next().toString();
                    rM.put(key.replace("_","-"),resultObject.get(key));
                }
                callback.onSuccess(HiotCallMethodUtils.parseResponse(callback, rM.toString()));
            } else {
                callback.onSuccess((T)object.get("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(-1, e.toString());
        }
    }


    /**
     * 处理形如 {"result": [{"bssid": ""},{"ssid": ""}]} 的结果
     * 取第一个元素中指定 key 的值
     */
    public static <T> void handleResultArray(String result, String rtKey, IotCallback<T> callback) {
        try {
            // key 中的 "-" 替换为 "_"
            rtKey=rtKey.replace("-","_");
            JSONObject jObject = new JSONObject(result);
            JSONArray jsonArray = jObject.getJSONArray("result");
            if (jsonArray.length()>0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                // An error_code in the first element goes to onFailure as the code. Otherwise that
                // element's rtKey value goes to onSuccess, and a missing key throws JSONException,
                // which becomes onFailure(-1, ...).
                if (jsonObject.has("error_code")) {
                    callback.onFailure(jsonObject.getInt("error_code"), "result data null");
                } else {
                    callback.onSuccess((T) jsonArray.getJSONObject(0).get(rtKey));
                }
            } else {
                callback.onFailure(-1, "result data null");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * 解析打印机状态，出错时返回 null
     * @param result
     * @return
     */
    public static PrinterStatusEntity parsePrinterStatus(String result) {
        // The three fields come from separate elements: state from index 0, sub state from 1 and
        // alerts from 2. Fewer than three elements throws JSONException and returns null, and an
        // error_code in the first element or an empty array also returns null.
        try {
            JSONObject jObject = new JSONObject(result);
            JSONArray jsonArray = jObject.getJSONArray("result");
            if (jsonArray.length()>0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject.has("error_code")) {
                    jsonObject.getInt("error_code");
                } else {
                    Integer printer_state=jsonArray.getJSONObject(0).getInt("printer_state");
                    Integer printer_sub_state=jsonArray.getJSONObject(1).getInt("printer_sub_state");
                    String printer_state_alerts=jsonArray.getJSONObject(2).getString("printer_state_alerts");
                    return (new PrinterStatusEntity(printer_state,printer_sub_state,printer_state_alerts,0));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析打印机状态并通过回调返回
     * @param result
     */
    public static void parsePrinterStatusCallback(String result,IotCallback<PrinterStatusEntity> callback) {
        // Reads the same fields as parsePrinterStatus. An error_code goes to onFailure with that
        // code, and an empty array or any JSONException goes to onFailure with -1.
        try {
            JSONObject jObject = new JSONObject(result);
            JSONArray jsonArray = jObject.getJSONArray("result");
            if (jsonArray.length()>0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject.has("error_code")) {
                    int errorCode = jsonObject.getInt("error_code");
                    callback.onFailure(errorCode, "result data null");
                } else {
                    Integer printer_state=jsonArray.getJSONObject(0).getInt("printer_state");
                    Integer printer_sub_state=jsonArray.getJSONObject(1).getInt("printer_sub_state");
                    String printer_state_alerts=jsonArray.getJSONObject(2).getString("printer_state_alerts");
                    PrinterStatusEntity entity =new PrinterStatusEntity(printer_state,printer_sub_state,printer_state_alerts,0);
                    callback.onSuccess(entity);
                }
            } else {
                callback.onFailure(-1, "result data null");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage());
        }
    }
}
