/*
 * Hides the soft keyboard when a touch lands outside the focused input, applies screen-density
 * adaptation on create and resume, and keeps the activity registered with the default EventBus
 * between onCreate and onDestroy. Books are loaded through DecryptCachesBookHelper and, when that
 * fails with the decryption-failure message, through a server request whose network error falls
 * back to a locally stored compressed JSON file; the loading paths hand the book to the
 * overridable dyPrepareBook hook. It also wraps DialogUtil button dialogs, vibration, and reports
 * of exercise results and reading time, the latter saved locally when the user is not really
 * logged in.
 */
package jalrorix.booksdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brirafen.common.api.CoreCommonVm;
import com.brirafen.common.base.BaseBindingActivity;
import com.brirafen.common.nonView.AbstractNetListener;
import com.brirafen.common.nonView.NetJavaListener;
import com.brirafen.common.vm.BaseViewModel;
import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.preferences.NotLoginSaveDataPreferences;
import com.brirafen.tools.utils.GsonUtil;
import com.brirafen.tools.utils.LOG;
import com.brirafen.tools.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.annotation.NoSlide;
import com.jalrorix.commonlib.dialog.DialogUtil;
import com.jalrorix.commonlib.event.PaySuccessEvent;
import com.jalrorix.greendao.entity.BookListItem;
import com.jalrorix.tools.ScreenAdapter;
import com.jalrorix.util.CompressUtil;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import core.book.vm.BookCoreComponentVm;

import diyi.book.bean.DyNewBook;
import diyi.book.databinding.DyClickNewActivityComponentBinding;
import diyi.book.helper.DecryptCachesBookHelper;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalrorix.sdk.ReportHelper;

import okio.BufferedSource;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目基类，抽出共有方法在此。
 */
public abstract class DiyiAbsRootActivity extends BaseBindingActivity<DyClickNewActivityComponentBinding, BaseViewModel> {

    /**
     * 没有 NoSlide 注解的页面使用滑动动画
     */
    private boolean isSlideAnim() {
        // The annotation is looked up on the runtime subclass, so marking a concrete activity with
        // NoSlide is what turns the animation off.
        return getClass().getAnnotation(NoSlide.class) == null;
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception during dispatch falls back to the activity's own onTouchEvent instead of
        // propagating.
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
                View view = getCurrentFocus();
                // getCurrentFocus may return null; isShouldHideInput then returns false and
                // nothing is hidden.
                if (isShouldHideInput(view, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Down events still get the normal dispatch after the keyboard is hidden, so the
                // tapped view receives them.
                return super.dispatchTouchEvent(ev);
            }
            //必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return onTouchEvent(ev);
        }
    }

    /**
     * 判断touch的点是否在view范围外
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // && binds tighter than ||, so this holds for a non-null EditText or a non-null WebView;
        // any other focused view never hides the keyboard.
        if ((v != null) && (v instanceof EditText) || (v != null) && (v instanceof WebView)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // True when the touch is outside or exactly on the edge of the view. Example: left 100
            // and width 200 give right 300; x = 150 with y inside returns false, while x = 300
            // returns true.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The transition override applies only on Huawei devices and only to activities without
        // NoSlide, and runs before super.onCreate.
        if (isSlideAnim() && Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            overridePendingTransition(diyi.book.R.anim.activity_open_enter, diyi.book.R.anim.activity_open_exit);
        }
        // Adaptation runs before super.onCreate, so whatever the base class inflates during
        // creation sees the adapted metrics.
        ScreenAdapter.adaptDensity(getApplication(), getApplication().getResources().getDisplayMetrics(),
                getResources().getDisplayMetrics(), Utils.isTablet(this));
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check avoids a second register call, which EventBus rejects;
        // registration works because handlePaySuccessEvent supplies a @Subscribe method.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate registration so the bus keeps no reference to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onResume() {
        // Reapplied on every resume; the application-wide display metrics passed in are shared
        // across activities, so the values set in onCreate are not guaranteed to still hold.
        ScreenAdapter.adaptDensity(getApplication(), getApplication().getResources().getDisplayMetrics(),
                getResources().getDisplayMetrics(), Utils.isTablet(this));
        super.onResume();
    }


    /*****************************************订阅方法 start*****************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySuccessEvent(PaySuccessEvent event) {

    }


    /*****************************************订阅方法 end*****************************************/

    protected void dyInitNewBook(Context context, BookListItem bookListItem, String userId) {
        // The helper's Single runs on the IO scheduler and reports on the main thread;
        // dyInitNewBookNoJiaMi only runs when it fails with the decryption-failure message.
        DecryptCachesBookHelper.getInstance().getNewBook(bookListItem, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        // The observer is raw, so the value arrives as Object and is cast; any
                        // other emitted type would throw ClassCastException here.
                        DyNewBook dyNewBook = (DyNewBook) o;
                        dyPrepareBook(dyNewBook);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LOG.e(e, e.getMessage());
                        ReportHelper.getInstance().reportError("dyInitNewBook onError :" + e.getMessage());
                        // Only an exact match of that message triggers the fallback; every other
                        // error is logged and reported and the book stays unloaded.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().equals("解密失败")) {
                            // The helper's shared fetching flag is set before the fallback request
                            // starts.
                            DecryptCachesBookHelper.getInstance().fetching = true;
                            dyInitNewBookNoJiaMi(context, userId, bookListItem.bookid);
                        }
                    }

                });

    }

    /**
     * Requests the book JSON from the server with the user id; a reply whose retcode is SUCC is
     * parsed into DyNewBook, while a network error falls back to decompressing the book's local
     * JSON file.
     */
    public void dyInitNewBookNoJiaMi(Context context, String userId, String bookId) {
        LOG.d("DecryptChchesBookHelper", "不是加密音频");
        CoreCommonVm coreCommonVm = new CoreCommonVm();

        coreCommonVm.commonJsonGetVM(userId, new AbstractNetListener() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ReportHelper.getInstance().reportError("dyInitNewBookNoJiaMi onError :" + e.getMessage());
                try {
                    File bookJsonFile = DecryptCachesBookHelper.getInstance().getBookJsonFile(bookId);
                    // Decompressed output goes to a sibling file named after the book JSON path
                    // plus '_zip.json', which is then parsed.
                    File file = new File(bookJsonFile.getAbsolutePath() + "_zip.json");

                    byte[] bytes;
                    // The whole compressed file is read into memory before CompressUtil
                    // decompresses it.
                    try (BufferedSource source = Okio.buffer(Okio.source(bookJsonFile))) {
                        bytes = source.readByteArray();
                    }

                    ByteArrayInputStream baipInputStream = new ByteArrayInputStream(bytes);
                    CompressUtil.decompress(baipInputStream, file);
                    baipInputStream.close();

                    DyNewBook dyNewBook = Utils.parseJsonFile(file, DyNewBook.class);
                    // A parse that yields null is reported rather than passed on; any exception in
                    // this fallback is reported and swallowed.
                    if (dyNewBook != null) {
                        dyPrepareBook(dyNewBook);
                    } else {
                        ReportHelper.getInstance().reportError("dyInitNewBookNoJiaMi book == null ");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ReportHelper.getInstance().reportError("dyInitNewBookNoJiaMi catch" + e1.getMessage());
                    LogUtil.log("dyInitNewBookNoJiaMi-3-->", 2, e1.toString());
                }
            }

            @Override
            public void onSuccess(Object data) {
                JsonObject jsonObject = (JsonObject) data;
                // Replies without retcode, or with any value other than SUCC, are dropped without
                // a report.
                if (jsonObject.has("retcode") && TextUtils.equals(jsonObject.get("retcode").getAsString(), "SUCC")) {
                    DyNewBook dyNewBook = new Gson().fromJson(jsonObject, DyNewBook.class);
                    dyPrepareBook(dyNewBook);
                }
            }
        });

    }

    /**
     * Hook that receives each book these loading paths produce; by default it returns the book
     * unchanged, and the callers here ignore the return value.
     */
    protected DyNewBook dyPrepareBook(DyNewBook dyNewBook) {
        return dyNewBook;
    }

    protected void dyinitSuccess(DyNewBook dyNewBook) {

    }


    /**
     * Overloads without a close listener pass null for it to DialogUtil.
     */
    public void showDialog(String title, CharSequence content, String btnStr, View.OnClickListener btnListener) {
        DialogUtil.showButtonDialog(this, title, content, btnStr, btnListener, null);
    }

    public void showDialog(String title, CharSequence content, String btnStr, View.OnClickListener btnListener, View.OnClickListener closeListener) {
        DialogUtil.showButtonDialog(this, title, content, btnStr, btnListener, closeListener);
    }

    public void showDialog(String title, CharSequence content, String btnStr1, View.OnClickListener btnListener1, String btnStr2, View.OnClickListener btnListener2) {
        // Unlike its siblings, this overload shows the dialog on the activity ActivityUtil reports
        // as topmost, cast to AppCompatActivity, rather than on this one.
        DialogUtil.showButtonDialog((AppCompatActivity) ActivityUtil.Companion.topActivityRef().get(), title, content, btnStr1, btnListener1, btnStr2, btnListener2, null);
    }

    public void showDialog(String title, CharSequence content, String btnStr1, View.OnClickListener btnListener1, String btnStr2, View.OnClickListener btnListener2, View.OnClickListener closeListener) {
        DialogUtil.showButtonDialog(this, title, content, btnStr1, btnListener1, btnStr2, btnListener2, closeListener);
    }

    public void showDialog(String title, CharSequence content, String btnStr1, View.OnClickListener btnListener1, String btnStr2, View.OnClickListener btnListener2, String btnStr3, View.OnClickListener btnListener3) {
        DialogUtil.showButtonDialog(this, title, content, btnStr1, btnListener1, btnStr2, btnListener2, btnStr3, btnListener3, null);
    }

    public void showDialog(String title, CharSequence content, String btnStr1, View.OnClickListener btnListener1, String btnStr2, View.OnClickListener btnListener2, String btnStr3, View.OnClickListener btnListener3, View.OnClickListener closeListener) {
        DialogUtil.showButtonDialog(this, title, content, btnStr1, btnListener1, btnStr2, btnListener2, btnStr3, btnListener3, closeListener);
    }

    @Override
    public void vibrator() {
        // Default vibration length is 30 milliseconds.
        vibrator(30);
    }

    public void vibrator(long duration) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Does nothing when the service is missing or the device has no vibrator.
        if (vibrator != null) {
            boolean hasVibrator = vibrator.hasVibrator();
            if (hasVibrator) {
                vibrator.vibrate(duration);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void reportExprce(Context context, JsonObject reportJsonObject, String bookId, String itemId, String title, String controlType, boolean isGame) {
        // Fields are added to the caller's JsonObject in place, overwriting any properties with
        // the same names.
        reportJsonObject.addProperty("bookid", bookId);
        reportJsonObject.addProperty("section_id", itemId);
        reportJsonObject.addProperty("section_title", title);
        reportJsonObject.addProperty("is_game", isGame);
        reportJsonObject.addProperty("control_type", controlType);

        BookCoreComponentVm versionCoreComponentVm = new BookCoreComponentVm();
        // Both result callbacks are empty, so the outcome of the report is not observed.
        versionCoreComponentVm.exerciseResultReportVm(reportJsonObject, new NetJavaListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @SuppressLint("CheckResult")
    public void uploadOpenBookTime(int chapterId, String bookid, Boolean is_free, long openTimeMills, boolean isRealReportRequest) {
        LOG.i("上传阅读时长 start 参数：bookid=" + bookid + ";chapter_id=" + chapterId);
        // The request body holds a one-element list under book_items, its element a map of bookid,
        // times, chapter_id and is_free.
        List<Object> bookArrayList = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();

        Map<String, Object> bookItems = new HashMap<>();
        bookItems.put("bookid", bookid);
        bookItems.put("times", openTimeMills);
        bookItems.put("chapter_id", chapterId);
        bookItems.put("is_free", is_free);

        bookArrayList.add(bookItems);
        params.put("book_items", bookArrayList);

        // Users who are not really logged in get no network call: the single item map, without the
        // book_items wrapper, is saved through NotLoginSaveDataPreferences with requestTrigger set
        // to uploadOpenBookTime.
        if (!UserUtils.isRealLogin()) {
            JsonObject jsonObject = new JsonObject();

            String requestString = GsonUtil.createGsonString(bookItems);
            // Round-tripping the map through a JSON string turns it into a Gson JsonElement that
            // can be nested under 'request'.
            Object jsonObject1 = GsonUtil.parseJsonString(requestString, JsonObject.class);

            jsonObject.add("request", (JsonElement) jsonObject1);
            jsonObject.addProperty("requestTrigger", "uploadOpenBookTime");

            NotLoginSaveDataPreferences.INSTANCE.saveReadDurationReport(jsonObject);
            return;
        }


        BookCoreComponentVm versionCoreComponentVm = new BookCoreComponentVm();
        // Logged-in users send the wrapped params; success and failure are only logged.
        versionCoreComponentVm.readDurationReportVM(params, new NetJavaListener() {

            @Override
            public void onSuccess(Object data) {
                LOG.i("上传阅读时长 receiveJsonData 参数：bookid=" + bookid + ";chapter_id=" + chapterId);

            }

            @Override
            public void onError(Throwable e) {
                LOG.i("上传阅读时长 receiveError " + e.getMessage() + " 参数：bookid=" + bookid + ";chapter_id=" + chapterId);

            }
        });


    }

}
