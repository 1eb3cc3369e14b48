/*
 * Lays out per-book storage as a lazily created singleton that is initialised from the application
 * context. Ids other than the demo id map to a folder under the main directory's books folder; the
 * demo id maps under the cache directory. Each directory getter creates its folder on demand
 * before returning it, so callers can write into the result directly. Details and cache files are
 * named by the MD5 of the given name or URL.
 */
package jalrorix.booksdk.sdk;

import android.content.Context;

import com.jalrorix.util.FileUtil;
import com.jalrorix.util.HashUtils;

import java.io.File;

public class BookFileManager extends BaseFileManager {
    public File cacheDir;
    public File mainDir;

    private static volatile BookFileManager instance;

    public static BookFileManager getInstance() {
        if (instance == null) {
            synchronized (BookFileManager.class) {
                // init runs before the volatile field is assigned, so no thread can obtain a
                // manager whose directories are still null.
                if (instance == null) {
                    BookFileManager manager = new BookFileManager();
                    manager.init(com.brirafen.tools.app.ActivityUtil.application);
                    instance = manager;
                }
            }
        }
        return instance;
    }

    private File getBookDir(String bookid) {
        //试读书存放在缓存目录
        if (bookid != null && bookid.equals("tape1a_0")) {
            // For example, the result is cacheDir/book_cache/demo_book/tape1a_0.
            File bookDir = new File(getBookCacheDir(), "demo_book/" + bookid);
            if (!bookDir.exists()) {
                bookDir.mkdirs();
            }
            return bookDir;
        } else {
            File dataDir = new File(mainDir, "books");
            if (!dataDir.exists()) {
                dataDir.mkdirs();
            }
            // For example, id "b7" resolves to mainDir/books/b7.
            File bookDir = new File(dataDir, bookid);
            if (!bookDir.exists()) {
                bookDir.mkdirs();
            }
            return bookDir;
        }
    }

    public final File getBookCacheDir() {
        File dir = new File(cacheDir, "book_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public final File getDetailsDir(String bookid) {
        File dir = new File(getBookDir(bookid), "details");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public final File getDetailsFile(String bookid, String filename) {
        File rootDir = getDetailsDir(bookid);
        // The MD5 of the name is used as the file name, so the same filename always resolves to
        // the same file.
        return new File(rootDir, HashUtils.md5(filename));
    }

    public final File getBookShowFile(String bookid, String filename) {
        File rootDir = getBookDir(bookid);
        // Unlike the details and cache files, the name is used unhashed, and the bookshow
        // subfolder is not created here.
        return new File(rootDir, "bookshow" + File.separator + filename);
    }

    public final File getCacheFile(String url) {
        return new File(getBookCacheDir(), HashUtils.md5(url));
    }

    private BookFileManager() {}

    // 小端序读取前 4 个字节
    public static int bytesToInt(byte[] arrays) {
        // Masking with 0xFF stops negative bytes from sign-extending; bytes {0x01,0x02,0x03,0x04}
        // give 0x04030201, and the array needs at least four elements.
        int iOutcome = arrays[0] & 0xFF | (arrays[1] & 0xFF) << 8 | (arrays[2] & 0xFF) << 16;
        return (arrays[3] & 0xFF) << 24 | iOutcome;
    }

    final public void init(Context context) {
        // Each directory getter builds on mainDir or cacheDir, so this must run before any of them
        // are called.
        mainDir = getMainDir(context);
        cacheDir = FileUtil.getCacheDir(context);
        FileUtil.initDirs(context);
    }
}
