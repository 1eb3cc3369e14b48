/*
 * Signs outgoing OkHttp requests and encrypts or decrypts strings with a shared pair of AES/CBC
 * ciphers. createSign turns the request parameters into a key-sorted a=1&b=2 string, appends the
 * device id and a timestamp/nonce/device-id string, URL-decodes the result and hashes it with
 * MD5Util. encrypt and decrypt build both ciphers through initCipher on first use and run each
 * doFinal under the class lock. Failed decoding, encryption or decryption returns the input string
 * instead of throwing.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SecurityUtil {

    private static Cipher cipher;
    private static Cipher cipherDecrypt;

    /**
     * Create signature according to rules.
     */
    public static String createSign(Request request, String deviceId, String nonce, long timestamp) {
        String params = "";
        // Only a FormBody is signed for POST; any other body, or none, leaves params empty, so
        // only the device and header parts are hashed.
        if (request.method().equals("POST")) {
            RequestBody body = request.body();
            // 仅表单提交参与验签，文件、json体不验签
            if (body instanceof FormBody) {
                FormBody fbody = (FormBody) body;
                Map<String, String> map = formBodyToMap(fbody);
                params = mapToString(map);
            }
        } else if (request.method().equals("GET") || request.method().equals("DELETE") ||
                request.method().equals("PATCH")) {
            // The text after the first '?' is parsed while still percent-encoded, and decodeUrl
            // decodes the assembled string at the end; methods other than POST, GET, DELETE and
            // PATCH sign no parameters.
            String tmp = request.url().uri().toString();
            String[] tmpArray = tmp.split("\\?");
            if (tmpArray.length > 1) {
                params = mapToString(formStringToMap(tmpArray[1]));
            }
        }
        // Example: POST form {b=2, a=1}, deviceId D, nonce N, timestamp 100 and a getIME() result
        // X give 'a=1&b=2Dtimestamp=100&nonce=N&device-id=X' before decoding and MD5.
        params += deviceId;
        params += buildCommonHeader(nonce, timestamp);

        return MD5Util.getMD5Code(decodeUrl(params));
    }

    @NonNull
    private static String buildCommonHeader(String nonce, long timestamp) {
        StringBuilder header = new StringBuilder();
        header.append("timestamp")
                .append("=")
                .append(timestamp)
                .append("&")
                .append("nonce")
                .append("=")
                .append(nonce)
                .append("&")
                .append("device-id")
                .append("=")
                .append(DeviceUtil.getIME());
        return header.toString();
    }

    private static String decodeUrl(String url) {
        // Empty input, or a decoding failure such as a malformed % escape, gives an empty string;
        // URLDecoder also turns '+' into a space.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            String result;
            try {
                result = URLDecoder.decode(new String(url.getBytes(), StandardCharsets.UTF_8), "UTF-8");
            } catch (Exception e) {
                result = "";
            }
            return result;
        }
    }

    /**
     * 对输入字符串进行Base64解码
     *
     * @param src 需要解码的字符串
     * @return 解码后生成的字符串，解码失败时返回原字符串
     */
    public static String decodeBase64(String src) {
        try {
            return new String(Base64.decode(src, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return src;
        }
    }

    private static Map<String, String> formStringToMap(String queryString) {
        Map<String, String> map = new TreeMap<String, String>();
        if (TextUtils.isEmpty(queryString)) {
            return map;
        }

        // Pairs without '=' or with an empty value are dropped, a repeated key keeps its last
        // value, and for 'a=b=c' only 'b' is stored.
        String[] tmpArray = queryString.split("&");
        for (String tmp : tmpArray) {
            String[] tmpArray2 = tmp.split("=");
            if (tmpArray2.length > 1) {
                map.put(tmpArray2[0], tmpArray2[1]);
            }
        }

        return map;
    }

    public static String mapToString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        // Copying into a TreeMap sorts keys in case-sensitive natural order whatever map is
        // passed, so field order does not change the signature; e.g. {b=' 2', a='1'} gives
        // 'a=1&b=2', and an empty map gives ''.
        Map<String, String> keysortMap = new TreeMap<String, String>(map);
        for (Map.Entry<String, String> entry : keysortMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().trim();
            stringBuilder.append("&").append(key).append("=").append(value);
        }
        return stringBuilder.toString().replaceFirst("&", "");
    }

    public static Map<String, String> formBodyToMap(FormBody fbody) {
        Map<String, String> map = new TreeMap<String, String>();
        if (fbody != null) {
            for (int i = 0; i < fbody.size(); i++) {
                map.put(fbody.name(i), fbody.value(i));
            }
        }
        return map;
    }

    public static synchronized void initCipher() {
        // Both ciphers use the same key and IV from AppUtils; exceptions are swallowed, so a
        // failed setup makes the later doFinal throw into the caller's catch.
        SecretKeySpec skeySpec = new SecretKeySpec(AppUtils.getAppSecretKey().getBytes(), "AES");
        try{
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(AppUtils.getAppSecretIV().getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        }catch (Exception e){}

        try{
            cipherDecrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(AppUtils.getAppSecretIV().getBytes());
            cipherDecrypt.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        }catch (Exception e){}
    }

    /**
     * 内部加密
     */
    public static String encrypt(String data) {

        try {
            if(cipher == null){
                synchronized(SecurityUtil.class) {
                if(cipher == null){
                    initCipher();
                        }
                }
            }
            byte[] encryptedValue;
            // A Cipher holds state and is not thread-safe, so the shared instance is used under
            // the class lock; doFinal resets it to its initialised state, which lets one instance
            // serve every call.
            synchronized(SecurityUtil.class) {
                encryptedValue = cipher.doFinal(data.getBytes());
            }
            // Base64.DEFAULT output includes line breaks, which decrypt's DEFAULT decoding
            // accepts.
            encryptedValue = Base64.encode(encryptedValue, Base64.DEFAULT);
            return new String(encryptedValue);

        } catch (Exception e) {
            return data;
        }
    }

    /**
     * 解析URL并生成参数Map对象
     */
    public static Map<String, String> parseUrl(String params) {
        Map<String, String> map = new HashMap<>();
        // Empty input, or input without '?', gives an empty map; 'h/p?a=1' gives host 'h/p' and
        // param 'a=1'.
        if (TextUtils.isEmpty(params)) {
            return map;
        }

        try {
            String[] hostAndParam = params.split("\\?");
            if (hostAndParam.length > 1) {
                map.put("host", hostAndParam[0]);
                map.put("param", hostAndParam[1]);
            }
        } catch (Exception e) {
        }

        return map;
    }

    /**
     * 内部解密
     */
    public static String decrypt(String data) {
        try {
            // Reverses encrypt by Base64-decoding before AES decryption; null or empty input, or
            // any failure, returns the input unchanged.
            if(TextUtils.isEmpty(data)){
                return data;
            }

            if(cipherDecrypt == null){
                synchronized(SecurityUtil.class) {  //保证了同一时刻只有一个线程
                    if (cipherDecrypt == null) {
                        initCipher();
                    }
                }
            }
            byte[] decodedValue;
            synchronized(SecurityUtil.class) {
                decodedValue = cipherDecrypt.doFinal(Base64.decode(data, Base64.DEFAULT));
            }
            return new String(decodedValue);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

}
