/*
 * Collects click-tracking records in memory and uploads them in batches of up to 50 on a single
 * background thread. Records that fail or are not yet sent are kept as JSON in a file under the
 * app's external files directory. Records enter a pending deque through the track methods, and
 * addRecord drains pending and then failed records into an AsyncCall once their combined count
 * reaches 50. A failed upload puts its batch into the failed deque. Going to the background writes
 * both deques to the file, and returning to the foreground reads the file back into the failed
 * deque and deletes it.
 */
package jalrorix.booksdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.brirafen.common.api.ApiHandler;
import com.jalrorix.commonlib.event.CommonAppStateEvent;
import com.jalrorix.commonlib.model.BaseNetResult;
import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.lib_tga.TgaHelper;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Singleton that registers itself with the default EventBus when constructed, so it receives
 * CommonAppStateEvent. The methods that touch the deques or the file are synchronized on the
 * instance.
 */
public class ClickTrackUtil {

    private static final String TAG = "NewClickTrackUtil";

    private static volatile ClickTrackUtil instance;
    /**
     * Reaching this combined pending plus failed count triggers an upload, and one batch never
     * holds more than this many records.
     */
    private static final int MAX_RECORD_NUM = 50;
    /**
     * 待上报的数据，攒够50个上报
     */
    private final ConcurrentLinkedDeque<TrackRecord> pendingRecordsDeque = new ConcurrentLinkedDeque<>();
    /**
     * 上报失败的缓存
     */
    private final ConcurrentLinkedDeque<TrackRecord> failedRecordsDeque = new ConcurrentLinkedDeque<>();
    /**
     * Created lazily by getExecutor. It has a single thread, so batches upload one at a time in
     * submission order.
     */
    private ExecutorService executor;
    /**
     * Set from app state events. While true, the track methods drop new records and onUploadFailed
     * writes failures straight to the file.
     */
    public AtomicBoolean inBackground = new AtomicBoolean(false);

    private ClickTrackUtil() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 从文件中恢复数据
     */
    private synchronized void restoreFromFile() {
        // Passing true deletes the file after reading it, so stored records are moved into memory
        // once rather than restored again on the next foreground event.
        List<TrackRecord> list = readTrackFile(true);
        if (list != null) {
            failedRecordsDeque.addAll(list);
        }
    }

    private synchronized void addRecord(final TrackRecord record) {
        if (record == null) {
            return;
        }
        pendingRecordsDeque.add(record);
        // The threshold counts both deques, so failed records are sent along with new ones. With 9
        // pending and 40 failed, the 10th new record makes 50 and triggers a batch.
        int total = pendingRecordsDeque.size() + failedRecordsDeque.size();
        if (total >= MAX_RECORD_NUM) {
            List<TrackRecord> records = new ArrayList<>();
            // Pending records are taken first and removed from their deque as they are copied, and
            // failed records fill the rest. With 10 pending and 45 failed, the batch holds all 10
            // pending and 40 failed, and 5 failed records wait for the next batch.
            Iterator<TrackRecord> pendingIt = pendingRecordsDeque.iterator();
            while (pendingIt.hasNext() && records.size() < MAX_RECORD_NUM) {
                TrackRecord item = pendingIt.next();
                pendingIt.remove();
                records.add(item);
            }
            Iterator<TrackRecord> failedIt = failedRecordsDeque.iterator();
            while (failedIt.hasNext() && records.size() < MAX_RECORD_NUM) {
                TrackRecord item = failedIt.next();
                failedIt.remove();
                records.add(item);
            }
            // The removed records now exist only in this batch until the upload succeeds or
            // onUploadFailed takes them back.
            getExecutor().execute(new AsyncCall(records));
        }
    }

    private synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * Returns the records stored in the file, or null when the file is absent or reading or
     * parsing fails. Entries are parsed as PageTrackRecord, so restored records go through
     * PageRecordSerializer at upload.
     */
    private synchronized List<TrackRecord> readTrackFile(boolean clear) {
        List<TrackRecord> items = null;
        try {
            File track = getTrackFile();
            if (track.exists()) {
                String text;
                try (BufferedSource source = Okio.buffer(Okio.source(track))) {
                    text = source.readUtf8();
                }
                // Deletion comes before parsing, so with clear set the file is gone even when its
                // content is not valid JSON.
                if (clear) {
                    track.delete();
                }
                Type type = new TypeToken<List<PageTrackRecord>>() {
                }.getType();
                items = new Gson().fromJson(text, type);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e, "getTrackDataFromFile");
            // When any step fails with clear set, the file is deleted as well, so a file that
            // cannot be read is discarded rather than kept.
            if (clear) {
                File track = getTrackFile();
                if (track.exists()) {
                    track.delete();
                }
            }
        }
        return items;
    }

    /**
     * Unlike createRecord, this does not check bookid. Passing 0 for trackid or pageid drops that
     * field at upload.
     */
    public static PageTrackRecord createPageTrackRecord(Context context, String bookid, String action, String objectid, String objectvalue, int trackid, int pageid) {
        PageTrackRecord record = new PageTrackRecord(context, bookid);
        record.g = action;
        record.j = objectid;
        record.k = objectvalue;
        record.l = trackid;
        record.m = pageid;
        LogUtil.log(TAG, Log.VERBOSE, "上报record:" + new Gson().toJson(record));
        return record;
    }

    /**
     * Returns null for an empty or null bookid, and addRecord ignores null, so such a track call
     * records nothing. Otherwise action goes to g, objectid to j and objectvalue to k.
     */
    public static TrackRecord createRecord(Context context, String bookid, String action, String objectid, String objectvalue) {
        if (TextUtils.isEmpty(bookid)) {
            LogUtil.error(TAG, null, "createRecord 时bookid为空，objectid=" + objectid + "--objectvalue:" + objectvalue);
            return null;
        }
        TrackRecord record = new TrackRecord(context, bookid);
        record.g = action;
        record.j = objectid;
        record.k = objectvalue;
        LogUtil.log(TAG, Log.VERBOSE, "上报record:" + new Gson().toJson(record));
        return record;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object. The second check inside the lock stops two threads from both constructing one.
     */
    public static ClickTrackUtil getInstance() {
        if (instance == null) {
            synchronized (ClickTrackUtil.class) {
                if (instance == null) {
                    instance = new ClickTrackUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a JSON event straight to TgaHelper instead of the batch queue. It needs a non-empty
     * event_name string and a non-null properties member. A properties value that is not an object
     * makes getAsJsonObject throw.
     */
    public static void handleJsonEvent(JsonObject jsonObject) {
        if (jsonObject != null && jsonObject.has("event_name") && !TextUtils.isEmpty(jsonObject.get("event_name").getAsString())
                && jsonObject.has("properties") && !jsonObject.get("properties").isJsonNull()) {
            JsonObject properties = jsonObject.get("properties").getAsJsonObject();
            Map<String, String> propertiesMap = new Gson().fromJson(properties.toString(), HashMap.class);
            String eventName = jsonObject.get("event_name").getAsString();
            TgaHelper.trackEvent(eventName, propertiesMap);
        }
    }

    /**
     * Runs on an io thread from appStateEvent. It completes without emitting, so onSaveDone is
     * never called.
     */
    private void flushAndComplete(ObservableEmitter<Boolean> emitter) throws Exception {
        flushPendingToFile();
        emitter.onComplete();
    }

    /**
     * 将数据连同文件中已有的数据一起以 JSON 字符串写入文件。
     *
     * 追加前会读取旧文件内容并打印长度。
     *
     * 若写入发生异常，会打印错误并返回 false。
     */
    private synchronized boolean saveTrackToFile(List<TrackRecord> records) {
        try {
            // Old file content is read without deleting and put in front of the new records, and
            // then the whole list replaces the file. The passed list is changed in place.
            List<TrackRecord> oldRecords = readTrackFile(false);
            if (oldRecords != null) {
                records.addAll(0, oldRecords);
                LogUtil.log(TAG, Log.VERBOSE, "文件中已有的数据长度：" + oldRecords.size() + "，本次上报数据长度：" + records.size());
            }
            String text = new Gson().toJson(records);
            // Okio.sink on a File truncates it, so merging the old records in first is what keeps
            // them.
            BufferedSink sink = Okio.buffer(Okio.sink(getTrackFile()));
            try {
                sink.writeUtf8(text);
            } finally {
                sink.close();
            }
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG, e, "saveTrack2File failed");
            return false;
        }
    }

    /**
     * 在应用退到后台，或后台状态下上传失败时，将所有待上报的数据保存到文件.
     */
    private synchronized void flushPendingToFile() {
        if (pendingRecordsDeque.size() == 0 && failedRecordsDeque.size() == 0) {
            return;
        }
        List<TrackRecord> items = new ArrayList<>();
        items.addAll(pendingRecordsDeque);
        items.addAll(failedRecordsDeque);
        LogUtil.log(TAG, Log.VERBOSE, "退到后台,保存文件：" + items.size());
        // The deques are cleared only when the write succeeded. On failure the records stay in
        // memory for a later flush or upload.
        if (saveTrackToFile(items)) {
            pendingRecordsDeque.clear();
            failedRecordsDeque.clear();
        }
    }

    @Subscribe
    public void appStateEvent(CommonAppStateEvent event) {
        inBackground.set(event.isBackground);
        if (event.isBackground) {
            LogUtil.log("NewClickTrackUtil", Log.DEBUG, "退到后台");
            Observable.create(ClickTrackUtil.this::flushAndComplete).subscribeOn(Schedulers.io()).subscribe(ClickTrackUtil::onSaveDone).isDisposed();
        } else {
            LogUtil.log("NewClickTrackUtil", Log.DEBUG, "回到前台");
            // Restored records go into the failed deque, so they are uploaded with the next batch
            // that new records trigger, not right away.
            restoreFromFile();
        }
    }

    private static void onSaveDone(Boolean o) throws Exception {
    }


    /**
     * 上报按钮点击
     */
    public final void trackButton(Context context, String bookid, String objectid, String objectvalue) {
        // While the app is in the background, records are dropped, not queued.
        if (inBackground.get()) {
            return;
        }
        TrackRecord record = createRecord(context, bookid, "按钮", objectid, objectvalue);
        submitRecord(record);
    }

    /**
     * 上报按钮点击，不带 objectvalue
     */
    public final void trackButtonSimple(Context context, String bookid, String objectid) {
        if (inBackground.get()) {
            return;
        }
        TrackRecord record = createRecord(context, bookid, "按钮", objectid, null);
        addRecord(record);
    }

    /**
     * 上报数媒操作
     */
    public final void trackMedia(Context context, String bookid, String objectid, String objectvalue) {
        if (inBackground.get()) {
            return;
        }
        TrackRecord record = createRecord(context, bookid, "数媒", objectid, objectvalue);
        submitRecord(record);
    }

    /**
     * 上报失败时调用：isFlush 为 true 时直接写入文件，否则放入失败队列（后台状态下再保存到文件）
     */
    public final synchronized void onUploadFailed(List<TrackRecord> records, boolean isFlush) {
        // With isFlush true, the batch is merged into the file at once. Otherwise it joins the
        // failed deque for the next batch, and if the app is already in the background it is
        // written out now, because no background event follows to flush it.
        LogUtil.log(TAG, Log.DEBUG, "上报数据失败,isFlush：" + isFlush + ",failed size:" + records.size() + "--" + this);
        if (isFlush) {
            saveTrackToFile(records);
            return;
        }
        failedRecordsDeque.addAll(records);
        if (inBackground.get()) {
            flushPendingToFile();
        }
    }

    public final synchronized void submitRecord(TrackRecord record) {
        addRecord(record);
    }

    /**
     * 上报控制操作
     */
    public final void trackControl(Context context, String bookid, String objectid, String objectvalue) {
        if (inBackground.get()) {
            return;
        }
        TrackRecord record = createRecord(context, bookid, "控制", objectid, objectvalue);
        submitRecord(record);
    }

    /**
     * Every read, write and delete of stored records goes through this path, the file
     * track_records in the external files directory of ActivityUtil.application.
     */
    private static File getTrackFile() {
        File file = ActivityUtil.application.getExternalFilesDir(null);
        return new File(file, "track_records");
    }

    /**
     * 上报{@link ClickTrackUtil.TrackRecord} 数据的异步请求
     */
    final class AsyncCall implements Runnable {

        private final List<TrackRecord> records;
        /**
         * The only constructor sets this to false, so run passes a failed batch to onUploadFailed
         * with isFlush false after one attempt.
         */
        private final boolean retryEnabled;

        AsyncCall(List<TrackRecord> records) {
            this.records = records;
            this.retryEnabled = false;
            LogUtil.log(TAG, Log.DEBUG, "AsyncCall init:" + records.size() + "--" + this);
        }

        /**
         * Returns true only for a response body whose retcode is SUCC. A null body, another
         * retcode or any exception counts as failure.
         */
        private boolean upload() {
            boolean result = false;
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // PageTrackRecord entries are written through PageRecordSerializer, and plain
                // TrackRecord entries use default field serialization.
                gsonBuilder.registerTypeAdapter(PageTrackRecord.class, new PageRecordSerializer());
                Gson gson = gsonBuilder.create();
                JsonElement jsonElement = gson.toJsonTree(records);
                LogUtil.log(TAG, Log.VERBOSE, "AsyncCall param: " + jsonElement.toString());
                retrofit2.Call<BaseNetResult> call = ApiHandler.getBaseApi().track(jsonElement);
                // execute() is synchronous and blocks the executor thread, so later batches wait
                // behind this request.
                retrofit2.Response<BaseNetResult> response = call.execute();
                BaseNetResult body = response.body();
                LogUtil.log(TAG, Log.VERBOSE, "response: " + body);
                if (body != null) {
                    if ("SUCC".equals(body.retcode)) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                LogUtil.error(TAG, e, "AsyncCall fail");
            } finally {
                LogUtil.log(TAG, Log.VERBOSE, "AsyncCall finished");
            }
            return result;
        }

        @Override
        public final void run() {
            if (!upload()) {
                if (retryEnabled) {
                    LogUtil.log(TAG, Log.DEBUG, "AsyncCall 第一遍上报数据失败，开始第二遍");
                    if (!upload()) {
                        LogUtil.log(TAG, Log.DEBUG, "AsyncCall 第二遍上报数据失败，保存到本地");
                        onUploadFailed(records, true);
                    }
                } else {
                    LogUtil.log(TAG, Log.DEBUG, "AsyncCall 第一遍上报数据失败，保存数据到失败队列中");
                    onUploadFailed(records, false);
                }
            }
        }

        /**
         * trackid、pageid 为 0 时不上报该字段
         */
        final class PageRecordSerializer implements JsonSerializer<PageTrackRecord> {

            @Override
            public final JsonElement serialize(PageTrackRecord src, Type typeOfSrc, JsonSerializationContext context) {
                PageTrackRecord record = src;
                JsonElement jsonElement = new Gson().toJsonTree(record);
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (record.m == 0) {
                        jsonObject.remove("m");
                    }
                    if (record.l == 0) {
                        jsonObject.remove("l");
                    }
                }
                return jsonElement;
            }
        }
    }

    /**
     * 带 trackid、pageid 的上报记录，见 {@link AsyncCall.PageRecordSerializer#serialize(PageTrackRecord src, Type typeOfSrc, JsonSerializationContext context)}
     */
    public static class PageTrackRecord extends TrackRecord {
        public int l;
        public int m;


        public PageTrackRecord(Context context, String bookid) {
            super(context, bookid);
        }
    }

    /**
     * 点击上报记录
     */
    public static class TrackRecord {
        public String a = "dy_android";
        public int b;
        public String c;
        public String d;
        public String e;
        public String f;
        public String g;
        public String h;
        public String i;
        public String j;
        public String k;


        public TrackRecord(Context context, String bookid) {
            try {
                BookSdkManager.getInstance();
                // A missing book, a non-numeric order_state or any other failure here is caught
                // and logged, and the record is still built with b left at 0.
                String order_state = BookSdkManager.findBookById(bookid).order_state;
                if (!TextUtils.isEmpty(order_state)) {
                    b = Integer.parseInt(order_state);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG, e, "数据上报order_state报错,bookid=" + bookid);
            }
            Utils.checkSdkState();
            c = Utils.getUserId();
            d = PreferenceUtil.getDeviceId2(context);
            e = Utils.getCurrentDate();
            f = bookid;
            final String province = PreferenceUtil.getStringPref(context, "user_province", null);
            final String city = PreferenceUtil.getStringPref(context, "user_city", null);
            // h and i stay null when the preference is missing or empty, so the JSON leaves them
            // out.
            if (!TextUtils.isEmpty(province)) {
                h = province;
            }
            if (!TextUtils.isEmpty(city)) {
                i = city;
            }
        }

        @Override
        public String toString() {
            return "{action='" + g + "', objectid='" + j + "', date='" + e + "'}";
        }
    }
}
