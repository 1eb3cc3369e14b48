/*
 * Detects screenshots by watching the device's internal and external image collections and running
 * a callback when the newest image's file path looks like a screenshot. getInstance creates the
 * single instance, and its init creates a background HandlerThread on which both content observers
 * receive changes. start stores the listener and registers the observers. On each change, the
 * collection is queried and the newest row's path is matched case-insensitively against KEYWORDS.
 * onDestroy unregisters the observers and drops the listener but keeps the instance, so a later
 * start can register them again.
 */
package com.garrora.monkey.lib_sdk.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.garrora.monkey.lib_sdk.utils.Logger;

/**
 * 截图截取工具
 */
public class ScreenShotUtil {

    /**
     * These are matched as substrings of the lowercased path, so every entry must be lowercase or
     * it can never match.
     */
    private static final String[] KEYWORDS = {
            // Common
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap"
    };
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    private ContentResolver contentResolver; //内容解析者
    /**
     * The listener runs on the "Screenshot_Observer" thread, not the main thread, so a listener
     * that touches views must post that work to the UI thread itself.
     */
    private Runnable shotListener;

    private static ScreenShotUtil instance;

    private ScreenShotUtil() {

    }

    /**
     * 截图监听，使用内容解析者
     */
    private class MediaContentObserver extends ContentObserver {
       private Uri mContentUri;
        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public MediaContentObserver(Uri contentUri, Handler handler) {
            // The handler decides the thread: init passes mHandler, so onChange runs on the
            // HandlerThread's looper.
            super(handler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                handleMediaContentChange(mContentUri);
            }catch (Exception e){
                Logger.e("Exception:"+e.getMessage());
            }

        }
    }
    /**判读是否是截屏
     */
    private boolean checkScreenShot(String data) {
        // Example: a path ending in "/Pictures/Screenshots/Screenshot_01.png" lowercases to a
        // string containing "screenshot", so this returns true. A null path throws
        // NullPointerException here, and handleMediaContentChange catches and logs it.
        data = data.toLowerCase();
        for (String keyWork : KEYWORDS) {
            if (data.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only the first call's context is used, to obtain the ContentResolver. Later calls return the
     * existing instance and ignore their argument.
     */
    public static ScreenShotUtil getInstance(Context context) {
        if(instance==null){
            instance= new ScreenShotUtil();
            instance.init(context);
        }
        return instance;
    }

    /**
     * 处理媒体返回数据
     */
    private void handleMediaContentChange(Uri uri) {
        Cursor cursor = null;
        try {
            // Sorting newest first and reading only the first row keeps only the most recently added
            // image, so one change fires the listener at most once.
            cursor = contentResolver.query(uri , MEDIA_PROJECTIONS, null, null, "date_added desc");
           if (null == cursor) {
                return;
            }else{
                // An empty result makes moveToFirst return false, so no screenshot is reported.
                if (cursor.moveToFirst()) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    String data = cursor.getString(dataIndex);
                    handleMediaRowData(data);
                }
            }
        } catch (Exception e) {
            Logger.e("Exception:"+ e.getMessage());
        } finally {
            // Closing in finally releases the cursor even when the query or the path check throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
/**
 * 处理单张截图路径
 */
    private void handleMediaRowData(String data){
        // The listener is read when the change arrives, so after onDestroy sets it to null a late
        // change reports nothing.
        if(checkScreenShot(data)){
            if(shotListener!=null){
                shotListener.run();
            }
      }
    }

    private void init(Context context) {
        contentResolver = context.getContentResolver();
        // One looper serves both observers, so internal and external changes are handled one at a
        // time rather than concurrently.
        mHandlerThread = new HandlerThread("Screenshot_Observer");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mHandler);
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mHandler);
    }
    public void onDestroy(){
        contentResolver.unregisterContentObserver(this.mInternalObserver);
        contentResolver.unregisterContentObserver(this.mExternalObserver);
        shotListener=null;
    }
    public void start(Runnable listener) {
        shotListener=listener;
        // Passing false for notifyForDescendants limits delivery to notifications on these
        // collection URIs themselves or their ancestors, not on individual image URIs below them.
        contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, mInternalObserver);
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mExternalObserver);
    }
}
