/*
 * Static grab bag for older screens. It holds mutable global state (context, current activity,
 * screen size, cached model, IP and text, an activity list) and fixed constants for policy pages
 * and page size. It also has independent helpers for hex and hash strings, file and bitmap
 * writing, a small key-value cache, network lookups and logging, and a URL host check. The helpers
 * share no state except appContext, which must be set before getCache, saveCache or hasCache, and
 * the activities list that finishAllActivities walks. Among the file helpers, only toInputStream
 * passes exceptions to the caller; the others print and swallow them.
 */
package com.gallanor.mibase.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Printer;

import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Deprecated
public class Common {
    public static String WEEKLY_MAINT_NEEDED_KEY = "weekly_maint_needed";
    public static boolean firstLaunch;
    public static boolean debugMode;
    /** Flags and names the old Ginger screens set and read. */
    public static boolean isNewScan;
    public static boolean hasScannedPages;
    public static boolean useSharedStorage;
    public static boolean isNotchScreen;
    public static String currentActivityName;
    public static final String LOG_TAG = "GingerTag";
    /** Screens that clearing the old Ginger app's screen stack keeps: the app's home and the Ginger home. */
    public static final String RESERVED_ACTIVITY_NAME = "com.mi.print.MainActivity";
    public static final String PRIMARY_ACTIVITY_NAME = "com.gallanor.ginger.GingerMainActivity";
    public static int screenWidth;
    public static String KEY_PREFIX = "ginger_";
    public static int screenHeight;
    public static Activity currentActivity;
    public static String cachedModel;
    public static String cachedIp;
    public static Context appContext;
    public static String FDS_BASE_URL = "https://cnbj2.fds.api.portal-three.example";
    public static final int TIMEOUT_MS = 3000;
    public static final float PAGE_WIDTH_PX = 2480;
    public static final float PAGE_HEIGHT_PX = 3508;

    public static final String SOFTWARE_LICENSE_URL_ZH = "https://cnbj2.fds.api.portal-three.example/app-static/policy/aioinkjet/SoftwareLicense_zh.html";
    public static final String SOFTWARE_LICENSE_URL_EN = "https://cnbj2.fds.api.portal-three.example/app-static/policy/aioinkjet/SoftwareLicense_en.html";
    public static final String SOFTWARE_LICENSE_FILE_EN = "SoftwareLicense_en.html";
    public static final String SOFTWARE_LICENSE_FILE_ZH = "SoftwareLicense_zh.html";
    public static final String PRIVACY_POLICY_FILE_EN = "PrivacyPolicy_en.html";
    public static final String PRIVACY_POLICY_FILE_ZH = "PrivacyPolicy_zh.html";

    public static final String GINGER_PRIVACY_POLICY_URL_EN = "https://cnbj2.fds.api.portal-three.example/app-static/policy/ginger/PrivacyPolicy_en.html";
    public static final String GINGER_PRIVACY_POLICY_URL_ZH = "https://cnbj2.fds.api.portal-three.example/app-static/policy/ginger/PrivacyPolicy_zh.html";
    public static final String GINGER_PRIVACY_POLICY_FILE_EN = "PrivacyPolicy_en.html";
    public static final String GINGER_PRIVACY_POLICY_FILE_ZH = "PrivacyPolicy_zh.html";

    public static final String GINGER_SOFTWARE_LICENSE_URL_EN = "https://cnbj2.fds.api.portal-three.example/app-static/policy/ginger/SoftwearLicense_en.html";
    public static final String GINGER_SOFTWARE_LICENSE_URL_ZH = "https://cnbj2.fds.api.portal-three.example/app-static/policy/ginger/SoftwearLicense_zh.html";
    public static final String GINGER_SOFTWARE_LICENSE_FILE_EN = "Ginger_SoftwareLicense_en.html";
    public static final String GINGER_SOFTWARE_LICENSE_FILE_ZH = "Ginger_SoftwareLicense_zh.html";

    public static String cachedText = "";
    public static String cachedExtraText = "";
    public static String cachedString;
    /**
     * Reference point for getDistanceText: distances are measured from these values, not from the
     * device's position.
     */
    public static double DEFAULT_LONGITUDE = 116.615732;
    public static double DEFAULT_LATITUDE = 39.926983;
    public static HashMap<String, Printer> printers = new HashMap<>();
    public static String DEFAULT_IP = "0.0.0.0";
    public static int sampleSize = 1;
    /**
     * finishAllActivities calls finish on each entry but does not remove any from this list.
     */
    public static ArrayList<Activity> activities = new ArrayList<>();
    public static SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd");
    public static HashMap<String, String> headerMap;

    /**
     * Returns null for null or empty input; otherwise two lowercase hex digits per byte. The mask
     * maps a signed byte to 0-255 and the zero pad keeps single digits two wide, so byte -1 gives
     * "ff" and byte 5 gives "05".
     */
    public static String bytesToHex(byte[] b) {
        //二进制转十六进制
        StringBuilder sb = new StringBuilder("");
        if (b == null) {
            return null;
        }
        if (b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    public static void finishAllActivities() {
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }
    }

    /**
     * Two days is 172,800,000 ms, within int range, so the int product does not overflow before
     * widening. At exactly the two-day mark the entry still counts as fresh; only later times are
     * expired.
     */
    public static boolean isCacheExpired(long timestamp) {
        long currentTime = System.currentTimeMillis();
        long twoDays = 48 * 60 * 60 * 1000;
        return currentTime > timestamp + twoDays;
    }

    /**
     * Flat approximation from the default coordinates: the longitude gap times 100000 and the
     * latitude gap times 111111 are treated as metres, combined by Pythagoras and halved. At 1000
     * or more the result is kilometres to one decimal: 1234 gives 12.34, rounds to 12, times 0.1
     * shows "1.2km". Below that it shows whole metres, so 999.6 shows "1000m". Non-numeric input
     * throws NumberFormatException from Double.valueOf.
     */
    public static String getDistanceText(String LONGITUDE, String LATITUDE) {
        double x =
                (Math.abs(Double.valueOf(LONGITUDE) - Common.DEFAULT_LONGITUDE)) * 100000;
        double y =
                (Math.abs(Double.valueOf(LATITUDE) - Common.DEFAULT_LATITUDE)) * 111111;
        double distance = Math.sqrt( x * x + y * y ) / 2;
        String distanceText;
        if(distance >= 1000){
            DecimalFormat df = new DecimalFormat("#.#");
            distance = (Math.round(distance * 0.01) * 0.1);
            distanceText = df.format(distance) + "km";
        } else {
            distanceText = Math.round(distance) + "m";
        }
        return distanceText;
    }

    /**
     * Checks only the direct children of path, hashing each with getFileMd5 until one matches.
     * Subdirectories and unreadable files hash to null, so a null targetMd5 matches them.
     */
    public static boolean hasFileWithMd5(String path, String targetMd5) {
        File files = new File(path);
        if (!files.exists()) {
            return false;
        }
        File[] filelist = files.listFiles();
        if (filelist == null) {
            return false;
        }
        for (int i = 0; i < filelist.length; i++) {
            String md5 = getFileMd5(filelist[i]);

            if (TextUtils.equals(md5, targetMd5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads from appContext's private "cache" preferences file; a missing key reads as an empty
     * string.
     */
    public static String getCache(String key) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("cache",Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"");
    }

    /**
     * Hashes the file in 1 KB reads and returns 32 lowercase hex digits through bytesToHex, or
     * null for a non-file or on any error.
     */
    public static String getFileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHex(digest.digest());

    }

    public static void saveCache(String key,String value) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("cache",Context.MODE_PRIVATE);
        // apply() updates the in-memory value at once and writes to disk in the background.
        sharedPreferences.edit().putString(key,value).apply();
    }

    public static String ensureDir(String path) {
        // Creates any missing parent folders as well, then returns the path as a string.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * Reads in 10 MB chunks and returns 40 lowercase hex digits, or an empty string on error.
     * BigInteger with signum 1 reads the digest as positive, but toString(16) drops leading zeros,
     * so the result is left-padded: a digest starting 0x00 0x1a prints 38 digits and gets two
     * zeros.
     */
    public static String getFileSha1(File file) {
        FileInputStream in = null;
        String fileSha1 = "";
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            int size = 1024 * 1024 * 10;//指定10M的大小
            byte[] buffer = new byte[size];
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

            fileSha1 = new BigInteger(1, digest.digest()).toString(16);
            int length = fileSha1.length();
            if (length < 40) {
                int differ = 40 - length;
                for (int i = 0; i < differ; i++) {
                    fileSha1 = "0" + fileSha1;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closes the stream on every path, including the early error returns.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                System.out.println(ex);
            }
        }
        return fileSha1;
    }

    /**
     * A value saved as an empty string counts as absent, because getCache also returns empty for
     * missing keys.
     */
    public static boolean hasCache(String key) {
        return !"".equals(getCache(key));
    }

    /**
     * Returns the first address, across interfaces in enumeration order, that is neither IPv6 nor
     * 127.0.0.1. Returns null when there is none or the interface list cannot be read. The
     * interface type is not checked, so the address may come from any network.
     */
    public static InetAddress getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!(inetAddress instanceof Inet6Address) && !"127.0.0.1".equals(inetAddress.getHostAddress())) {
                        return inetAddress;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Lowercase 32-digit hex of the string's bytes in the platform default charset. value >> 4 ==
     * 0 means the byte is below 16 and needs a leading zero. Returns an empty string if MD5 is
     * unavailable.
     */
    public static String getMd5(String string) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            return "";
        }
        byte[] bytes = md5.digest(string.getBytes());
        StringBuilder result = new StringBuilder(40);
        for (byte b : bytes) {
            int value = b & 0xff;
            if (value >> 4 == 0) {
                result.append("0");
                result.append(Integer.toHexString(value));
            } else {
                result.append(Integer.toHexString(value));
            }
        }
        return result.toString();
    }


    public static void logNetworkInfo(Context context,String printerIp) {
        // Runs on the shared thread pool so the pings do not block the caller. It logs device
        // model, Wi-Fi info and local IP at error level, pings the printer with 5 when printerIp
        // is given, and pings the gateway with 3 when one is found.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("------------------------获取手机网络信息开始----------------------------");

                LogUtils.e("手机信息 --》" + Build.MODEL);//手机信息
                LogUtils.e("手机当前网络信息--》" + WifiUtil.getInstance(context).getWifiInfo(context));//手机信息
                LogUtils.e("手机当前IP地址--》" + WifiUtil.getInstance(context).getLocalIpAddress(context));

                if (printerIp != null) {
                    StringBuffer logs = new StringBuffer();
                    logs.append("开始ping打印机ip :");
                    WifiUtil.getInstance(context).pingHost(printerIp, 5, logs, "打印机 ");
                }

                final String gatewayIp = WifiUtil.getInstance(context).getGatewayIp();
                if (gatewayIp != null) {
                    StringBuffer logs = new StringBuffer();
                    logs.append("开始ping网关ip :");
                    WifiUtil.getInstance(context).pingHost(gatewayIp, 3, logs, "网关IP ");
                }
                LogUtils.e("网关IP ---》" + WifiUtil.getInstance(context).getGatewayIp());//网关信息
                LogUtils.e("------------------------获取手机网络信息结束----------------------------");
            }
        });



    }


    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    // 检查外部存储状况
    public static boolean isExternalStorageMounted() {
        // Only a read-write mount counts; a read-only mount returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            // Returns ComponentName.toString() of the top task, which is not a bare class name.
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            return topActivity.toString();
        } else return null;
    }

    /**
     * 检查URL是否安全
     */
    public static boolean isTrustedUrl(String url) {
        // Accepts only non-opaque URIs. When there is no host, only a relative URI (no scheme)
        // passes. Otherwise the lowercased host must equal one of four fixed domains or end with a
        // dot followed by one, so a host that merely ends in the same letters without the dot
        // fails.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return false;
        }

        String host = uri.getHost();
        if (host == null) {
            return uri.isRelative();
        }
        host = host.toLowerCase(Locale.ROOT);

        return isHostInDomain(host, "portal-one.example") ||
                isHostInDomain(host, "portal-two.example") ||
                isHostInDomain(host, "portal-three.example") ||
                isHostInDomain(host, "portal-four.example");
    }

    private static boolean isHostInDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * @param inputString the string to be MD5 encrypted
     * @return the MD5 Code. null if error
     */
    private static String md5Hash(String inputString) {
        String strDigest = null;
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");//set MD5
            messageDigest.update(inputString.getBytes());//update messageDigest
            byte[] byteDigest = messageDigest.digest();//MD5 is 128 bits，16 bytes
            StringBuffer strBuffer = new StringBuffer("");
            for (int i = 0; i < byteDigest.length; i++) {
                int data = byteDigest[i];
                // Maps the signed byte to 0-255, so -16 becomes 240 and prints "f0"; values below
                // 16 get a zero pad.
                if (data < 0) data += 256;
                if (data < 16) {
                    strBuffer.append("0");
                }
                strBuffer.append(Integer.toHexString(data));
            }
            strDigest = strBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return strDigest;
    }

    public static InputStream toInputStream(File file, Context context) throws Exception {

        // Copies the whole file into memory and returns a stream over that copy. The caller can
        // read after the file is closed, but memory must hold the full file.
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        byte[] bs = bos.toByteArray();
        ByteArrayInputStream bis = new ByteArrayInputStream(bs);
        bos.close();
        in.close();
        return bis;
    }


    public static void saveBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format) {

        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100. The stream is flushed only when compress reports success and closed
                // either way; errors are printed, not returned.
                if (bitmap.compress(format, 100, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /** The file path behind a content or file Uri (a picked image), or null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        File file = com.blankj.utilcode.util.UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }

    public static boolean saveBitmapToDir(final Bitmap photo, final String filename, String dir){
        // Writes filename plus ".jpg" as JPEG quality 100 into dir, replacing any file of that
        // name. mkdir creates only the last folder, so dir's parent must already exist.
        File file = new File(dir);
        if (!file.exists()) file.mkdir();
        String fileName = filename + ".jpg";
        file = new File(file, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean saveBitmapToGallery(Context context, final Bitmap photo, final String filename, String dir){
        // Does the same file write as saveBitmapToDir, then registers the file with MediaStore
        // under fileName and broadcasts a media scan for it. The file must be written first, since
        // insertImage reads it from that path.
        File file = new File(dir);
        if (!file.exists()) file.mkdir();
        String fileName = filename + ".jpg";
        file = new File(file, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        return true;
    }
}
