/*
 * Converts images between base64 text and files, and finds or fetches Glide disk-cache files for
 * URLs. saveBase64ToFile decodes text to a bitmap and writes a JPEG into the temp directory, and
 * loadImageAsBase64 does the reverse from a file path. getGlideCachePath rebuilds a cache file
 * path from a digest of the URL. downloadImageToCache uses that path to answer at once when the
 * file already exists, and otherwise downloads through Glide and reports the resulting file. All
 * methods are static and keep no state.
 */
package com.gallanor.orion.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.util.Util;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;

public class ImageCacheUtils {
    private static final String logTag = "ImageUtils";

    //将base64编码格式字符串图片保存到沙盒路径
    //base64 图片数据字符串
    public static String saveBase64ToFile(String base64) throws IllegalArgumentException {
        //把base64编码格式字符串转化为字节流，再转化为图片
        byte[] bitmapArray;
        // Base64.decode throws IllegalArgumentException for malformed input, which is why the
        // method declares it; DEFAULT also accepts line-wrapped text.
        bitmapArray = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        // The name is the current time in milliseconds, giving <temp>/<millis>.jpg, so two calls
        // within the same millisecond produce the same path.
        String localPath = FilePathUtil.INSTANCE.getTempPath() +
                File.separator +
                System.currentTimeMillis() +
                ".jpg";
        // The image is re-encoded as JPEG at quality 70 whatever the source format was, so the
        // bytes on disk differ from the decoded input.
        BitmapUtils.saveBitmap(bitmap, localPath, Bitmap.CompressFormat.JPEG, 70);
        return localPath;
    }



    /**
     * Reads the file with EXIF rotation applied, re-encodes it as JPEG at quality 70 and returns
     * it as one line of base64, because NO_WRAP adds no line breaks.
     */
    public static String loadImageAsBase64(String path) {

        //①读取本地path路径的图片
        Bitmap bitmap = BitmapUtils.decodeFileAutoRotate(path);

        //②将读取的bitmap转化为base64格式

        // 1.创建ByteArrayOutputStream，用来装压缩后的bitmap数据
        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        // 2.将bitmap以jpg的格式/质量压缩比70放入boas中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, boas);
        // 3.从boas中获取byte[],boas已经是压缩过的图片文件流了
        byte[] imgbyte = boas.toByteArray();
        // 4.byte[]转为base64
        String data = Base64.encodeToString(imgbyte, Base64.NO_WRAP);
        // Logs the base64 length divided by 1024 with integer division, roughly kilobytes of text:
        // 3000 characters logs 2.
        LogUtils.d(logTag,"data length:"+data.length()/1024);
        return data;
    }


    /**
     * 通过url获取Glide缓存路径
     *
     * @param url 被获取的图片url
     * @return Glide缓存路径
     */
    public static String getGlideCachePath(String url) {
        try {
            // The digest is fed the empty signature first and the URL key second. Any change to
            // that order or to what is hashed yields a different hex name, and the returned path
            // would then point at another file.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            EmptySignature.obtain().updateDiskCacheKey(messageDigest);
            GlideUrl glideUrl = new GlideUrl(url);
            glideUrl.updateDiskCacheKey(messageDigest);
            byte[] digest = messageDigest.digest();
            String key = Util.sha256BytesToHex(digest);
            File file = Glide.getPhotoCacheDir(ApplicationKt.getContext());
            // The path is the photo cache directory plus the hex key plus ".0", and whether that
            // file exists is left to the caller. Any exception in this block makes the method
            // return null.
            return file.getAbsolutePath() + File.separator + key + ".0";
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 下载图片到缓存，并返回缓存路径供使用，这里加了默认的签名
     *
     * @param url      被下载的图片url
     * @param callback 下载后的回调
     */
    public static void downloadImageToCache(String url, Callback<String> callback) {
        // An empty URL fails at once with an empty message.
        if (url.isEmpty()) {
            callback.onFailed("");
            return;
        }
        String cachePath = getGlideCachePath(url);
        // A cache hit calls onSuccess synchronously on the caller's thread, while a miss answers
        // later from Glide's callback.
        if (new File(cachePath).exists()) {
            callback.onSuccess(cachePath);
        } else {
            // The request is bound to the current activity's lifecycle through Glide.with.
            Glide.with(ActivityStack.getCurrentActivity())
                    .downloadOnly()
                    .load(url)
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onFailed("");
                        }

                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            callback.onSuccess(resource.getAbsolutePath());

                        }

                        // There is nothing to release here, since the target holds only a File and
                        // no drawable.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }




}
