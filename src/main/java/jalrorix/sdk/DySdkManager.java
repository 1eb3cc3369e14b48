/*
 * Public entry point of the SDK, reached through one lazily built instance, that checks arguments
 * and throttles repeat taps before handing work to SDKController or SdkBookOpenController. The
 * book, study-guide, update and report-page calls ask Utils.isFastClick first and, on a repeat,
 * report a failure to the caller's listener instead of forwarding. Book opens are also logged
 * through ReportHelper. Permission requests are bridged from PermissionHelper's three outcomes to
 * one boolean callback. Permission listeners are kept in DyPermissionRegistry, while print
 * listeners are kept in this instance's own list.
 */
package jalrorix.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.jalrorix.tools.PermissionHelper;
import com.jalrorix.util.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrorix.booksdk.sdk.SdkBookOpenController;
import jalrorix.sdk.bean.OpenBookParams;

/** sdk功能对外提供接口类 */
public class DySdkManager {

    /**
     * Copy-on-write list, so listeners can be added or removed while another thread iterates the
     * list handed out by getPrintListeners.
     */
    private CopyOnWriteArrayList<PrintListener> listeners = new CopyOnWriteArrayList<>();

    private DySdkManager(){}

    /**
     * Holder idiom: the JVM builds INSTANCE only when getInstance first touches this class, and
     * class initialisation runs once even when threads call concurrently.
     */
    static class SingletonHolder {
        private static final DySdkManager INSTANCE = new DySdkManager();

        private SingletonHolder() {}
    }

    public static DySdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void enterStudyGuide(String bookId, StudyGuideListener listener) {
        // Holding the manager's lock makes concurrent callers pass through the fast-click check
        // and the forward one at a time.
        synchronized (this) {
            if (Utils.isFastClick()) {
                listener.onStudyGuideFailure(SDKController.STUDY_BEFORE_CLASS_FAST, "频繁进入课前导学");
                return;
            }
            SDKController.getInstance().enterStudyGuide(bookId, listener);
        }
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so every id must be non-empty. Any
     * failed check throws before SDKController is touched.
     */
    public void init(Application context, String appid, String appkey, String userid) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (TextUtils.isEmpty(appid)) {
            throw new IllegalArgumentException("appId must not be null");
        }
        if (TextUtils.isEmpty(appkey)) {
            throw new IllegalArgumentException("appKey must not be null");
        }
        if (TextUtils.isEmpty(userid)) {
            throw new IllegalArgumentException("userId must not be null");
        }
        SDKController.getInstance().init(context, appid, appkey, userid);
    }

    public void openBook(String url, OpenBookListener listener) {
        synchronized (this) {
            if (Utils.isFastClick()) {
                listener.onOpenBookFailure(SDKController.OPEN_BOOK_FAST, "频繁打开书本");
                return;
            }
            ReportHelper.getInstance().recordAction("开始打开书本");
            SDKController.getInstance().openBook(url, listener);
        }
    }

    /**
     * Unlike the URL overload, only the fast-click check runs under the lock here; the report and
     * the open happen after the lock is released.
     */
    public void openBook(OpenBookParams params, OpenBookListener listener) {
        synchronized (this) {
            if (Utils.isFastClick()) {
                listener.onOpenBookFailure(SDKController.OPEN_BOOK_FAST, "频繁打开书本");
                return;
            }
        }
        ReportHelper.getInstance().recordAction("开始打开书本");
        SDKController.getInstance().openBook(params, listener);
    }

    /**
     * 频繁进入时通过回调onCompleteBlock告知业务侧失败
     * */
    public void openLearningReportWithBookId(String bookId, PageLifeListener listener) {
        // No lock is taken here, and a null listener is allowed: a repeat is then dropped without
        // any callback.
        if (Utils.isFastClick()) {
            if (listener != null) listener.onCompleteBlock(false, "频繁进入学习报告列表");
            return;
        }
        // This value 2 is what separates this page from the medal page, which passes 1 to the same
        // openWebMapUrlPage.
        int mapType = 2;
        SdkBookOpenController.INSTANCE.openWebMapUrlPage(bookId, mapType, listener);
    }
    public void openMedalPageWithBookId(String bookId, PageLifeListener listener) {
        if (Utils.isFastClick()) {
            if (listener != null) listener.onCompleteBlock(false, "频繁进入勋章");
            return;
        }
        int mapType = 1;
        SdkBookOpenController.INSTANCE.openWebMapUrlPage(bookId, mapType, listener);
    }

    public void updateBook(String url, UpdateBookListener listener) {
        synchronized (this) {
            if (Utils.isFastClick()) {
                listener.onUpdateFailure(SDKController.UPDATE_BOOK_FAST, "频繁更新书本");
                return;
            }
            SDKController.getInstance().updateBook(url, listener);
        }
    }

    public String getSDKVersion() {
        return SDKController.SDK_VERSION;
    }

    public void updateUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("userId must not be null");
        }
        SDKController.getInstance().updateUserId(userId);
    }

    public void registerActionHandlerListener(ActionHandlerListener actionHandlerListener) {
        synchronized (this) {
            SDKController.getInstance().registerActionHandler(actionHandlerListener);
        }
    }

    /**
     * Granted yields true, while both the denied path and the dialog path yield false, so the
     * callback cannot tell those two apart. A null callback simply ignores the outcome.
     */
    public void defaultPermission(Activity activity, DyPermissionGrantedCallback callback, String... dyPermissions) {
        PermissionHelper.requestPermissions(activity, new PermissionHelper.GrantedAction() {
            @Override
            public void action() {
                if (callback != null) callback.action(true);
            }
        }, new PermissionHelper.DeniedAction() {
            @Override
            public void action() {
                if (callback != null) callback.action(false);
            }
        }, new PermissionHelper.DialogAction() {
            @Override
            public void action(AlertDialog alertDialog) {
                if (callback != null) callback.action(false);
            }
        }, dyPermissions);
    }

    public void registerDyPermissionListener(DyPermissionListener dyPermissionHandler) {
        DyPermissionRegistry.register(dyPermissionHandler);
    }

    public void unRegisterDyPermissionListener(DyPermissionListener dyPermissionHandler) {
        DyPermissionRegistry.unregister(dyPermissionHandler);
    }

    public List<DyPermissionListener> getDyPermissionListeners() {
        return DyPermissionRegistry.getListeners();
    }

    public void registerPrintHandler(PrintListener printListener) {
        // Skipping a listener that is already present keeps each one registered once, so it is not
        // notified twice.
        if (!listeners.contains(printListener)) {
            listeners.add(printListener);
        }
    }

    public void unRegisterPrintHandler(PrintListener printListener) {
        listeners.remove(printListener);
    }

    public List<PrintListener> getPrintListeners() {
        // Returns the live list itself rather than a copy, so callers see later registrations, and
        // any change they make alters this manager's list.
        return listeners;
    }
}
