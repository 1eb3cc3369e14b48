/*
 * Base for the SDK's activities. onCreate makes the status bar transparent with dark icons,
 * inflates the subclass layout and looks up the shared title views. It then creates and attaches
 * the presenter and calls initUIAndData. The class also implements BaseView with toasts and a
 * loading dialog built on first use, and offers tracking shortcuts. Clicks routed through onClick
 * are debounced, and onDestroy detaches the presenter.
 */
package com.garrora.monkey.lib_sdk.common.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.dialog.LoadingDialog;
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.common.ui.view.BaseView;
import com.garrora.monkey.lib_sdk.common.utils.ToastUtil;
import com.garrora.monkey.lib_sdk.common.utils.TrackUtil;
import com.garrora.monkey.lib_sdk.utils.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONObject;

/**
 * activity-基类
 */

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, View.OnClickListener{
    /**
     * 最小的点击时间间隔
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;

    /**
     * Time of the last accepted click. Starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;

    /**
     * 标题
     */
    protected RelativeLayout rlTitleLayout;
    /**
     * These title views may be null when the subclass layout lacks these ids, because findViewById
     * then returns null.
     */
    protected TextView tvTitleTitle;
    protected ImageView ivTitleBack;
    protected TextView tvTitleRight;

    /**
     * P层对象
     */
    protected T mPresenter;

    protected Context mContext;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView. changeStatusIconColor runs after
        // setStatusBarFullTransparent so that it builds on the flags set there.
        setStatusBarFullTransparent();
        changeStatusIconColor(true);
        mContext = this;
        // The layout must be set before findCommonView, because its lookups need the inflated
        // views.
        setContentView(setLayoutId());
        findCommonView();
        // The presenter is attached before initUIAndData, so subclasses can use mPresenter there.
        // A null from createPresenter is allowed and just skipped.
        this.mPresenter= createPresenter();
        if (this.mPresenter != null){
            mPresenter.attachView(this);
        }
        initUIAndData(savedInstanceState);
    }

    /**
     * Runs only the AppCompatActivity onCreate and skips every setup step above, for subclasses
     * that override onCreate.
     */
    protected void onSuperCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the content draw under the status bar while keeping its insets stable. The status
        // bar itself is then painted transparent.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 改变状态栏图标颜色，依赖方法{@see setStatusBarFullTransparent}
     */
    protected void changeStatusIconColor(boolean iconColorBlack) {
        View decorView = getWindow().getDecorView();
        // Reads the current flags and only sets or clears the light-status-bar bit, so the layout
        // flags from setStatusBarFullTransparent are kept.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        if (iconColorBlack){
            //设置Android的状态栏的字体及图标颜色为黑色
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else {
            //设置Android的状态栏的字体及图标颜色为白色
            systemUiVisibility = systemUiVisibility&(~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    private void findCommonView(){
        rlTitleLayout = findViewById(R.id.rl_title_layout);
        tvTitleTitle = findViewById(R.id.tvTitleTitle);
        ivTitleBack = findViewById(R.id.ivTitleBack);
        tvTitleRight = findViewById(R.id.tvTitleRight);
    }

    //======================================BaseView======================================================

    @Override
    public void showToast(String msg) {
        // Uses mContext, so it works only after onCreate has set it.
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessToast(String msg) {
        ToastUtil.showSuccess(msg);
    }

    @Override
    public void showWarningToast(String msg) {
        ToastUtil.showWarning(msg);
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtil.showError(msg);
    }

    /**
     * 显示Toast
     */
    public void showToast(int resId){
        showToast(getString(resId));
    }

    @Override
    public void showFloatLoading() {
        try {
            // The dialog is built once and reused; any failure while building or showing it is
            // logged rather than thrown.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.createDialog();
            }

            loadingDialog.show();
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }

    }

    @Override
    public void hideFloatLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }

    }

    //======================================BaseView======================================================
    private LoadingDialog loadingDialog;

    /**
     * 埋点上报
     */
    public void track(String screenName, JSONObject extras) {
        TrackUtil.trackOut(screenName, extras);
    }


    public void track(String screenName) {
        TrackUtil.trackOut(screenName);
    }

    public void trackNoParams(String eventID, JSONObject extras) {
        TrackUtil.trackOutNoParams(eventID, extras);
    }


    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // One timestamp is shared by every view that uses this listener, so a click on any view
        // blocks clicks on all of them for 800 ms. For example, clicks at 1000 and 1500 ms differ
        // by 500, so the second is dropped; a click at 1900 ms differs by 900 and passes.
        if (currentTimeMillis - this.lastClickTime > MIN_CLICK_DELAY_TIME) {
            this.lastClickTime = currentTimeMillis;
            try {
                // Exceptions from the subclass handler are printed and swallowed, so a failing
                // click does not crash the activity.
                onNoDoubleClick(view);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses override this instead of onClick to receive debounced clicks.
     */
    protected void onNoDoubleClick(View view) {
    }
    
    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so that the presenter lets go of this view.
        if (mPresenter!= null){
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 布局Id
     */
    public abstract int setLayoutId();
    /**
     * 当前activity对应的Presenter子类的实例
     */
    public abstract T createPresenter();

    /**
     * 初始化UI和数据
     */
    public abstract void initUIAndData(Bundle savedInstanceState);

    /**
     * 管理Permission对象
     */
    private RxPermissions mPermission;

    public RxPermissions getPermission() {
        // Created on first use and reused afterwards.
        if (mPermission == null) {
            mPermission = new RxPermissions(this);
        }
        return mPermission;
    }
}
