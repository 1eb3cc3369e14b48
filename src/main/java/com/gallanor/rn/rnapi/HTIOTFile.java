/*
 * Exposes file, key/value and upload operations to React Native JavaScript as a native module.
 * Most path-taking methods treat the caller's path as relative to storageBasePath, which is read
 * once in the constructor; they join the two and call checkInsideBase on the result before
 * touching disk through java.io or the content resolver. Results go back through the Promise
 * argument, resolved with a boolean, string or WritableNativeMap, or rejected with a string code
 * and message. Key/value methods keep strings in a preferences file named after the current device
 * id. PDF methods use PdfRenderer, and network methods hand off to NetWorkApi and settle the
 * promise in its callbacks.
 */
package com.gallanor.rn.rnapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.htnetwork.entity.PresignedUrlEntity;
import com.gallanor.htnetwork.entity.UploadEntity;
import com.gallanor.htnetwork.utils.NetWorkApi;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.rn.bean.FileInfoBean;
import com.gallanor.rn.utils.FileUtils;
import com.gallanor.rn.utils.IORejectionException;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HTIOTFile extends HTReactContextBaseJavaModule {

    /**
     * Kept for the content resolver in the stream helpers and for the FileUtils calls that need a
     * context.
     */
    private ReactApplicationContext mContext;
    /**
     * Root that relative paths are joined to and that checkInsideBase confines them to. It is read
     * only in the constructor, so a later change to the preference is not seen by this instance.
     * An empty value turns off the containment check.
     */
    private String storageBasePath;

    public HTIOTFile(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        // Falls back to "" when the preference key is absent, which leaves checkInsideBase
        // returning early.
        storageBasePath = (String) new SharedPreferencesHelper("share_preferences_file").get("RN_STORAGE_BASEPATH", "");
    }

    private Uri getFileUri(String uriStr, boolean isDirectoryAllowed) throws IORejectionException {
        Uri uri = Uri.parse(uriStr);
        if (uri.getScheme() == null) {
            // No prefix, assuming that provided path is absolute path to file
            File file = new File(uriStr);
            if (!isDirectoryAllowed && file.isDirectory()) {
                throw new IORejectionException("EISDIR", "EISDIR: illegal operation on a directory, read '" + uriStr + "'");
            }
            uri = Uri.parse("file://" + uriStr);
        }
        return uri;
    }

    /**
     * Rejects any path that does not resolve to the base itself or to something below it. Both
     * sides are canonicalised first, so ".." segments and symbolic links are resolved before the
     * comparison and "base/../x" counts as outside.
     */
    private void checkInsideBase(String path) throws IOException {
        if (TextUtils.isEmpty(storageBasePath)) {
            return;
        }
        String base = new File(storageBasePath).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // Comparing against base plus a separator keeps a sibling such as "/data/app2/x" from
        // passing as inside "/data/app".
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(basePrefix)) {
            throw new IOException("EACCES: path is outside of storage base path '" + path + "'");
        }
    }

    private InputStream getInputStream(String uriStr) throws IORejectionException {
        Uri uri = getFileUri(uriStr, false);
        InputStream stream;
        try {
            stream = mContext.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            throw new IORejectionException("ENOENT", "ENOENT: " + e.getMessage() + ", open '" + uriStr + "'");
        }
        if (stream == null) {
            throw new IORejectionException("ENOENT", "ENOENT: could not open an input stream for '" + uriStr + "'");
        }
        return stream;
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks until read returns -1, so the array
     * holds the full file. Only the byte buffer is closed here; the input stream stays with the
     * caller.
     */
    private static byte[] getInputStreamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        try {
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        } finally {
            try {
                byteBuffer.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Mode "wa" appends to the file and "w" writes from the start. The same ENOENT mapping as
     * getInputStream applies.
     */
    private OutputStream getOutputStream(String uriStr, boolean append) throws IORejectionException {
        Uri uri = getFileUri(uriStr, false);
        OutputStream stream;
        try {
            stream = mContext.getContentResolver().openOutputStream(uri, append ? "wa" : "w");
        } catch (FileNotFoundException e) {
            throw new IORejectionException("ENOENT", "ENOENT: " + e.getMessage() + ", open '" + uriStr + "'");
        }
        if (stream == null) {
            throw new IORejectionException("ENOENT", "ENOENT: could not open an output stream for '" + uriStr + "'");
        }
        return stream;
    }

    /**
     * Builds a string of the given length from 36 lowercase letters and digits; nextInt(36) yields
     * an index from 0 to 35. A length of 0 gives "".
     */
    public static String getRandomString(int length){
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Puts the message under "result" when code is 0 and under "error" otherwise; result(0, "hi")
     * yields {code: 0, result: "hi"}.
     */
    private WritableNativeMap result(int code, String msg) {
        WritableNativeMap data = new WritableNativeMap();
        data.putInt("code", code);
        data.putString(code == 0 ? "result" : "error", msg);
        return data;
    }

    @ReactMethod
    public void appendFile(String filename, String data, Promise promise) {
        try {
            // A leading slash is kept and anything else gets one added, so "/a.txt" and "a.txt"
            // both become base + "/a.txt". An empty name makes substring throw, which the catch
            // below turns into a rejection.
            if (filename.substring(0,1).equals("/")) {
                filename = storageBasePath + filename;
            } else {
                filename = storageBasePath + "/" + filename;
            }
            // The containment check must run before any stream is opened, since the joined name
            // may still contain "..".
            checkInsideBase(filename);
            OutputStream stream = getOutputStream(filename, true);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            stream.write(data.getBytes());
            stream.close();
            promise.resolve(true);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("-1",e.getMessage());
        }
    }

    @ReactMethod
    public void appendFileThroughBase64(String filename, String data, Promise promise) {
        try {
            if (filename.substring(0,1).equals("/")) {
                filename = storageBasePath + filename;
            } else {
                filename = storageBasePath + "/" + filename;
            }
            checkInsideBase(filename);
            // Base64.DEFAULT decoding throws IllegalArgumentException on malformed input, which
            // ends in the "-1" rejection.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            OutputStream outputStream = getOutputStream(filename, true);
            outputStream.write(bytes);
            outputStream.close();
            promise.resolve(true);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("-1",e.getMessage());
        }
    }

    @ReactMethod
    public void cancelDownloadFile(String downloadUrl, Promise promise) {

    }

    @ReactMethod
    public void copyFile(ReadableMap data, Promise promise) {
        String srcPath = data.getString("srcPath");
        String targetPath = data.getString("dstPath");
        boolean isSrcPathAbsolute = false;
        if (data.hasKey("isSrcPathAbsolute")) {
            isSrcPathAbsolute = data.getBoolean("isSrcPathAbsolute");
        }
        if (targetPath.substring(0,1).equals("/")) {
            targetPath = storageBasePath + targetPath;
        } else {
            targetPath = storageBasePath + "/" + targetPath;
        }
        if (srcPath.contains("content://")) {
            // Content URIs are turned into a filesystem path by FileUtils before copying, because
            // the copy below works on path strings.
            srcPath = FileUtils.getFilePathFromUri(mContext, Uri.parse(srcPath));
        } else if (srcPath.substring(0,1).equals("/")) {
            if (!isSrcPathAbsolute) {
                srcPath = storageBasePath + srcPath;
            }
        } else {
            if (!isSrcPathAbsolute) {
                srcPath = storageBasePath + "/" + srcPath;
            }
        }
        try {
            checkInsideBase(targetPath);
            // Reads the original srcPath again because the variable has already been rewritten.
            // Sources taken as absolute or from a content URI skip the containment check; the
            // target never does.
            if (!isSrcPathAbsolute && !data.getString("srcPath").contains("content://")) {
                checkInsideBase(srcPath);
            }
        } catch (IOException e) {
            promise.reject("-1", e.getMessage());
            return;
        }
        LogUtils.debug("isSuccess===>" + srcPath + "----" + targetPath);
        if (com.gallanor.foundation.file.FileUtils.copyFile(srcPath, targetPath)) {

            // Success resolves {code: 0, message: "success"}, while a false return from the copy
            // rejects with a fixed message.
            WritableNativeMap dataMap = new WritableNativeMap();
            dataMap.putInt("code", 0);
            dataMap.putString("message", "success");
            promise.resolve(dataMap);
        } else {
            promise.reject("-1","copy file failed");
        }
    }

    @ReactMethod
    public void deleteFile(String filename, Promise promise) {
        if (filename.substring(0,1).equals("/")) {
            filename = storageBasePath + filename;
        } else {
            filename = storageBasePath + "/" + filename;
        }
        try {
            checkInsideBase(filename);
        } catch (IOException e) {
            promise.reject("-1", e.getMessage());
            return;
        }
        File file = new File(filename);
        // A file that is already absent counts as deleted and resolves true, so repeated calls do
        // not reject.
        if (!file.exists()) {
            promise.resolve(true);
            return;
        }
        // File.delete returns false for a non-empty directory as well as on failure, and both
        // cases reach the rejection below.
        boolean result = file.delete();

        if (result) {
            promise.resolve(true);
        } else {
            promise.reject("-1","file delete fail");
        }
    }

    @ReactMethod
    public void downloadFile(final String httpUrl, final String filename, ReadableMap header, final Promise promise) {
        String targetPath;
        if (filename.substring(0,1).equals("/")) {
            targetPath = storageBasePath + filename;
        } else {
            targetPath = storageBasePath + "/" + filename;
        }
        try {
            checkInsideBase(targetPath);
        } catch (IOException e) {
            promise.reject("-1", e.getMessage());
            return;
        }
        // The parent directory is everything before the last separator, created before the
        // download so the listener can write the target file.
        String pathss = targetPath.substring(0,targetPath.lastIndexOf(File.separator));
        File desDir = new File(pathss);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        if(TextUtils.isEmpty(httpUrl)) {
            promise.reject("-1", "下载链接为空");
            return;
        }
        // The promise is settled only from the listener. Progress is ignored, success resolves the
        // absolute path together with the caller's original filename, and failure rejects with
        // code "-1" alone.
        NetWorkApi.downloadFile(AccountManager.getUserInfo().getUnionid(),targetPath,httpUrl, new CommonFileListener() {
            @Override
            public void onProgress(long total, long current, int byted) {

            }

            @Override
            public void onSuccess() {
                WritableNativeMap dataMap = new WritableNativeMap();
                dataMap.putString("path", targetPath);
                dataMap.putString("filename", filename);

                LogUtils.debug("dataMap=========>" + dataMap.toString());
                promise.resolve(dataMap);
            }

            @Override
            public void onFailed() {
                promise.reject("-1");
            }
        });
    }

    @ReactMethod
    public void generateObjNameAndUrlForFDSUpload(String bucket, String type, String region, Promise promise) {
        // The requested name is the current time in milliseconds plus "." and type, for example
        // "1700000000000.jpg" for type "jpg", sent with a 40-character random string from
        // getRandomString.
        NetWorkApi.getPresignedUrl(AccountManager.getUserInfo().getUnionid(),"ginger",System.currentTimeMillis()+"."+type, getRandomString(40), new Callback<HtResponseEntity<PresignedUrlEntity>>() {
            @Override
            public void onSuccess(HtResponseEntity<PresignedUrlEntity> result) {
                String presigned_url = result.getResult().getPresigned_url();
                // 构建promise的返回
                WritableNativeMap responseMap = new WritableNativeMap();
                WritableNativeMap dataMap = new WritableNativeMap();

                dataMap.putBoolean("ok", true);
                dataMap.putString("method", "PUT");
                dataMap.putString("obj_name", "2021/12/14/1411762191/460592399_142735994.jpeg");
                dataMap.putString("pwd", "");
                dataMap.putString("url", presigned_url);
                // The expiration is narrowed to int for the "time" field.
                dataMap.putInt("time", (int)result.getResult().getExpiration());

                responseMap.putBoolean("ok", true);
                // The upload details sit under a key equal to the requested type, next to a
                // top-level ok flag.
                responseMap.putMap(type, dataMap);

                promise.resolve(responseMap);
            }

            @Override
            public void onFailed(String error) {
                LogUtils.debug("generateObjNameAndUrlForFDSUpload   error===>"+error);
                promise.reject("-1", error.toString());
            }
        });
    }

    @ReactMethod
    public void get(String key, Promise promise) {

       // Missing keys resolve to "". The preferences file is chosen per device, so the same key
       // gives different values on different devices.
       String info = (String) new SharedPreferencesHelper("sp_plugin_file_" + getCurrentDeviceId()).get(key, "");
       promise.resolve(info);
    }

    @Override
    public @Nullable
    Map<String, Object> getConstants() {
        // React Native exposes this map to JavaScript as module constants, which lets the script
        // side see the same base path used here.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("storageBasePath", storageBasePath);
        return constants;
    }

    /**
     * Parses the device JSON stored under the current-device key on every call and returns its id;
     * get, load and setString all depend on it to name their preferences file.
     */
    public String getCurrentDeviceId() {
        String deviceObj = (String) new SharedPreferencesHelper("share_preferences_file").get("SHARE_PREFERENCES_KEY_CURRENT_DEVICE", "");
        return new Gson().fromJson(deviceObj, AbstractDevice.class).getDeviceId();
    }

    @NonNull
    @Override
    public String getName() {
        // React Native uses this name to find the module from JavaScript.
        return "HTIOTFile";
    }

    /**
     * The path is used as given, with no base prefix or containment check. decodeFile returns null
     * for data it cannot decode, and the resulting exception ends in the fixed "get Image Size
     * failed" rejection.
     */
    @ReactMethod
    public void getSize(String url, Promise promise) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(url);

            WritableNativeMap data = new WritableNativeMap();
            data.putInt("width", bitmap.getWidth());
            data.putInt("height", bitmap.getHeight());
            promise.resolve(data);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("-1", "get Image Size failed");
        }
    }

    @ReactMethod
    public void isFileExists(String filename, Promise promise) {
        File file;
        try {
            if (filename.substring(0,1).equals("/")) {
                filename = storageBasePath + filename;
            } else {
                filename = storageBasePath + "/" + filename;
            }
            checkInsideBase(filename);
            file = new File(filename);
            // Any failure, including a path outside the base or an empty name, resolves false
            // instead of rejecting.
            promise.resolve(file.exists() ? true: false);
        } catch (Exception e) {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void load(ReadableArray keys, Promise promise) {
        WritableNativeArray array = new WritableNativeArray();
        // Pushes one value per key in the same order as the keys, with "" for a missing key, so
        // the result lines up index by index with the input array.
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            String info = (String) new SharedPreferencesHelper("sp_plugin_file_" + getCurrentDeviceId()).get(key, "");
            array.pushString(info);
        }

        promise.resolve(array);
    }

    @ReactMethod
    public void mkdir(ReadableMap options, Promise promise) {
        File dir;
        try {
            if (options.getString("dirPath").substring(0,1).equals("/")) {
                dir = new File(storageBasePath + options.getString("dirPath"));
            } else {
                dir = new File(storageBasePath + "/" + options.getString("dirPath"));
            }
            checkInsideBase(dir.getPath());
            // mkdirs returns false when the directory already exists, so success is judged by
            // exists() afterwards and an existing directory still resolves {code: 0}.
            dir.mkdirs();
            if (!dir.exists()) {
                throw new Exception("Directory could not be created");
            }
            LogUtils.debug("mkdir");
            WritableNativeMap dataMap = new WritableNativeMap();
            dataMap.putInt("code", 0);

            promise.resolve(dataMap);

        } catch (Exception e) {
            LogUtils.debug("mkdir Exception=>" + e.getMessage());
            e.printStackTrace();
            promise.reject("-1", e.getMessage());
        }
    }

    @ReactMethod
    public void pdfToImage(ReadableMap data, Promise promise) {
        File file;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            if (data.getString("srcPath").substring(0,1).equals("/")) {
                file = new File(storageBasePath + data.getString("srcPath"));
            } else {
                file = new File(storageBasePath + "/" + data.getString("srcPath"));
            }
            LogUtils.debug("filepath====>" + file.getPath());
            checkInsideBase(file.getPath());
            // The image name is the current time in milliseconds plus ".jpg"; it lands in imageDir
            // under the base, and both the PDF and the output path are checked first.
            String imgName = System.currentTimeMillis() + ".jpg";
            String imagePath = storageBasePath + "/" +  data.getString("imageDir") + "/" + imgName;
            checkInsideBase(imagePath);
            parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            // Open page with specified index
            final PdfRenderer.Page page = pdfRenderer.openPage(data.getInt("pageIndex"));
            // The bitmap is sized to the page's reported width and height. At 4 bytes per
            // ARGB_8888 pixel a 612 by 792 page takes 612 × 792 × 4 = 1,938,816 bytes.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // Filling with white first gives transparent areas of the page a white background in
            // the JPEG, which has no alpha channel.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // The page is closed before the renderer, since PdfRenderer refuses to close while a
            // page is still open.
            page.close();
            pdfRenderer.close();
            BitmapUtils.saveBitmap(bitmap, new File(imagePath), Bitmap.CompressFormat.JPEG);

            WritableNativeMap dataMap = new WritableNativeMap();
            dataMap.putInt("code",0);
            WritableNativeMap dataNew = new WritableNativeMap();
            dataNew.putString("imageName", imgName);
            // The caller receives only the generated file name under data.imageName, not the full
            // path, and must join it to imageDir itself.
            dataMap.putMap("data", dataNew);
            parcelFileDescriptor.close();

            LogUtils.debug("parcelFileDescriptor====>" + dataMap.toString());
            promise.resolve(dataMap);

        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("-1", e.getMessage());
        } finally {
            // Closes the descriptor on every path, including failures that happen before the
            // success path reaches its own close.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @ReactMethod
    public void queryFile(ReadableMap data, Promise promise) {
        // The query and the promise are handed to FileUtils entirely, so this method never settles
        // the promise itself.
        FileUtils.queryMediaFiles(mContext, data, promise);
    }

    @ReactMethod
    public void readFile(String filename, Promise promise) {
        if (filename.substring(0,1).equals("/")) {
            filename = storageBasePath + filename;
        } else {
            filename = storageBasePath + "/" + filename;
        }
        try {
            checkInsideBase(filename);
        } catch (IOException e) {
            promise.reject("-1", e.getMessage());
            return;
        }
        File file = new File(filename);
        // The existence check gives a plain "file not found" rejection before any stream is
        // opened.
        if (file.exists()) {
            try {
                InputStream inputStream = getInputStream(filename);
                byte[] data = getInputStreamBytes(inputStream);
                // The bytes are decoded as UTF-8 and wrapped by result(0, ...), so the promise
                // resolves {code: 0, result: text}.
                String resultStr = new String(data, StandardCharsets.UTF_8);
                WritableNativeMap ret = result(0, resultStr);
                inputStream.close();
                promise.resolve(ret);
            } catch (Exception e) {
                e.printStackTrace();
                promise.reject("-1", e.getMessage());
            }
        } else {
            promise.reject("-1", "file not found");
        }
    }

    @ReactMethod
    public void readFileList(String dir , Promise promise) {
        if (dir.substring(0,1).equals("/")) {
            dir = storageBasePath + dir;
        } else {
            dir = storageBasePath + "/" + dir;
        }
        try {
            checkInsideBase(dir);
        } catch (IOException e) {
            promise.reject("-1", e.getMessage());
            return;
        }
        File file = new File(dir);
        if (file.exists()) {
            // Listing and the relative paths come from FileUtils. Each entry becomes a map of
            // paths, name, modification time and size, with the two long values narrowed to int.
            List<FileInfoBean> fileInfos = FileUtils.listFiles(dir);
            WritableNativeArray array = new WritableNativeArray();
            for (FileInfoBean file1:fileInfos) {
                WritableNativeMap map = new WritableNativeMap();
                map.putString("relativePath", file1.getRelativePath());
                map.putString("absolutePath", file1.getAbsolutePath());
                map.putString("name", file1.getName());
                map.putInt("modifyTime", (int) file1.getModifyTime());
                map.putInt("size", (int) file1.getSize());
                array.pushMap(map);
            }
            promise.resolve(array);
        } else {
            promise.reject("-1", "file not found");
        }
    }

    @ReactMethod
    public void readFileSegmentToBase64(String filename, int from, int length, Promise promise) {
        if (filename.substring(0,1).equals("/")) {
            filename = storageBasePath + filename;
        } else {
            filename = storageBasePath + "/" + filename;
        }
        try {
            checkInsideBase(filename);
        } catch (IOException e) {
            promise.reject("-1", e.getMessage());
            return;
        }
        File file = new File(filename);
        if (file.exists()) {
            int bytesRead = -1;
            try {
                InputStream inputStream = getInputStream(filename);
                // Skips from bytes and reads up to length more into a fresh buffer. Only bytesRead
                // bytes are encoded, so a short last segment gives shorter output. For a 10-byte
                // file with from 4 and length 4 the content is bytes 4 to 7 and totalLength is 10,
                // which lets the caller work out how many segments remain.
                byte[] data = new byte[length];
                inputStream.skip(from);
                bytesRead = inputStream.read(data, 0, length);
                int availableLength = (int) file.length();
                // NO_WRAP keeps the Base64 output on a single line with no line breaks.
                String encoded = Base64.encodeToString(data,0,bytesRead, Base64.NO_WRAP);
                WritableNativeMap dataMap = new WritableNativeMap();
                dataMap.putString("content", encoded);
                dataMap.putInt("totalLength", availableLength);
                inputStream.close();
                promise.resolve(dataMap);
            } catch (Exception e) {
                e.printStackTrace();
                promise.reject("-1", e.getMessage());
            }
        } else {
            promise.reject("-1", "file not found");
        }
    }

    @ReactMethod
    public void readFileToBase64(String filename, Promise promise) {
        if (filename.substring(0,1).equals("/")) {
            filename = storageBasePath + filename;
        } else {
            filename = storageBasePath + "/" + filename;
        }
        try {
            checkInsideBase(filename);
        } catch (IOException e) {
            promise.reject("-1", e.getMessage());
            return;
        }
        File file = new File(filename);
        if (file.exists()) {
            try {
                InputStream inputStream = getInputStream(filename);
                // The whole file is read into memory and encoded as one Base64 string without line
                // breaks.
                byte[] data = getInputStreamBytes(inputStream);
                String encoded = Base64.encodeToString(data,Base64.NO_WRAP);
                inputStream.close();
                promise.resolve(encoded);
            } catch (Exception e) {
                e.printStackTrace();
                promise.reject("-1", e.getMessage());
            }
        } else {
            promise.reject("-1", "file not found");
        }
    }

    @ReactMethod
    public void readPdfMetaData(ReadableMap data, Promise promise) {
        File file;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            if (data.getString("srcPath").substring(0,1).equals("/")) {
                file = new File(storageBasePath + data.getString("srcPath"));
            } else {
                file = new File(storageBasePath + "/" + data.getString("srcPath"));
            }
            checkInsideBase(file.getPath());
            parcelFileDescriptor = ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            int pageCount = pdfRenderer.getPageCount();
            parcelFileDescriptor.close();
            pdfRenderer.close();

            WritableNativeMap dataMap = new WritableNativeMap();
            dataMap.putInt("code",0);
            WritableNativeMap dataNew = new WritableNativeMap();
            dataNew.putInt("pageCount", pageCount);
            dataMap.putMap("data", dataNew);
            promise.resolve(dataMap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            promise.reject("-1", e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            promise.reject("-2", e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            promise.reject("-3", e.getMessage());
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    @ReactMethod
    public void setString(String key, String value) {
        // Has no promise, so the JavaScript call gets no confirmation and no error; the value goes
        // into the same per-device preferences file that get and load read.
        new SharedPreferencesHelper("sp_plugin_file_" + getCurrentDeviceId()).put(key, value);
    }

    @ReactMethod
    public void uploadFileToFDS(ReadableMap param, Promise promise) {
        ReadableArray files = param.getArray("files");
        // Only the first entry of files is used, and its filename is joined to the base and
        // checked like the other path methods.
        String filename = files.getMap(0).getString("filename");
        if (filename.substring(0,1).equals("/")) {
            filename = storageBasePath + filename;
        } else {
            filename = storageBasePath + "/" + filename;
        }
        try {
            checkInsideBase(filename);
        } catch (IOException e) {
            promise.reject("-1", e.getMessage());
            return;
        }
        // The upload URL comes straight from the caller. Success resolves status 200 with the
        // upload result serialised to JSON by Gson, and failure rejects with the callback's error
        // text.
        NetWorkApi.uploadFile(AccountManager.getUserInfo().getUnionid(), filename, param.getString("uploadUrl"), new Callback<UploadEntity>() {
            @Override
            public void onSuccess(UploadEntity result) {
                LogUtils.debug("uploadFileToFDS==>" + result.toString());
                WritableNativeMap dataMap = new WritableNativeMap();
                dataMap.putInt("status", 200);
                dataMap.putString("data", new Gson().toJson(result));
                promise.resolve(dataMap);
            }

            @Override
            public void onFailed(String error) {
                LogUtils.debug("uploadFileToFDS   error==>"+error);
                promise.reject("-1", error);
            }
        });
    }

    @ReactMethod
    public void writeFile(String filename, String data, Promise promise) {
        try {
            if (filename.substring(0,1).equals("/")) {
                filename = storageBasePath + filename;
            } else {
                filename = storageBasePath + "/" + filename;
            }
            checkInsideBase(filename);

            // prepareFile runs before the stream is opened. The stream is then opened with append
            // set to true, as in appendFile, so the bytes go after whatever the file holds at that
            // point.
            com.gallanor.foundation.file.FileUtils.prepareFile(filename);
            OutputStream stream = getOutputStream(filename, true);
            stream.write(data.getBytes());
            stream.close();
            promise.resolve(true);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("-1",e.getMessage());
        }
    }

    @ReactMethod
    public void writeFileThroughBase64(String filename, String data, Promise promise) {
        try {
            if (filename.substring(0,1).equals("/")) {
                filename = storageBasePath + filename;
            } else {
                filename = storageBasePath + "/" + filename;
            }
            checkInsideBase(filename);
            com.gallanor.foundation.file.FileUtils.prepareFile(filename);
            // The Base64 text is decoded before the stream is opened, so malformed input is
            // rejected before anything is written.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            OutputStream outputStream = getOutputStream(filename, true);
            outputStream.write(bytes);
            outputStream.close();
            promise.resolve(true);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("-1",e.getMessage());
        }
    }
}
