/*
 * Serves as the single entry point for an embedding app to set up the SDK and then open, update or
 * enter books and the study guide. init stores the application, app id, app key and user id, and
 * runs initSdk once per call; every other method reads that stored context, so init must come
 * first. The open and study-guide entry points read the stored "sdk_token" preference. If it is
 * empty, they fetch a token first and then dispatch to SdkBookOpenController or to a network
 * request. Results go back through the public notify methods to the most recently set listener of
 * each kind, so a later call replaces the listener that an earlier, still-running call will report
 * to.
 */
package jalrorix.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brirafen.common.api.ApiHandler;
import com.brirafen.lib_net.model.CommonBaseModel;
import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.preferences.AppPreferences;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.MySQLiteOpenHelper;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.jalrorix.tools.LoggerFormatStrategy;
import com.jalrorix.tools.ActivityTracker;
import com.jalrorix.tools.WebRouter;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.StorageUtils;
import com.jalrorix.util.UserAgentUtil;
import com.jalrorix.util.Utils;
import com.jalrorix.util.network.HttpManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import core.book.api.ApiBookCore;

import diyi.book.bean.StudyGuideInfo;
import diyi.book.greendao.gen.AlertAllNumberDao;
import diyi.book.greendao.gen.AlertTodayNumberDao;
import diyi.book.greendao.gen.AudioInfoDao;
import diyi.book.greendao.gen.AudioReadingInfoDao;
import diyi.book.greendao.gen.BehaviorRecordEntityDao;
import diyi.book.greendao.gen.BookAlertInfoDao;
import diyi.book.greendao.gen.BookDrainageInfoDao;
import diyi.book.greendao.gen.BookListItemDao;
import diyi.book.greendao.gen.BookPageRecordDao;
import diyi.book.greendao.gen.BookReadProgressDao;
import diyi.book.greendao.gen.CacheEntityDao;
import diyi.book.greendao.gen.ClickReadEvaluationInfoDao;
import diyi.book.greendao.gen.CurrentUserProfileDao;
import diyi.book.greendao.gen.DaoMaster;
import diyi.book.greendao.gen.DyBookStatusInfoDao;
import diyi.book.greendao.gen.EvaluationInfoDao;
import diyi.book.greendao.gen.ListenBookProgressInfoDao;
import diyi.book.greendao.gen.OrderEntityDao;
import diyi.book.greendao.gen.PlayHistoryBeanDao;
import diyi.book.greendao.gen.PracticeReportInfoDao;
import diyi.book.greendao.gen.PushTagDao;
import diyi.book.greendao.gen.ReadDialogEntiyDao;
import diyi.book.greendao.gen.ReadFinishRecodeEntityDao;
import diyi.book.greendao.gen.ReadRecodeEntityDao;
import diyi.book.greendao.gen.ReadTimeEntityDao;
import diyi.book.greendao.gen.ReadbookPageEntityDao;
import diyi.book.greendao.gen.ReciteInfoDao;
import diyi.book.greendao.gen.RecordUserBookListDao;
import diyi.book.greendao.gen.SearchHistoryDao;
import diyi.book.greendao.gen.SubDownloadTaskInfoDao;
import diyi.book.views.DyComponentClickReadActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jalrorix.booksdk.DyWisdomBookServiceImp;
import jalrorix.booksdk.bean.BookEngineParam;
import jalrorix.booksdk.bean.BookInitializeBean;
import jalrorix.booksdk.bean.BookOpenResult;
import jalrorix.booksdk.sdk.SdkBookOpenController;
import jalrorix.booksdk.sdk.BookFileManager;
import jalrorix.booksdk.sdk.BookOpenController;
import jalrorix.booksdk.sdk.token.SDKTokenUtil;
import jalrorix.sdk.bean.OpenBookParams;
import jalrorix.videocache.VideoProxy;

public class SDKController extends SdkConfig {
    /**
     * 快速打开
     */
    public static int OPEN_BOOK_FAST = 50000;
    /**
     * 快速打开-更新书本
     */
    public static int UPDATE_BOOK_FAST = 50001;
    /**
     * 打开失败
     */
    public static final int OPEN_BOOK_FAIL = 50002;
    /**
     * 打开失败_数据异常
     */
    public static final int OPEN_BOOK_DATA_FAIL = 50003;
    /**
     * 本地TOKEN更新失败
     */
    public static final int LOCAL_TOKEN_FAIL = 50004;
    /**
     * 打开失败
     */
    public static final String OPEN_BOOK_FAIL_MSG = "书本打开失败";
    /**
     * 打开失败_数据异常
     */
    public static final String OPEN_BOOK_DATA_FAIL_MSG = "书本打开失败_数据异常";
    /**
     * 本地TOKEN更新失败
     */
    public static final String LOCAL_TOKEN_FAIL_MSG = "TOKEN本地更新失败";

    /**
     * 快速打开 - 课前导学
     */
    public static int STUDY_BEFORE_CLASS_FAST = 50005;
    /**
     * 课前导学 - 数据异常
     */
    public static int STUDY_BEFORE_CLASS_DATA_EXCEPTION = 50006;
    // DEBUG, MAIN_VERSION and SDK_VERSION are inherited from SdkConfig.

    private DyComponentClickReadActivity mClickReadActivity;

    /**
     * Each public openBook overload sets this listener before any asynchronous work starts, so a
     * token failure reported from the callback still reaches it.
     */
    public OpenBookListener mOpenBookListener;
    /**
     * Set only by the public updateBook. It is read by notifyUpdateSuccess and
     * notifyUpdateFailure, and a null value silently drops both.
     */
    private UpdateBookListener mUpdateBookListener;
    /**
     * Set by the public enterStudyGuide before the token check, so both token and request failures
     * reach it.
     */
    private StudyGuideListener mStudyBeforeClassListener;
    private ActionHandlerListener mActionHandlerListener;

    /**
     * Stays null until init runs; every preference, storage and token call in this class passes
     * it.
     */
    private Application mContext;
    private String mAppId;
    private String mAppKey;
    private String mUserId;

    /**
     * The holder idiom creates the instance only when SingletonHolder is first loaded, and the
     * JVM's class initialisation makes that single creation thread-safe.
     */
    public static SDKController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 关闭隐藏api警告
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private void disableAPIDialog() {

        // Android 9.0api 版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below Android 9 (API 28) there is nothing to suppress, so the reflection is skipped.
            return;
        }
        // Any reflective failure, such as a missing method or field or denied access, lands in the
        // empty catch, so startup continues either way.
        try {

            Class clazz = Class.forName("android.app.ActivityThread");

            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");

            currentActivityThread.setAccessible(true);

            // currentActivityThread is static, so it is invoked with a null receiver and returns
            // the process's ActivityThread object.
            Object activityThread = currentActivityThread.invoke(null);

            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");

            mHiddenApiWarningShown.setAccessible(true);

            // Sets the mHiddenApiWarningShown field to true on that ActivityThread object.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            ///ignore
        }
    }

    /**
     * The steps run in a fixed order: storage path selection, logging, preferences, activity
     * tracking, book files, MMKV, the database, HTTP, and finally the video cache. The video cache
     * is given a size of 2 * 1024 * 1024 * 1024L. The trailing L makes the last multiply a long,
     * giving 2147483648, whereas pure int arithmetic would overflow to a negative value.
     */
    private void initSdk() {
        disableAPIDialog();
        StorageUtils.appContext = mContext;
        // An empty value means no storage location has been saved yet, which triggers the volume
        // scan below. A saved value is only rechecked for direct writability.
        String file = PreferenceUtil.getStorageSelectValue(mContext);
        try {
            // The returned array is discarded. Only the call itself matters here, and any
            // exception is printed and ignored.
            mContext.getExternalFilesDirs(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(file)) {
            // Resetting to null keeps the empty check after the loop true when no volume
            // qualifies.
            file = null;
            // Starting at 0 with a strict greater-than test means a volume reporting zero free
            // bytes is never picked.
            long maxFileFree = 0L;
            ArrayList<StorageUtils.StorageVolumeInfo> list = StorageUtils.getStorageVolumes(mContext);
            // 选择可写且剩余空间最大的存储位置
            for (StorageUtils.StorageVolumeInfo external : list) {
                File dir = new File(external.path);
                String sdStatus = StorageUtils.getStorageState(dir);
                // A volume qualifies only if its state is "unknown" or "mounted" and its root
                // directory reports canWrite.
                if (sdStatus.equals("unknown") || sdStatus.equals("mounted")) {
                    if (dir.canWrite()) {
                        String path = external.path;

                        // When the root cannot be written directly, the app-specific suffix from
                        // StorageUtils is appended. The saved path then points below the root,
                        // while free space is still measured on the root itself.
                        if (!StorageUtils.canWriteDirectly(dir)) {
                            path += StorageUtils.getAppDirSuffix(mContext);
                        }

                        long dirFree = dir.getFreeSpace();

                        // Ties keep the earlier volume. For example, with 5 GB free on the first
                        // volume and 12 GB on the second, the second path is saved. With 12 GB on
                        // both, the first is kept.
                        if (dirFree > maxFileFree) {
                            maxFileFree = dirFree;
                            file = path;
                        }
                    }
                }
            }
            // If no volume qualified, the app's external files directory is stored instead, when
            // it is available.
            if (TextUtils.isEmpty(file)) {
                // If this is also null, nothing is saved, so the next init repeats the scan.
                File mySD = mContext.getExternalFilesDir(null);
                if (mySD != null) {
                    PreferenceUtil.setStorageSelect(mContext, mySD.getAbsolutePath());
                }
            } else {
                PreferenceUtil.setStorageSelect(mContext, file);
            }
        } else {
            // A saved path that is still directly writable is kept as it is, even if another
            // volume now has more free space.
            File dir = new File(file);
            // A stored path that is no longer directly writable is replaced by the app's external
            // files directory, when it is available.
            if (!StorageUtils.canWriteDirectly(dir)) {
                File mySD = mContext.getExternalFilesDir(null);
                if (mySD != null) {
                    PreferenceUtil.setStorageSelect(mContext, mySD.getAbsolutePath());
                }
            }
        }
        logStrategy();
        // The return value is unused. The call is made for its effect of creating PreferenceUtil's
        // shared instance with this context.
        PreferenceUtil.getInstance(mContext);
        // The same context becomes ActivityUtil.application and the activity tracker's application.
        ActivityTracker.init(mContext);
        ActivityUtil.application = mContext;
        BookFileManager.getInstance().init(mContext);
        DyWisdomBookServiceImp.dyWisdomBookServiceImp.decryptChchesBookHelperInit(mContext);
        MMKV.initialize(mContext.getApplicationContext());
        // The privacy agreement flag is set to true on every init, before the database and HTTP
        // setup that follow.
        AppPreferences.INSTANCE.setPrivacyAgree(true);
        DaoManager dbManager = DaoManager.getInstance();
        // The database is opened only once per process. A later init finds daoMaster already set,
        // so the database name and DAO list apply only on the first call.
        if (dbManager.daoMaster == null) {
            dbManager.openHelper = new MySQLiteOpenHelper(mContext, "dy_sdk_db_new", null);
            // Each DAO class whose table belongs in this database has to appear in this list.
            dbManager.openHelper.setDaoClasses(CurrentUserProfileDao.class, SearchHistoryDao.class,
                    CacheEntityDao.class, PlayHistoryBeanDao.class, PushTagDao.class, AudioInfoDao.class,
                    BookListItemDao.class, BookAlertInfoDao.class, RecordUserBookListDao.class,
                    BookReadProgressDao.class, ReadRecodeEntityDao.class, ReadFinishRecodeEntityDao.class,
                    ReadTimeEntityDao.class, ClickReadEvaluationInfoDao.class, ReadDialogEntiyDao.class,
                    OrderEntityDao.class, BookDrainageInfoDao.class, AudioReadingInfoDao.class,
                    ReadbookPageEntityDao.class, AlertAllNumberDao.class, AlertTodayNumberDao.class,
                    DyBookStatusInfoDao.class, EvaluationInfoDao.class, ListenBookProgressInfoDao.class,
                    SubDownloadTaskInfoDao.class, ReciteInfoDao.class, BehaviorRecordEntityDao.class,
                    PracticeReportInfoDao.class, BookPageRecordDao.class);
            // getWritableDatabase opens or creates the database synchronously on the thread
            // running init.
            dbManager.daoMaster = new DaoMaster(dbManager.openHelper.getWritableDatabase());
        }
        // setup is called before init, and both run after logging is configured, so any messages
        // they log can reach the adapters.
        HttpManager.setup();
        String userAgent = getUserAgent();
        String domain = "jalrorix.com";
        HttpManager.init(mContext, userAgent, domain);
        // 初始化缓存
        VideoProxy.init(20, 2 * 1024 * 1024 * 1024L);
    }

    private SDKController() {

    }

    private String getUserAgent() {
        String userAgent = UserAgentUtil.getDefaultUserAgent(mContext);
        // The SDK marker is appended to the platform's default user agent, producing "<default
        // agent> DiYiSDK/Android/" followed by SDK_VERSION.
        return userAgent + " DiYiSDK/Android/" + SDK_VERSION;
    }

    private void logStrategy() {
        try {

            File logFolder = PreferenceUtil.getLogDir(mContext);

            Objects.toString(logFolder);

            // The disk adapter writes entries tagged "[DiYiSDK]" into the folder from
            // PreferenceUtil.getLogDir, and it keeps the library's default loggable filter.
            FormatStrategy formatStrategy = LoggerFormatStrategy.newBuilder()
                    .tag("[DiYiSDK]")
                    .folder(logFolder)
                    .build();

            Logger.addLogAdapter(new DiskLogAdapter(formatStrategy));

            formatStrategy = PrettyFormatStrategy.newBuilder()
                    .tag("[DiYiSDK]")
                    .build();

            // Logcat output is gated only by DEBUG, whatever the priority or tag, while the disk
            // adapter above is unaffected by that flag.
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
                @Override
                public boolean isLoggable(int priority, @Nullable String tag) {
                    return DEBUG;
                }
            });
        } catch (Exception e) {
            // If an exception occurs before the first addLogAdapter, for example from getLogDir,
            // no adapter is added at all. The SDK still starts.
            e.printStackTrace();
        }
    }

    /**
     * The fields are assigned before initSdk because initSdk reads mContext. If the user id
     * differs from the saved third-party id (Objects.equals also handles null on either side), the
     * new id is saved and the access token is cleared. A user switch therefore forces a fresh
     * token later.
     */
    public void init(Application context, String appId, String appKey, String userId) {
        mContext = context;
        mAppId = appId;
        mAppKey = appKey;
        mUserId = userId;
        ActivityUtil.application = context;
        initSdk();
        if (!Objects.equals(mUserId, SDKTokenUtil.INSTANCE.getThirdUserId(mContext))){
            SDKTokenUtil.INSTANCE.saveThirdUserId(mContext,mUserId);
            SDKTokenUtil.INSTANCE.saveAccessToken(mContext,"");
        }
    }

    /**
     * 更新UserId
     *
     * @param userId
     */
    public void updateUserId(String userId) {
        // Only the in-memory user id changes. Unlike init, this method does not call
        // saveThirdUserId.
        mUserId = userId;
        requestToken();
    }

    /**
     * The token is cleared first, so openBook and enterStudyGuide see an empty token while the
     * refresh is in progress. The refresh is started without a callback, so no caller is told when
     * it finishes.
     */
    private void requestToken() {
        SDKTokenUtil.INSTANCE.saveAccessToken(mContext, "");
        SDKTokenUtil.INSTANCE.updateAccessToken(mContext);
    }

    public void openLearningReportWithBookId(String bookId, PageLifeListener listener) {
        // When the fast-click guard trips, the listener, if there is one, gets false plus a
        // message, and nothing is opened.
        if (Utils.isFastClick()) {
            if (listener != null) {
                listener.onCompleteBlock(false, "频繁进入学习报告列表");
            }
            return;
        }
        // Delegates to DySdkManager without a token check, unlike openBook.
        DySdkManager.getInstance().openLearningReportWithBookId(bookId, listener);
    }

    /**
     * Same guard-then-delegate pattern as openLearningReportWithBookId, with its own message.
     */
    public void openMedalPageWithBookId(String bookId, PageLifeListener listener) {
        if (Utils.isFastClick()) {
            if (listener != null) {
                listener.onCompleteBlock(false, "频繁进入勋章");
            }
            return;
        }
        DySdkManager.getInstance().openMedalPageWithBookId(bookId, listener);
    }

    /**
     * 打开书本
     *
     * @param bookId
     * @param listener
     */
    public void openBook(String bookId, OpenBookListener listener) {
        mOpenBookListener = listener;
        // The token is read from the "sdk_token" preference with "" as the default, so both a
        // missing and an empty value take the fetch branch.
        String token = PreferenceUtil.getStringPref(mContext, "sdk_token", "");
        if (!TextUtils.isEmpty(token)) {
            // Passing "" and -1 produces the same result as the two-argument overload, which also
            // uses -1 for the section and leaves the page unset.
            openBook(bookId, "", -1);
        } else {
            SDKTokenUtil.INSTANCE.updateAccessToken(mContext, sdkTokenCallBackModel -> {
                // An errCode of 0 counts as success. Any other code is forwarded unchanged, with
                // the callback's message, to the open listener.
                if (sdkTokenCallBackModel.getErrCode() == 0) {
                    openBook(bookId, "");
                } else {
                    notifyOpenBookFailure(sdkTokenCallBackModel.getErrCode(),sdkTokenCallBackModel.getMessage());
                }
                // The callback has to return a value, so null is returned in both branches.
                return null;
            });
        }
    }

    /**
     * 按参数打开书本
     *
     * @param params
     * @param listener
     */
    public void openBook(OpenBookParams params, OpenBookListener listener) {
        mOpenBookListener = listener;
        String token = PreferenceUtil.getStringPref(mContext, "sdk_token", "");
        // Here a failed token fetch opens nothing and the open listener gets the failure.
        if (!TextUtils.isEmpty(token)) {
            // Unlike the bookId overload, this one carries the page id and the section id from
            // params into the open.
            openBook(params.bookId, params.pageId, params.getSectionId());
        } else {
            SDKTokenUtil.INSTANCE.updateAccessToken(mContext, sdkTokenCallBackModel -> {
                if (sdkTokenCallBackModel.getErrCode() == 0) {
                    openBook(params.bookId, params.pageId, params.getSectionId());
                } else {
                    notifyOpenBookFailure(sdkTokenCallBackModel.getErrCode(),sdkTokenCallBackModel.getMessage());
                }
                return null;
            });
        }
    }

    /**
     * 更新书本
     *
     * @param bookId
     * @param listener
     */
    public void updateBook(String bookId, UpdateBookListener listener) {
        // Updating has no token check. It goes straight to the private updateBook, which supplies
        // its own result callback.
        mUpdateBookListener = listener;
        updateBook(bookId);
    }

    /**
     * 进入课前导学
     */
    public void enterStudyGuide(String orderId, StudyGuideListener listener) {
        mStudyBeforeClassListener = listener;
        // Uses the same token-or-fetch pattern as openBook, but failures are routed to the
        // study-guide listener instead.
        String token = PreferenceUtil.getStringPref(mContext, "sdk_token", "");
        if (!TextUtils.isEmpty(token)) {
            enterStudyGuide(orderId);
        } else {
            SDKTokenUtil.INSTANCE.updateAccessToken(mContext, sdkTokenCallBackModel -> {
                if (sdkTokenCallBackModel.getErrCode() == 0) {
                    enterStudyGuide(orderId);
                } else {
                    notifyStudyBeforeClassFailure(sdkTokenCallBackModel.getErrCode(),sdkTokenCallBackModel.getMessage());
                }
                return null;
            });
        }
    }

    /**
     * The public notify methods below each do nothing when their listener is null. Listeners are
     * not cleared after a notification, so repeated notifications reach the same object.
     */
    public void notifyPurchase(String bookId) {
        if (mOpenBookListener != null) {
            LogUtil.log(null, null, "notifyPurchase bookId:" + bookId);
            mOpenBookListener.onPurchase(bookId);
        }
    }

    /**
     * The error is sent to ReportHelper only when a listener is present, so a failure with no
     * listener is neither logged nor reported.
     */
    public void notifyOpenBookFailure(int reason, String message) {
        if (mOpenBookListener != null) {
            LogUtil.log(null, null, "notifyOpenBookFailure code:" + reason + "message:" + message);
            ReportHelper.getInstance().reportError("notifyOpenBookFailure code:" + reason + ", message:" + message);
            mOpenBookListener.onOpenBookFailure(reason, message);
        }
    }

    public void notifyOpenBookSuccess() {
        if (mOpenBookListener != null) {
            LogUtil.log(null, null, "notifyOpenBookSuccess");
            mOpenBookListener.onOpenBookSuccess();
        }
    }

    /**
     * This callback receives an int page id, whereas the open path takes the page as a string.
     */
    public void notifyBookExit(int pageId) {
        if (mOpenBookListener != null) {
            LogUtil.log(null, null, "notifyBookExit pageId:" + pageId);
            mOpenBookListener.onBookExit(pageId);
        }
    }

    public void notifyUpdateSuccess() {
        if (mUpdateBookListener != null) {
            LogUtil.log(null, null, "notifyUpdateSuccess");
            mUpdateBookListener.onUpdateSuccess();
        }
    }

    public void notifyUpdateFailure(int reason, String message) {
        if (mUpdateBookListener != null) {
            LogUtil.log(null, null, "notifyUpdateFailure code:" + reason + "message:" + message);
            mUpdateBookListener.onUpdateFailure(reason, message);
        }
    }

    public void notifyStudyBeforeClassSuccess() {
        if (mStudyBeforeClassListener != null) {
            LogUtil.log(null, null, "notifyStudyBeforeClassSuccess");
            mStudyBeforeClassListener.onStudyGuideSuccess();
        }
    }

    /**
     * Unlike notifyUpdateFailure, the log line here omits the code and message, which reach only
     * the listener.
     */
    public void notifyStudyBeforeClassFailure(int reason, String message) {
        if (mStudyBeforeClassListener != null) {
            LogUtil.log(null, null, "notifyStudyBeforeClassFailure");
            mStudyBeforeClassListener.onStudyGuideFailure(reason, message);
        }
    }

    /**
     * 进入课前导学
     */
    private void enterStudyGuide(String orderId) {
        Map<String, Object> map = new HashMap<>();
        // The request body holds a single "order_id" entry, taken from the caller's order id as
        // passed in.
        map.put("order_id", orderId);
        // The request runs on the io scheduler and is observed on the main thread, so both the
        // guide URL opening and the study-guide listener callbacks run on the main thread.
        ApiHandler.getBaseApi(ApiBookCore.class).studyBeforeClass(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonBaseModel<StudyGuideInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonBaseModel<StudyGuideInfo> model) {
                try {
                    if (model != null) {
                        // Success needs both non-null data and err_code 0. For example, err_code 0
                        // with null data notifies a failure with code 0 and the server's message.
                        if (model.getData() != null && model.getErr_code() == 0) {
                            WebRouter.openUrl(model.getData().guide_url);
                            notifyStudyBeforeClassSuccess();
                        } else {
                            String message = model.getMessage();
                            int reason = model.getErr_code();
                            notifyStudyBeforeClassFailure(reason, message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ReportHelper.getInstance().reportError("打开课前导学接口异常");
                    notifyStudyBeforeClassFailure(STUDY_BEFORE_CLASS_DATA_EXCEPTION, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Network or parsing errors use the same 50006 code with the throwable's message,
                // which may be null.
                notifyStudyBeforeClassFailure(STUDY_BEFORE_CLASS_DATA_EXCEPTION, throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 打开书本
     *
     * @param bookId
     * @param pageId
     */
    private void openBook(String bookId, String pageId) {
        // Logs, then delegates with section -1, so the three-argument overload logs the same line
        // a second time.
        LogUtil.log(null, null, "openBook bookId:" + bookId);
        openBook(bookId, pageId, -1);
    }

    /**
     * 打开书本
     *
     * @param bookId    书本id
     * @param pageId    页码id
     * @param sectionId 单元id
     */
    private void openBook(String bookId, String pageId, int sectionId) {
        LogUtil.log(null, null, "openBook bookId:" + bookId);
        BookEngineParam param = new BookEngineParam(bookId);
        // An empty page id leaves BookEngineParam's own default page in place, while the section
        // is always overwritten.
        if (!TextUtils.isEmpty(pageId)) {
            param.setPageId(pageId);
        }
        param.sectionId = sectionId;
        // A null callback means open results are not delivered through this path, and openDyBook
        // switches off ReportHelper reporting before opening.
        openDyBook(param, null);
    }

    /**
     * 更新书本
     */
    private void updateBook(String bookId) {
        LogUtil.log(null, null, "updateBook bookId:" + bookId);
        BookEngineParam param = new BookEngineParam(bookId);
        // The parameters clear the engine type and set only-get-data. The callback passed below
        // keeps ReportHelper reporting unchanged in openDyBook.
        param.setCurrentEngineType(null);
        param.setOnlyGetData(true);
        openDyBook(param, new BookOpenController.EmptyBookOpenListener() {
            @Override
            public void onSuccess(BookOpenResult result) {
                LogUtil.log(null, null, "updateBook onSuccess");
                BookInitializeBean bean = result.getInitBean();
                // Success is notified only when engine_info is present, otherwise a data failure
                // is notified. The open click-read activity, if one is set, is refreshed with the
                // new data first.
                if (bean != null && bean.engine_info != null) {
                    DyComponentClickReadActivity componentActivity =
                            SDKController.getInstance().getClickReadActivity();
                    if (componentActivity != null) {
                        componentActivity.refreshBook(bean);
                    }
                    SDKController.getInstance().notifyUpdateSuccess();
                } else {
                    // Reports 50003 (OPEN_BOOK_DATA_FAIL) when the result has no init bean or its
                    // engine_info is null.
                    SDKController.getInstance().notifyUpdateFailure(OPEN_BOOK_DATA_FAIL, OPEN_BOOK_DATA_FAIL_MSG);
                }
            }

            @Override
            public void onFail(BookOpenResult result) {
                // A failure without an init bean is notified with the generic open failure code.
                if (result.getInitBean() != null) {
                    // The code and message come from the init bean, so they are whatever the open
                    // controller placed there rather than one of this class's constants.
                    SDKController.getInstance().notifyUpdateFailure(result.getInitBean().errorCode,
                            result.getInitBean().message);
                } else {
                    SDKController.getInstance().notifyUpdateFailure(OPEN_BOOK_FAIL, OPEN_BOOK_FAIL_MSG);
                }
            }

        });
    }

    /**
     * This is the single funnel to SdkBookOpenController for both opening and updating, and it
     * always passes the context stored by init.
     */
    private void openDyBook(BookEngineParam param, BookOpenController.OpenCallback listener) {
        LogUtil.log(null, null, "openDyBook");
        if (listener == null) {
            // The flag is set to false only when there is no callback. With a callback, the
            // existing value of isReport is left as it is.
            ReportHelper.getInstance().isReport = false;
        }
        SdkBookOpenController.INSTANCE.onlyOpenBook(getContext(), param, listener);
    }


    /**
     * An action arriving before a handler is registered is dropped, because it is neither queued
     * nor stored.
     */
    public void acceptActionHandler(String action, Map<String, Object> data) {

        if (mActionHandlerListener != null) {
            mActionHandlerListener.onRegisterActionHandler(action, data);
        }
    }


    public void registerActionHandler(ActionHandlerListener actionHandler) {

        // Only one handler is held, and each registration replaces the previous one.
        mActionHandlerListener = actionHandler;
    }


    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public Context getContext() {
        return mContext;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * updateBook reads this to refresh a click-read screen that is already open, and a null value
     * just skips the refresh.
     */
    protected DyComponentClickReadActivity getClickReadActivity() {
        return mClickReadActivity;
    }

    public void setClickReadActivity(DyComponentClickReadActivity clickReadActivity) {
        // The reference is kept until another call replaces it, and passing null clears it.
        mClickReadActivity = clickReadActivity;
    }

    static class SingletonHolder {
        /**
         * Created the first time getInstance touches SingletonHolder. The private constructors of
         * both classes mean this is the only instance.
         */
        private static final SDKController INSTANCE = new SDKController();

        private SingletonHolder() {}
    }
}
