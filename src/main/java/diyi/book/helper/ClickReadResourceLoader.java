/*
 * Keeps a list of click-read page resources (the page image plus its track and video URLs) and
 * downloads them on one background thread. addPage finds or creates a page's entry, stamps its
 * request time and starts the loader task if none is running. runLoader then repeatedly takes the
 * pending entry that comes last in the list, downloads its files and marks it ready or not ready.
 * Readiness is judged by whether each URL's file exists for the book. addPage and the loader
 * coordinate through the running flag and this object's lock; the loop ends when every listed
 * entry is ready and none is pending, or when its sleep is interrupted.
 */
package diyi.book.helper;

import android.content.Context;
import android.text.TextUtils;

import com.jalrorix.util.HashUtils;
import com.brirafen.tools.utils.FileUtil;
import com.brirafen.tools.utils.Logger;
import com.jalrorix.util.NetworkUtil;

import diyi.book.bean.PagesDTO;
import jalrorix.booksdk.sdk.BookFileManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public final class ClickReadResourceLoader {

    /**
     * Passed to NetworkUtil.downloadFile for every download the loader makes.
     */
    private OkHttpClient httpClient;

    // 等待加载的资源列表
    private List<PageResource> resources;

    // 单线程执行加载任务
    private ExecutorService executor;

    /**
     * Used only to check network availability before downloading.
     */
    private final Context context;

    /**
     * Volatile because addPage reads it on the caller's thread while the loader thread clears it;
     * it is true from the moment a run is queued until that run exits.
     */
    private volatile boolean running;

    public ClickReadResourceLoader(Context context, OkHttpClient httpClient) {
        this.context = context;
        this.httpClient = httpClient;
        // A copy-on-write list lets the loader iterate while addPage appends from another thread,
        // without ConcurrentModificationException.
        this.resources = new CopyOnWriteArrayList<>();
    }

    /**
     * Loading record for one page; entries are matched to pages with PagesDTO.equals.
     */
    public static final class PageResource {

        public String bookId;

        public PagesDTO dto;

        /**
         * Stays zero until addPage stamps it, and findPendingResource only picks entries with a
         * nonzero value.
         */
        public long requestTime;

        /**
         * Start time of the last attempt, which enforces the 2-second gap between retries.
         */
        public long lastTryTime;

        public int state; // 0：未就绪，1：下载中，2：已就绪

        /**
         * Percentage built from steps of 100 / total; with total 3 each step is 33, so three
         * successful downloads sum to 99.
         */
        public int progressValue;

        public boolean cancelled;

        public PageResource(PagesDTO dto) {
            this.dto = dto;
            // New entries start as downloading, so the loader's all-ready scan does not treat them
            // as finished before they are processed.
            this.state = 1;
        }
    }

    /**
     * Loop body: exit if all entries are ready, otherwise make one attempt at the newest pending
     * entry, or sleep 100 ms when there is none or its retry gap has not passed.
     */
    private void runLoader() {
        Logger.d("ClickReadResourceLoader", "run resource loader...");
        running = true;

        while (true) {
            //资源全部就绪，退出循环
            boolean finished = false;

            // An empty list leaves finished false, so the loop keeps sleeping instead of exiting.
            if (!resources.isEmpty()) {
                finished = true;
                for (PageResource resource : resources) {
                    if (resource.state == 2) continue;
                    finished = false;
                    break;
                }
                if (finished) {
                    Logger.d("ClickReadResourceLoader", "All Resource Ready");
                }
            }

            if (finished) {
                // The re-check runs under the lock addPage also takes, so a page requested after
                // the scan keeps the loop alive. The executor is shut down so that the next
                // addPage creates a new one.
                synchronized (this) {
                    if (findPendingResource() == null) {
                        running = false;
                        executor.shutdown();
                        break;
                    }
                }
            }

            // 取列表中最后一个未就绪且已请求加载的资源
            PageResource request = findPendingResource();
            // 同一资源两次尝试至少间隔2秒
            if (request != null && System.currentTimeMillis() - request.lastTryTime > 2000L) {
                // The try time is recorded before downloading, so a failed attempt also waits at
                // least 2 seconds before the next try.
                request.lastTryTime = System.currentTimeMillis();
                request.state = 1;
                // The entry is taken as ready unless the file check at the end of the attempt
                // fails.
                int state = 2;
                if (isResourceReady(request.bookId, request.dto)) {
                    request.progressValue = 100;
                } else {
                    // Without network nothing is downloaded, and the readiness check below decides
                    // the state.
                    if (request.dto != null && NetworkUtil.isNetworkAvailable(context)) {
                        request.progressValue = 0;
                        // 页面图片计为一个资源
                        int total = 1;
                        // Example: one image, two tracks with URLs and one video give total 4, so
                        // each successful download adds 25.
                        if (request.dto.track_info != null) {
                            for (PagesDTO.TrackInfoBean trackInfo : request.dto.track_info) {
                                if (!TextUtils.isEmpty(trackInfo.track_url)) {
                                    total++;
                                }
                            }
                        }
                        if (request.dto.video_info != null) {
                            for (PagesDTO.VideoInfoBean videoInfo : request.dto.video_info) {
                                if (!TextUtils.isEmpty(videoInfo.video_url)) {
                                    total++;
                                }
                            }
                        }
                        Logger.d("ClickReadResourceLoader", request.dto.imageUrl + " 总资源数：" + total);
                        // The page image is always fetched, even if a newer page was requested in
                        // the meantime.
                        boolean imageLoaded = downloadResource(request.dto.imageUrl, request.bookId);
                        request.progressValue += imageLoaded ? 100 / total : 0;
                        // 有更新的请求时停止下载当前页的剩余资源
                        if (request.dto.track_info != null) {
                            for (PagesDTO.TrackInfoBean trackInfo : request.dto.track_info) {
                                // Once a later page is requested, findPendingResource returns that
                                // page instead, so the rest of this page is skipped and it ends
                                // not ready, to be retried later.
                                if (findPendingResource() == request && !TextUtils.isEmpty(trackInfo.track_url)) {
                                    boolean loaded = downloadResource(trackInfo.track_url, request.bookId);
                                    request.progressValue += loaded ? 100 / total : 0;
                                }
                            }
                        }
                        if (request.dto.video_info != null) {
                            for (PagesDTO.VideoInfoBean videoInfo : request.dto.video_info) {
                                if (findPendingResource() == request && !TextUtils.isEmpty(videoInfo.video_url)) {
                                    boolean loaded = downloadResource(videoInfo.video_url, request.bookId);
                                    request.progressValue += loaded ? 100 / total : 0;
                                }
                            }
                        }
                    }
                    // State comes from the files on disk, not from the download results, so a
                    // partial success leaves the entry not ready.
                    if (!isResourceReady(request.bookId, request.dto)) {
                        state = 0;
                    }
                }
                // The state is written last, so other threads see "downloading" for the whole
                // attempt.
                request.state = state;
            } else {
                // Nothing to try yet: the thread waits rather than spinning until the next try.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Interruption ends the loop without shutting down the executor; running is
                    // cleared just below.
                    break;
                }
            }
        }
        running = false;
        // The listener is copied to a local so a concurrent change cannot null it between the
        // check and the call. The public progress field is reported once per run.
        OnProgressListener listener = this.listener;
        if (listener != null) {
            listener.onProgress(progress);
        }
        Logger.d("ClickReadResourceLoader", "finish resource loader...");
    }

    /**
     * 返回列表中最后一个未就绪且已请求加载的资源
     *
     * @return 点读资源
     */
    private PageResource findPendingResource() {
        // Scans the whole list and keeps the last match, so the entry appended most recently wins,
        // not the one with the latest requestTime.
        PageResource pendingResource = null;
        for (PageResource resource : resources) {
            if (resource.state != 2 && resource.requestTime > 0) {
                pendingResource = resource;
            }
        }
        return pendingResource;
    }

    /**
     * Requesting an entry that is already ready returns early; otherwise the loader is started if
     * it is not running. A null page yields no entry, but the loader may still be started.
     */
    public final void addPage(PagesDTO page, String bookId) {
        Logger.d("ClickReadResourceLoader", "addPage: " + page);
        PageResource resource = getOrCreateResource(page, bookId);
        if (resource != null) {
           resource.requestTime = System.currentTimeMillis();
           //已经就绪的资源不再等待缓冲
            if (resource.state == 2)
                return;
        }
        synchronized (this) {
            // The executor is created lazily and replaced after runLoader shuts it down.
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            // running is set here before the task is queued and cleared by the loader under the
            // same lock, so a page added while the loader is exiting starts a new run.
            if (!running && !executor.isShutdown()) {
                running = true;
                executor.execute(loaderTask);
            }
        }
    }
    /**
     * One Runnable instance is reused for every loader run.
     */
    private final Runnable loaderTask = () -> runLoader();
    public OnProgressListener listener;



    public int progress;

    public interface OnProgressListener {

        void onProgress(int progress);

    }

    /**
     * Returns the existing entry when one matches by equals, keeping its original bookId.
     * Otherwise appends a new entry.
     */
    public final PageResource getOrCreateResource(PagesDTO page, String bookId) {
        if (page == null) return null;
        for (PageResource resource : resources) {
            if (page.equals(resource.dto)) {
                return resource;
            }
        }
        PageResource resource = new PageResource(page);
        resource.bookId = bookId;
        resources.add(resource);
        return resource;
    }

    /**
     * 查找页面对应的资源
     *
     * @param trackInfo 页面
     * @return 资源，不存在时返回 null
     */
    public final PageResource findResource(PagesDTO trackInfo) {
        if (trackInfo == null) return null;
        for (PageResource resource : resources) {
            if (trackInfo.equals(resource.dto)) {
                return resource;
            }
        }
        return null;
    }

    /**
     * Downloads into the book's details directory, under the MD5 of the key, only when the shared
     * cache file is missing or expired and the details file is also missing. When the download is
     * skipped it returns true; it returns false only when a download fails.
     */
    private boolean downloadResource(String key, String bookId) {
        Logger.d("ClickReadResourceLoader", "download: " + key + "---bookid:" + bookId);
        File cacheFile = BookFileManager.getInstance().getCacheFile(key);
        File detailsFile = new File(BookFileManager.getInstance().getDetailsDir(bookId), HashUtils.md5(key));
        Logger.d("ClickReadResourceLoader", "download: " + key + ":::" + detailsFile.getAbsolutePath());
        Logger.d("ClickReadResourceLoader", "download: " + !cacheFile.exists() + "::" + FileUtil.isFileExpired(cacheFile) + ":::" + !detailsFile.exists());
        if ((!cacheFile.exists() || FileUtil.isFileExpired(cacheFile)) && (!detailsFile.exists())) {
            Logger.d("download: ", "下载");
            boolean downloaded = NetworkUtil.downloadFile(httpClient, key, detailsFile);
            if (!downloaded) {
                Logger.e("ClickReadResourceLoader", "资源下载失败: " + key);
                return false;
            }
        }
        return true;
    }

    /**
     * A null page or an empty image URL counts as ready. Otherwise every non-empty track and video
     * URL must be cached, and each loop stops at the first miss.
     */
    private static boolean isResourceReady(String bookId, PagesDTO page) {
        if (page == null || TextUtils.isEmpty(page.imageUrl))
            return true;
        boolean pageReady = isCached(bookId, page.imageUrl);
        boolean trackReady = true;
        if (page.track_info != null) {
            for (PagesDTO.TrackInfoBean trackInfo : page.track_info) {
                if (!TextUtils.isEmpty(trackInfo.track_url)) {
                    boolean ready = isCached(bookId, trackInfo.track_url);
                    if (!ready) {
                        trackReady = false;
                        break;
                    }
                }
            }
        }
        boolean videoReady = true;
        if (page.video_info != null) {
            for (PagesDTO.VideoInfoBean videoInfo : page.video_info) {
                if (!TextUtils.isEmpty(videoInfo.video_url)) {
                    boolean ready = isCached(bookId, videoInfo.video_url);
                    if (!ready) {
                        videoReady = false;
                        break;
                    }
                }
            }
        }
        return pageReady && trackReady && videoReady;
    }

    /**
     * Any exception from the file lookup is treated as not cached.
     */
    private static boolean isCached(String bookId, String url) {
        File file = null;
        try {
            file = BookFileManager.getInstance().getDetailsFile(bookId, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file != null && file.exists();
    }
}
