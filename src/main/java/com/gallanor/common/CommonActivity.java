/*
 * Base activity that adds a weak-reference message handler, optional fragment switching through
 * FragmentHelper, immersive status bar setup and a keep-screen-on switch. When the system
 * recreates it with saved state but no current activity on the stack, onCreate asks a restore
 * service to rebuild process state first. The keep-on setting lives in the shared static
 * ConstantCommon.keepOn: a bus event updates it, onStart reapplies it to the window and onStop
 * clears the window flag. The fragment methods need setFragmentContainer to have been called.
 */
package com.gallanor.common;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.gallanor.common.permission.PermissionActivity;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ProcessRestoreService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.helper.FragmentHelper;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;

import java.lang.ref.WeakReference;

public class CommonActivity extends PermissionActivity implements FragmentHelper.OnFragmentChangeListener {
    private static final String TAG = "CommonActivity";
    public Handler mHandler;
    protected final int REQUEST_CODE_PERMISSION = 1007;

    /**
     * Holds the activity weakly so queued messages don't keep it in memory, and drops messages
     * once it is finishing or collected.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<CommonActivity> mRefActivity;
        private ActivityHandler(CommonActivity activity) {
            mRefActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mRefActivity != null) {
                CommonActivity ac = mRefActivity.get();
                if (ac != null && !ac.isFinishing())
                    ac.handleMessage(msg);
            }
        }
    }

    /**
     * Override to handle messages sent to mHandler; runs on the main thread, because the handler
     * is built in onCreate with that thread's looper.
     */
    public void handleMessage(Message msg) {

    }

    public FragmentHelper getFragmentHelper() {
        return mFragmentHelper;
    }

    /**
     * Masks the night bits of uiMode; true only when night mode is explicitly on, so an undefined
     * mode counts as light.
     */
    public boolean isDarkTheme(){
        int nightModeFlags = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    private FragmentHelper mFragmentHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state with no current activity on the stack means the process was killed and the
        // system is recreating this screen, so process-level state is rebuilt before
        // super.onCreate restores fragments and views.
        if (savedInstanceState != null && ActivityStack.getCurrentActivity() == null) {
            LogUtils.e("ProcessRestore", "Restore Activity:" + getClass().getSimpleName());
            ProcessRestoreService processRestoreService = RouterUtil.getProcessRestoreService();
            if (processRestoreService != null) {
                processRestoreService.restoreProcessFromSystem(this);
            } else {
                LogUtils.e("ProcessRestore", "ProcessRestoreService is null");
            }
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && mFragmentHelper != null) {
            mFragmentHelper.restoreState(savedInstanceState);
        }
        mHandler = new ActivityHandler(this);
        // Observing with this activity as owner ties the subscription to its lifecycle; storing
        // the value in the shared static lets activities started later pick it up in onStart.
        LiveDataBus.INSTANCE.with("EVENT_SCREEN_KEEP_ON").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG,"onChanged1 aBoolean = "+aBoolean+" ClassName = "+CommonActivity.this.getClass().getSimpleName());
                ConstantCommon.keepOn = aBoolean;
                if (ConstantCommon.keepOn) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }else{
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null once setFragmentContainer has been called.
        if (mFragmentHelper != null) {
            mFragmentHelper.saveState(outState);
        }
    }

    /**
     * Call before any add, change or get fragment method, since they use the helper without a null
     * check; also registers this activity for onFragmentChanged callbacks.
     */
    @CallSuper
    public void setFragmentContainer(@IdRes int containerViewId) {
        mFragmentHelper = FragmentHelper.setup(this, containerViewId);
        mFragmentHelper.setOnFragmentChangeListener(this);
    }

    /**
     * 添加fragment, 使用子类变量fragment.class
     */
    public <T extends  Fragment> T addFragment(Class<T> clsFragment) {
        return mFragmentHelper.addFragment(clsFragment);
    }

    public <T extends  Fragment> T addFragment(Class<T> fragmentClass, Bundle bundle) {
        return mFragmentHelper.addFragment(fragmentClass, bundle);
    }

    /**
     * 切换到指定类型的fragment
     */
    public <T extends  Fragment> void changeFragment(Class<T> tagFragment) {
        mFragmentHelper.showFragment(tagFragment);
    }

    public void changeFragment(int tagFragment) {
        mFragmentHelper.showFragment(tagFragment);
    }

    /**
     * @return 当前使用的fragment
     */
    public <T extends Fragment> T getLastFragment() {
        // Null when no tab has been shown yet; the cast is unchecked, so a wrong T fails with
        // ClassCastException at the caller.
        if (mFragmentHelper.getCurrentTab() == null) {
            return null;
        }
        return (T) mFragmentHelper.getCurrentTab().getFragment();
    }

    public void setImmersionBar(View view) {
        // Status bar icons are dark only when isDarkBackground says the background is light, so
        // call this after setContentView; the navigation bar is made transparent with dark icons
        // either way.
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(!isDarkBackground(),0.2f).navigationBarColor(R.color.transparent).navigationBarDarkIcon(true).init();
    }

    /**
     * 获取当前 Activity 背景是否为深色
     */
    public boolean isDarkBackground() {
        // Only a plain ColorDrawable on the root content view is checked; images, gradients, no
        // background or no content yet count as light. Example: 0xFF000000 has luminance 0, so
        // true; 0xFFFFFFFF has 1, so false; mid gray 0xFF808080 has about 0.22, so true.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        if (viewGroup != null && viewGroup.getChildCount() > 0){
            View view = viewGroup.getChildAt(0);
            Drawable drawable = view.getBackground();
            if (drawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable)drawable;
                int colorInt = colorDrawable.getColor();
                double colorLum = ColorUtils.calculateLuminance(colorInt);
                return colorLum <0.5;
            }
        }
        return false;
    }

    public void setImmersionBar(View view,boolean dark) {
        // Lets the caller pick the font shade and leaves the navigation bar untouched.
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(dark,0.2f).init();
    }

    public void showToast(int resStrId) {
        GallanorToast.toast(getString(resStrId));
    }

    public void showToast(String msg) {
        GallanorToast.toast(msg);
    }

    @Override
    public void onFragmentChanged(FragmentHelper.TabInfo tabInfo) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(TAG,"onStart()1 keepOn = "+ConstantCommon.keepOn+" ClassName = "+getClass().getSimpleName());
        // Reapplied each time the activity becomes visible, because onStop always clears the
        // window flag.
        if (ConstantCommon.keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG,"onStop()1 keepOn = "+ConstantCommon.keepOn+" ClassName = "+getClass().getSimpleName());
        // Only the window flag is cleared; keepOn keeps its value so onStart can restore it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
