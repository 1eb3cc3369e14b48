/*
 * Downloads one image into the cache as a Callable, blocking its own thread until the callback
 * reports. It then copies the file into the temp directory under a name whose ".0" is swapped for
 * the real image extension. The result carries the caller's index and URL, so results from
 * parallel tasks can be matched back. Failure yields an empty path with code -1, and success
 * yields the temp path with code 0.
 */
package com.gallanor.orion.itf;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.entity.ImageDownLoadTaskResult;
import com.gallanor.orion.utils.ImageCacheUtils;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class ImageDownloadTask implements Callable<ImageDownLoadTaskResult> {
    private int index;
    private String imageUrl;
    private String downloadedPath;//下载到本地cache的路径

    public ImageDownloadTask(int index, String imageUrl) {
        this.index = index;
        this.imageUrl = imageUrl;
    }

    private String getExtension(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, which fills outMimeType without allocating pixels. If no
        // extension can be found, it falls back to "jpg".
        options.inJustDecodeBounds = true;
        //以inJustDecodeBounds的方式去解码文件，返回值为null
        BitmapFactory.decodeFile(file.getPath(), options);

        //返回值已经装填了options对象
        String mimeType = options.outMimeType;
        String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (TextUtils.isEmpty(fileExtension)) {
            fileExtension = "jpg";
        }
        return fileExtension;
    }

    @Override
    public ImageDownLoadTaskResult call() {
        // A one-count latch turns the asynchronous callback into a blocking call. countDown and
        // await also make the callback's write to downloadedPath visible to this thread.
        final CountDownLatch latch = new CountDownLatch(1);
        ImageCacheUtils.downloadImageToCache(imageUrl, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                downloadedPath = result;
                latch.countDown();
            }

            @Override
            public void onFailed(String msg) {
                // An empty string marks failure, and the isEmpty check below tests for it.
                downloadedPath = "";
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the wait ends early. downloadedPath is then still
            // null, isEmpty treats that as empty, and a failure result is returned.
            Thread.currentThread().interrupt();
        }

        if (TextUtils.isEmpty(downloadedPath)) {
            return new ImageDownLoadTaskResult(index, imageUrl, "", -1);
        } else {
            File localCacheFile = new File(downloadedPath);

            //用实际扩展名替换文件名中的.0
            String fileName = localCacheFile.getName();
            // replace changes every ".0" in the name, not only a suffix. For example, "abc.0"
            // holding a PNG becomes "abc.png".
            fileName = fileName.replace(".0", "." + getExtension(localCacheFile));

            File targetFile = new File(FilePathUtil.INSTANCE.getTempPath(), fileName);
            // An existing temp file with the same name is reused as it is, without copying again.
            if (!targetFile.exists()) {
                //copy to temp
                boolean copySuccess = FileUtils.copyFile(localCacheFile, targetFile);
                if (!copySuccess) {
                    return new ImageDownLoadTaskResult(index, imageUrl, "", -1);
                }
            }

            return new ImageDownLoadTaskResult(index, imageUrl, targetFile.getAbsolutePath(), 0);
        }
    }

}
