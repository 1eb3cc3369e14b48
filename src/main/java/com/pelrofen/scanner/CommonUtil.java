/*
 * Builds a diagnostic report from the app's package name, the MD5 of its first signing
 * certificate, the app key, and the last initialization outcome held in two static fields.
 * getPkgSigKeyLog assembles the report, calling getSignature for the certificate hash and
 * commentMsg to turn the stored init code into a Chinese message. While code is still at its
 * initial -100, the init code and message lines are left out.
 */
package com.pelrofen.scanner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Calendar;

public class CommonUtil {
	
    // website login return string
    public static String webLoginfo = "";
    // init result code
    public static int code = -100;

    /**
     * appKey must not be null, since its length is read. A null package name omits the Pkg line
     * and a null signature omits the Sig line.
     */
    public static String getPkgSigKeyLog(Context context,String appKey) {
        StringBuffer sb = new StringBuffer();
        String packageName = context.getPackageName();
        String signature = getSignature(context, packageName);
        sb.append("请将下面日志发送给示例科技技术支持：");
        sb.append(packageName == null ? "" : "Pkg:"+packageName+"\n");
        sb.append(signature != null ? "Sig:"+signature+"\n" : "");
        sb.append("Appkey:"+appKey+"\n");
        // Only keys of 26 or more characters get an ExpireDate line from AppKeyUtil.getExpireDate.
        // Shorter keys are reported without one.
        if (appKey.length()>=26){
            sb.append("ExpireDate:"+ AppKeyUtil.getExpireDate(appKey)+"\n");
        }
        // TextUtils.isEmpty treats both null and "" as empty, so the web response line appears
        // only once a non-empty value has been stored.
        if (!TextUtils.isEmpty(webLoginfo)){
            sb.append("web response:"+webLoginfo+"\n");
        }
        if (code != -100){
            sb.append("init code:"+code+"\n");
            sb.append("init msg:"+commentMsg(code)+"\n");
        }
        return sb.toString();
    }
    // get error msg
	public static String commentMsg(int code){
    	String msg = null;
    	// -2 shares 101's message and -1 shares 102's. Unmatched codes fall to default and return
    	// null.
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

		default:
			break;
		}
    	return msg;
    }

    // get signature MD5
    private static String getSignature(Context context, String pkgName) {

        try {
            // Any failure, including an unknown package name, is caught and reported as null. Only
            // signatures[0] is hashed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                String signature_value = stringMD5(signatures[0].toByteArray());
                return signature_value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static String byteArrayToHex(byte[] byteArray) {   
        // 首先初始化一个字符数组，用来存放每个16进制字符   
        char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F' };   
        // new一个字符串缓冲区   
        StringBuilder stringBuilder = new StringBuilder();   
        // 遍历字节数组，通过位运算转换成字符放到缓冲区中   
        for (byte b : byteArray) {   
            // (b >> 4) & 0x0f takes the high nibble, and the mask strips the sign extension of
            // negative bytes. For example, -1 (0xFF) gives 15 in both positions, so the byte
            // prints as "FF".
            stringBuilder.append(hexDigits[b >> 4 & 0x0f]);   
            stringBuilder.append(hexDigits[b & 0x0f]);   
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
            // Any failure, such as MD5 being unavailable, yields null.
            return null;
        }
    }

  
    private static String get_nowDate() {
        // 获取当前日期
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. No zero padding is added, so month 3 prints
        // as "3".
        int month = now.get(Calendar.MONTH) + 1;
        int date = now.get(Calendar.DATE);
        return String.valueOf(year) + "-" + String.valueOf(month) + "-"
                + String.valueOf(date);
    }
}
