/*
 * Supports SDK initialization diagnostics with a lookup from numeric init result codes to Chinese
 * error messages. Private helpers hash the app's first signing certificate with MD5 into uppercase
 * hex and format today's date. The two static fields start as an empty login response and the code
 * -100, which commentMsg does not recognise.
 */
package com.pelrofen.pdf.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Calendar;

public class CommonUtil {

    // website login return string
    public static String webLoginfo = "";
    // init result code
    public static int code = -100;

    // get error msg
    public static String commentMsg(int code) {
        String msg = null;
        // Several codes share a message: -2 falls through to 101 (wrong package name), -1 falls
        // through to 102 (AppKey error), and -3 and 103 both mean the time limit was exceeded. Any
        // unlisted code, such as -100, leaves msg null.
        switch (code) {
            case -3:
                msg = "超过时间限制";
                break;
            case -2:

            case 101:
                msg = "包名有误";
                break;
            case -1:
            case 102:
                msg = "AppKEY错误";
                break;
            case 203:
                msg = "服务器错误";
                break;
            case 104:
                msg = "达到设备限制";
                break;
            case 204:
                msg = "网络错误";
                break;
            case 205:
                msg = "包名/签名错误";
                break;
            case 201:
                msg = "签名有误";
                break;
            case 103:
                msg = "超过时间限制";
                break;
            case 0:
                msg = "初始化成功";
                break;
            case 202:
                msg = "其他错误";
                break;

        }
        return msg;
    }


    // get signature MD5
    private static String getSignature(Context context, String pkgName) {

        try {
            // Returns null when the package lookup throws or the app has no signatures. Only the
            // first signature is hashed, giving a 32-character hex string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                return stringMD5(signatures[0].toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static String byteArrayToHex(byte[] byteArray) {
        // 首先初始化一个字符数组，用来存放每个16进制字符
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : byteArray) {
            // The shift binds tighter than the mask, so this is (b >> 4) & 0xf, and the mask drops
            // the sign bits that >> copies in for negative bytes. For example, (byte) 0xAB = -85
            // gives -6 & 0xf = 10, printed as 'A', and the next line gives -85 & 0xf = 11, printed
            // as 'B'.
            stringBuilder.append(hexDigits[b >> 4 & 0xf]);
            stringBuilder.append(hexDigits[b & 0xf]);
        }
        return stringBuilder.toString();
    }

    private static String stringMD5(byte[] input) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input);
            byte[] md = md5.digest();
            return byteArrayToHex(md);
        } catch (Exception e) {
            // Any failure, such as MD5 being unavailable, yields null instead of an exception.
            return null;
        }
    }


    private static String get_nowDate() {
        // 获取当前日期
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. No zero padding is added, so month 3 and day
        // 5 appear as "3" and "5".
        int month = now.get(Calendar.MONTH) + 1;
        int date = now.get(Calendar.DATE);
        return String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(date);
    }
}
