/*
 * Turns strings into lowercase hex digests. sha1 makes a fresh SHA-1 digest on each call. md5
 * reuses one static MD5 digest and one static output buffer, and both md5 methods hold the class
 * lock while they touch that shared state.
 */
package com.jalrorix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    /**
     * Created once in the static block. If MD5 were unavailable it would stay null, md5Bytes would
     * throw, and md5 would return "".
     */
    private static MessageDigest digest;
    public static StringBuilder hexBuffer;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        hexBuffer = new StringBuilder();
    }

    public static String sha1(String data){
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, so non-ASCII text hashes as that
            // charset's bytes.
            mDigest.update(data.getBytes());
            byte[] md =  mDigest.digest();
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < md.length ; i++){
                int shaNum = md[i] & 0xFF;
                String hexstr = Integer.toHexString(shaNum);
                if(hexstr.length() < 2){
                    // Pads values below 0x10 so each byte gives two characters; for example, 0x0A
                    // becomes "0a" and 0xFF stays "ff".
                    sb.append(0);
                }
                sb.append(hexstr);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static synchronized String md5(String string) {
        try {
            return md5Bytes(string.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static synchronized String md5Bytes(byte[] bytes) {
        digest.reset();
        digest.update(bytes);
        byte[] data = digest.digest();

        StringBuilder hex = hexBuffer;
        // The shared buffer still holds the previous result, so it is cleared first. toString
        // copies it out, so a returned string never changes afterwards.
        hex.setLength(0);

        for (byte aData : data) {
            int b = (aData & 0xFF);
            if (b < 0x10)
                hex.append('0');
            hex.append(Integer.toHexString(b));
        }
        return hex.toString();
    }
}
