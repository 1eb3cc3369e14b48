/*
 * Static helpers that connect device files and the media store to a React Native bridge. They
 * convert paths to URIs, delete or list directory trees into FileInfoBean records, and
 * Base64-encode a file. They also check URL shapes heuristically and launch a file picker.
 * queryMediaFiles builds a MIME-type filter, pages through queryPage, and resolves a promise with
 * a {code, data} map; below API 29 it calls getFilePathFromUri once per row. encodeFileToBase64
 * reads through openImageInputStream on API 28 and above. No mutable state is shared between
 * methods.
 */
package com.gallanor.rn.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.gallanor.log.LogUtils;
import com.gallanor.rn.bean.FileInfoBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileUtils {
    /**
     * Written as the "code" entry of the map that queryMediaFiles resolves.
     */
    public static final int successCode = 0;
    public static final int failureCode = -1;
    public static final String resultCodeKey = "result_code";
    public static final String errorMessageKey = "error_message";
    public static final String photoPathKey = "photo_path";
    public static final String scanPointsKey = "scan_points";
    public static final String jpgExtension = ".jpg";
    public void initialize(Context context) {
    }

    public static String toFileUri(String fileName) {
        return "file://" + fileName;
    }

    /**
     * The MIME part is always image/jpeg, whatever bytes the Base64 text holds.
     */
    public static String toBase64DataUri(String base64) {
        return "data:image/jpeg;base64," + base64;
    }

    /**
     * Works depth-first, removing children before their parent, because File.delete fails on a
     * non-empty directory. Only the directory branch deletes anything, so a regular file passed in
     * directly stays.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()){
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null on an I/O error, and the tree is then left as it is.
            if (files == null){
                return;
            }
            for (File child : files) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                }
            }
            // Delete results are ignored, so if any child stays, this delete fails silently too.
            fileOrDirectory.delete();
        }
    }

    /**
     * Same walk as deleteRecursively, but the directory passed in is kept and only emptied.
     */
    public static void clearDirectory(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()){
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null){
                return;
            }
            for (File child : files) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                }
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns null when the path does not exist. It returns an empty list for an empty directory
     * or a regular file, because collectFileInfo gets null from listFiles. Nested files are
     * flattened into one list, and directories get no entries of their own.
     */
    public static List<FileInfoBean> listFiles(String path) {
        List<FileInfoBean> fileInfos = new ArrayList<>();
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        collectFileInfo(file,fileInfos);
        return fileInfos;
    }

    public static void collectFileInfo(File file,List<FileInfoBean> fileInfos) {
        // A new formatter per call, used only for the log line below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File childFile : files) {
            if (childFile.isDirectory()) {
                collectFileInfo(childFile, fileInfos);
            } else {
                LogUtils.log( "lastModified==>" + dateFormat.format(new Date(childFile.lastModified())) + "---" + childFile.lastModified());
                FileInfoBean bean = new FileInfoBean();
                bean.setAbsolutePath(childFile.getAbsolutePath());//本地路径
                // Milliseconds become whole seconds, truncated: 5432 ms is stored as 5.
                bean.setModifyTime(childFile.lastModified() / 1000);
                bean.setSize(childFile.length());
                // getPath keeps the form of the path given to listFiles, so a relative input gives
                // relative paths here.
                bean.setRelativePath(childFile.getPath());
                // The name is the text after the last '/', so "/data/x/photo.jpg" gives
                // "photo.jpg".
                bean.setName(childFile.getAbsolutePath().substring(childFile.getAbsolutePath().lastIndexOf("/") + 1, childFile.getAbsolutePath().length()));
                fileInfos.add(bean);
            }
        }
    }

    public static String getFilePathFromUri(Context context,Uri uri) {
        String path = null;
        Cursor cursor;
        if (null != uri) {
            if (uri.getScheme().toString().compareTo("content") == 0) {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(column_index);
                    }
                    cursor.close();
                }
            } else if (uri.getScheme().compareTo("file") == 0) {
                uri.toString();
                path = uri.toString();
                path = path.replace("file://", "");
            }
        }
        if (null != path) {
            try {
                // Encodes with the platform default charset and decodes as UTF-8, which leaves the
                // text unchanged when the default is UTF-8, as on Android.
                path = new String(path.getBytes(), "utf-8");
                System.out.println("编码了！！！！！");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // For file URIs percent escapes are decoded and '+' is kept, so "a%20b+c" becomes "a b+c".
            if (uri.getScheme().compareTo("file") == 0) {
                path = Uri.decode(path);
            }
        }
        return path;
    }

    /**
     * On API 28 and above, the file is found by matching its path in the image media store, so
     * only indexed images open. A null stream makes BufferedInputStream's first read throw
     * IOException, and the method returns null. Read or open failures also return null.
     */
    public static String encodeFileToBase64(Context context, String filePath) {
        InputStream fileIn  = null;
        BufferedInputStream bufferedIn = null;
        ByteArrayOutputStream byteArrayOut = null;
        BufferedOutputStream bufferedOut = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                fileIn = openImageInputStream(context,filePath);
            } else {
                fileIn = new FileInputStream(filePath);
            }
            bufferedIn = new BufferedInputStream(fileIn);
            byteArrayOut = new ByteArrayOutputStream();
            bufferedOut = new BufferedOutputStream(byteArrayOut);
            // Reads in 1024-byte chunks; the whole file and its Base64 text are held in memory at
            // once.
            byte[] tempBuffer = new byte[1024];
            int readCounter;
            while ((readCounter = bufferedIn.read(tempBuffer)) != -1) {
                bufferedOut.write(tempBuffer, 0, readCounter);
            }
            // BufferedOutputStream holds up to its buffer size before writing through. Without
            // this flush, toByteArray would miss the tail, or all of a small file.
            bufferedOut.flush();
            byte[] resultBytes = byteArrayOut.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output.
            return Base64.encodeToString(resultBytes, 0, resultBytes.length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after the return above as well, so streams are closed on success and on
            // failure.
            try {
                if (bufferedOut != null) {
                    bufferedOut.close();
                }
                if (byteArrayOut != null) {
                    byteArrayOut.close();
                }
                if (bufferedIn != null) {
                    bufferedIn.close();
                }
                if (fileIn != null) {
                    fileIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static boolean isValidUrl(String url) {
        if (url == null){
            return false;
        }
        if (url.indexOf(' ') >= 0) {
            return false;
        }
        if (url.indexOf('\n') >= 0) {
            return false;
        }
        Uri urlUri = Uri.parse(url);
        if ((urlUri.getScheme() == null)){
            return false;
        }
        int pointIndex = url.indexOf('.');
        // Rejects a dot in either of the last two positions: "x:a.b" has length 5 and its dot at
        // 3, so it fails. A missing dot (index -1) passes this test.
        if (pointIndex >= url.length() - 2){
            return false;
        }
        int firstColonIndex = url.indexOf(':');
        if (pointIndex < 0 && firstColonIndex < 0){
            return false;
        }
        if (firstColonIndex >= 0) {
            // a colon before any dot ends a letters-only scheme; a colon after a dot must be followed by port digits
            if (pointIndex < 0 || pointIndex > firstColonIndex) {
                int start = 0;
                for (int i = start; i < firstColonIndex; ++i) {
                    char character = url.charAt(i);
                    if (!('a' <= character && character <= 'z' || 'A' <= character && character <= 'Z')) {
                        return false;
                    }
                }
            } else {
                // Needs at least two characters after the colon so the digit loop below stays in
                // bounds.
                if (firstColonIndex >= url.length() - 2) {
                    return false;
                }
                // Checks exactly the two characters after the colon; later characters are not
                // checked.
                for (int i = firstColonIndex + 1; i < firstColonIndex + 3; ++i) {
                    char character = url.charAt(i);
                    if (!('0' <= character && character <= '9')) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The picker accepts every type, narrowed to allowedMimeTypes when it is given. The chosen
     * item comes back to the activity's onActivityResult with requestCode.
     */
    public static void openFilePicker(Activity activity, int requestCode, String[] allowedMimeTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (allowedMimeTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, allowedMimeTypes);
        }
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Looks up the image whose DATA column equals filePath and opens a stream for its content URI.
     * Returns null when nothing matches or an error occurs. The caller owns the stream and must
     * close it.
     */
    public static InputStream openImageInputStream(Context context, String filePath) {
        InputStream inputStream = null;
        Cursor cursor = null;
        String cursorWhere = MediaStore.Images.Media.DATA+"=? ";
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.MIME_TYPE,MediaStore.Images.Media.DISPLAY_NAME},
                    cursorWhere,
                    new String[]{filePath},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String curDisName = "";

                    int clumIndx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int curID = cursor.getInt(clumIndx);
                    String curPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                    curDisName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    // Both forms give the same URI; the check on uri always succeeds, so the first
                    // matching row is opened and the loop ends.
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, curID+"");
                    Uri uri2 = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, curID);
                    if (uri != null){
                        //返回ID 对应的输入流
                        inputStream = context.getContentResolver().openInputStream(uri2);
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return inputStream;
    }

    /**
     * Below API 30, or without pageSize, this runs an ordinary query with the caller's orderBy,
     * which then carries the limit and offset. From API 30, paging goes through Bundle query
     * arguments, and the sort order is fixed to date-modified descending.
     */
    private static Cursor queryPage(ContentResolver resolver, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String orderBy, ReadableMap params) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !params.hasKey("pageSize")) {
            return resolver.query(uri, projection, selection, selectionArgs, orderBy);
        }
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");
        args.putInt(ContentResolver.QUERY_ARG_LIMIT, params.getInt("pageSize"));
        args.putInt(ContentResolver.QUERY_ARG_OFFSET, params.getInt("pageNo"));
        return resolver.query(uri, projection, args, null);
    }

    public static void queryMediaFiles(Context context, ReadableMap params, Promise promise) {
        // "mimeTypes" must be present; readableArray is used without a null check.
        ReadableArray readableArray = params.getArray("mimeTypes");
        String orderBy = null;
        if (params.hasKey("pageSize")) {
            // Below API 30 LIMIT and OFFSET ride on the sort-order argument; from API 30 they are
            // passed as query arguments. pageNo is used as a row offset,
            // not a page index: pageSize 20 with pageNo 40 returns rows 41 to 60. pageNo must be
            // present whenever pageSize is.
            orderBy = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit " + params.getInt("pageSize") + " offset " + params.getInt("pageNo");
        }
        String[] mimeTypeArray = new String[readableArray.size()];
        StringBuilder selection = new StringBuilder();
        // Builds one placeholder per MIME type, joined by "or": ["image/jpeg","image/png"] gives
        // "mime_type=? or mime_type=?" with those two strings as arguments.
        for (int i = 0; i < readableArray.size(); i++) {
            mimeTypeArray[i] = readableArray.getString(i);
            if (i == readableArray.size() - 1) {
                selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
            } else {
                selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=? or ");
            }
        }
        WritableNativeMap resultData = new WritableNativeMap();
        WritableNativeArray array = new WritableNativeArray();
        Cursor cursor = null;
        ContentResolver cursorLoader = context.getContentResolver();
        // From API 29 the display name and relative path columns are read directly. Below that,
        // the name comes from resolving each row's URI to a file path.
        boolean isQ = android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.Q;
        try {
            if (isQ){
                Uri queryUri = MediaStore.Files.getContentUri("external");
                String[] projection = new String[]{
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.SIZE,
                        MediaStore.Files.FileColumns.DATE_MODIFIED,
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.RELATIVE_PATH,
                        MediaStore.Files.FileColumns.MIME_TYPE};
                cursor = queryPage(cursorLoader, queryUri,
                        projection,
                        selection.toString(),
                        mimeTypeArray,
                        orderBy, params);
                if (cursor != null) {
                    int cursorImageId  = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                    int cursorImageSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                    int cursorImageDateTaken = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
                    int cursorImageDisplayName = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    int cursorRelativePath = cursor.getColumnIndex(MediaStore.Files.FileColumns.RELATIVE_PATH);
                    int cursorImageMimeType = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                    // The cursor starts before the first row, so moveToNext visits every row,
                    // starting with the first.
                    while (cursor.moveToNext()) {
                        int curId = cursor.getInt(cursorImageId);
                        // DATE_MODIFIED is read as an int number of seconds and passed through
                        // unchanged.
                        int curDate = cursor.getInt(cursorImageDateTaken);
                        String curDisName = cursor.getString(cursorImageDisplayName);
                        String curRelativePath = cursor.getString(cursorRelativePath);
                        String mimeType = cursor.getString(cursorImageMimeType);
                        long currentSize = cursor.getLong(cursorImageSize);
                        Uri uri = Uri.parse("content://media/external/file");
                        uri = Uri.withAppendedPath(uri, curId+"");
                        WritableNativeMap newMap = new WritableNativeMap();
                        newMap.putString("displayName", curDisName);
                        newMap.putString("name", com.gallanor.foundation.file.FileUtils.getFileName(curDisName));
                        newMap.putString("relativePath", curRelativePath);
                        // Put as a double because bridge maps have no long type.
                        newMap.putDouble("size", currentSize);
                        newMap.putInt("modificationDate", curDate);
                        newMap.putString("mediaType", mimeType);
                        newMap.putString("url", uri.toString());
                        LogUtils.log("url>>>>>"+uri.toString()+">>>>>>"+curRelativePath);
                        array.pushMap(newMap);
                    }
                }else {
                    LogUtils.log( "query file cursor is null");
                }
            }else {
                Uri queryUri = MediaStore.Files.getContentUri("external");
                String[] projection = new String[]{
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.SIZE,
                        MediaStore.Files.FileColumns.DATE_MODIFIED,
                        MediaStore.Files.FileColumns.MIME_TYPE,
                };
                cursor = cursorLoader.query(queryUri,
                        projection,
                        selection.toString(),
                        mimeTypeArray,
                        orderBy);
                if (cursor != null) {
                    int cursorImageId  = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                    int cursorImageSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                    int cursorImageDateTaken = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
                    int cursorImageMimeType = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                    while (cursor.moveToNext()) {
                        int curId = cursor.getInt(cursorImageId);
                        int curDate = cursor.getInt(cursorImageDateTaken);
                        String mimeType = cursor.getString(cursorImageMimeType);
                        long currentSize = cursor.getLong(cursorImageSize);
                        Uri uri = Uri.parse("content://media/external/file");
                        uri = Uri.withAppendedPath(uri, curId+"");
                        LogUtils.log("url====>"+uri.toString());
                        // One extra content query per row, so this branch costs a lookup for every
                        // file returned.
                        String curDisName = FileUtils.getFilePathFromUri(context, uri);

                        WritableNativeMap newMap = new WritableNativeMap();
                        // These columns are not read below API 29, so the fields are sent as empty
                        // strings.
                        newMap.putString("displayName", "");
                        newMap.putString("name", com.gallanor.foundation.file.FileUtils.getFileName(curDisName));
                        newMap.putString("relativePath", "");
                        newMap.putDouble("size", currentSize);
                        newMap.putInt("modificationDate", curDate);
                        newMap.putString("mediaType", mimeType);
                        newMap.putString("url", uri.toString());
                        LogUtils.log("url>>>>>"+uri.toString()+">>>"+com.gallanor.foundation.file.FileUtils.getFileName(curDisName));
                        array.pushMap(newMap);
                    }
                }else {
                    LogUtils.log( "query file cursor is null");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.log( "query file Exception>>>"+e.getMessage());
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        // The code is set to successCode before the check, so the promise resolves with whatever
        // rows were gathered, possibly none.
        resultData.putInt("code", FileUtils.successCode);
        resultData.putArray("data", array);
        if (resultData.getInt("code") == FileUtils.successCode) {
            promise.resolve(resultData);
        } else {
            promise.reject("" + FileUtils.failureCode, "query file failed");
        }
    }

}
