/*
 * Turns a book page's image into a Bitmap, either synchronously from bytes the caller passes or
 * finds on disk, or asynchronously by downloading and decrypting it over HTTP. Both paths decode
 * in two passes: a bounds-only pass records the original size on the PagesDTO, then a
 * full-resolution RGB_565 pass builds the bitmap. The sync path looks for the file in three local
 * places in turn and reports a failed decode as an EventBus crash event. The async path hands the
 * bitmap and the decrypted bytes to a listener.
 */
package diyi.book.helper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.utils.Logger;
import com.jalrorix.commonlib.event.CrashReportEvent;
import com.jalrorix.util.NetworkUtil;

import okhttp3.Request;
import okhttp3.Response;

import diyi.book.bean.PagesDTO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jalrorix.booksdk.sdk.BookFileManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片加载工具：支持同步从本地文件读取并解密解码，以及异步下载加载（回调返回 Bitmap）
 */
public final class BookPageImageLoader {

    /**
     * 同步方式：解码并返回 Bitmap。若 bytes 为 null，则根据页面信息从本地文件读取并解密。
     */
    public static Bitmap decodeBitmap(byte[] imageBytes, PagesDTO page, String bookId) {
        // Bytes passed in are decoded as they are; otherwise resolveImageBytes supplies decrypted
        // or raw file bytes. page must be non-null in both cases because its size fields are
        // written below.
        byte[] bytesToDecode = imageBytes;
        if (bytesToDecode == null) {
            bytesToDecode = resolveImageBytes(page, bookId);
        }
        if (bytesToDecode == null) {
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // 先只读取图片的边框信息
        opt.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass allocates no pixels and returns no bitmap; it
        // only fills outWidth and outHeight.
        BitmapFactory.decodeByteArray(bytesToDecode, 0, bytesToDecode.length, opt);

        //加载配置
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inJustDecodeBounds = false;
        // A sample size of 1 decodes at full resolution, so the size stored on the page matches
        // the bitmap's own size.
        opt.inSampleSize = 1;
        page.oriWidth = opt.outWidth;
        page.oriHeight = opt.outHeight;
        page.sampleSize = 1;
        // 加载具体的bitmap
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytesToDecode, 0, bytesToDecode.length, opt);
        if (null == bitmap) {
            // A null bitmap is reported with device info and the size from the bounds pass, and
            // null is still returned to the caller.
            saveLoadCrash(page, bookId, opt);
        }
        return bitmap;
    }

    /**
     * 异步方式：后台线程下载图片字节、解密，并通过回调返回 Bitmap
     */
    public static void loadBitmapAsync(PagesDTO page, BitmapBytesListener callback) {
        // The callback runs on this new thread, not the main thread. Any exception in the
        // download, decrypt or decode is only printed, and the callback is then never called.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    byte[] encodeBytes;
                    // try-with-resources closes the response once the whole body has been read
                    // into memory.
                    try (Response response = NetworkUtil.getOkHttpClient().newCall(new Request.Builder().url(page.imageUrl).build()).execute()) {
                        encodeBytes = response.body().bytes();
                    }
                    DecryptCachesBookHelper.getInstance();
                    byte[] decodeBytes = DecryptCachesBookHelper.decryptBytes(encodeBytes, page.imageName);

                    Application application = ActivityUtil.application;
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length, opt);
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = 1;
                    page.oriWidth = opt.outWidth;
                    page.oriHeight = opt.outHeight;
                    page.sampleSize = 1;
                    // A null decode result is still passed to the callback, along with the
                    // decrypted bytes.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length, opt);
                    callback.onBitmapBytes(bitmap, decodeBytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private static void saveLoadCrash(PagesDTO page, String bookId, BitmapFactory.Options opt) {
        Map<String, Object> map = new HashMap<>();
        map.put("os_version", android.os.Build.VERSION.RELEASE);
        map.put("apilevel", android.os.Build.VERSION.SDK_INT);
        map.put("model", android.os.Build.MODEL);
        map.put("bookId", bookId);
        map.put("pageId", page.id);
        map.put("sample", opt.inSampleSize);
        map.put("outWidth", opt.outWidth);
        map.put("outHeight", opt.outHeight);
        EventBus.getDefault().post(new CrashReportEvent(map, "魔法课本图片加载失败"));
    }

    /**
     * 依次从下载目录、缓存、新路径中查找图片文件并解密读取，解密失败时读取原始文件
     */
    public static byte[] resolveImageBytes(PagesDTO page, String bookId) {
        // The search order is the downloaded details file, then the cache file keyed by URL, then
        // the show file named by imageName. from records which one was used, for the log.
        File imageFile = BookFileManager.getInstance().getDetailsFile(bookId, page.imageUrl);
        String from;
        if (!imageFile.exists()) {
            from = "使用缓存文件:";
            imageFile = BookFileManager.getInstance().getCacheFile(page.imageUrl);
            if (!imageFile.exists()) {
                from = "新路径中查找:";
                imageFile = BookFileManager.getInstance().getBookShowFile(bookId, page.imageName);
            }
        } else {
            from = "下载文件:";
        }
        if (imageFile.exists()) {
            Logger.d("BookPageImageLoader", from + imageFile);
            DecryptCachesBookHelper.getInstance();
            // When decryption returns null, the file's raw bytes are read and returned as they are
            // stored.
            byte[] decodeBytes = DecryptCachesBookHelper.readAndDecryptFile(imageFile, page.imageName);
            if (decodeBytes == null) {
                Logger.d("BookPageImageLoader", "文件未找到加载原始图片");
                DecryptCachesBookHelper.getInstance();
                decodeBytes = DecryptCachesBookHelper.readFileBytes(imageFile);
            }
            return decodeBytes;
        }
        // When no candidate exists, the logged path is the last one tried, the show file. The null
        // return makes decodeBitmap return null too.
        Logger.d("BookPageImageLoader", "文件未找到" + imageFile);
        return null;
    }
}
