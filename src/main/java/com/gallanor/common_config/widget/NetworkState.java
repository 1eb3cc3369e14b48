/*
 * Watches connectivity for one FragmentActivity and reacts on the page. When a View is passed, a
 * hidden NetStateLayout is put just after it in its parent and shown with a no-network or Wi-Fi
 * Direct tip; otherwise only the network callback is registered. Network availability and each
 * onResume both run checkGingerWifiDirect, which chains MiHomeService calls: an SSID and router IP
 * check, a MAC lookup compared with the configured device id, then a password fetch that may open
 * a dialog. mIsResume, set by the lifecycle observer, keeps that dialog from opening while the
 * page is paused, and onDestroy unregisters the callback.
 */
package com.gallanor.common_config.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.R;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.xiaomi.MiHomeService;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.widget.netstate.NetStateLayout;
import com.gallanor.network.base.Callback;

public class NetworkState
{
    private static final String TAG = "NetworkState";
    /**
     * Forced to false when no View is given, since the tip layout is only created next to a View;
     * every show and hide helper checks it first, so mNetStateLayout is never touched while it is
     * false.
     */
    private boolean mNeedSnackBar;
    /**
     * Gates only the password fetch and dialog; the MAC check and the Wi-Fi Direct tip still run
     * when it is false.
     */
    private boolean mNeedDirectDialog;
    private View mView;
    private FragmentActivity mActivity;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private NetStateLayout mNetStateLayout;

    /**
     * True between onResume and onPause; the password callback reads it so a dialog is only opened
     * on a visible page.
     */
    private boolean mIsResume;
    /**
     * Kept so that a later check does not stack a second dialog while this one is still showing.
     */
    private DialogFragment mDialogFragment;

    /**
     * May be null, in which case checkGingerWifiDirect returns at once.
     */
    private MiHomeService mService;

    private NetworkState(FragmentActivity activity, View view, boolean needSnackBar, boolean needDirectDialog) {
        mView = view;
        mActivity = activity;
        // mDefaultLifecycleObserver is already set here, because field initializers run before the
        // constructor body.
        mActivity.getLifecycle().addObserver(mDefaultLifecycleObserver);
        mNeedSnackBar = needSnackBar;
        if (mView == null) {
            mNeedSnackBar = false;
        }
        mNeedDirectDialog = needDirectDialog;

        mService = RouterUtil.getMiHomeService();
        if (mView != null) {
            addNetStateLayout();
        } else {
            // 没有布局的情况下只注册网络回调
            registerNetworkCallback();
        }
    }

    /**
     * Shortcut for a page without a View: no tip layout and the dialog enabled, so only the
     * network callback and the Wi-Fi Direct check run.
     */
    public static NetworkState register(FragmentActivity activity) {
        return register(activity, null, false, true);
    }

    public static NetworkState register(FragmentActivity activity, View view, boolean needSnackBar, boolean needDirectDialog) {
        return new NetworkState(activity, view, needSnackBar, needDirectDialog);
    }

    private void addNetStateLayout() {
        ViewGroup parent = (ViewGroup) mView.getParent();
        // Inserting at mView's index plus one puts the tip right after it among its siblings; for
        // example, mView at index 2 gives index 3. mView must already have a parent, as getParent
        // is cast and used without a check.
        addNetStateLayout(parent, parent.indexOfChild(mView) + 1);
    }

    private void addNetStateLayout(ViewGroup parent, int index) {
        mNetStateLayout = new NetStateLayout(parent.getContext());
        mNetStateLayout.setVisibility(View.GONE);
        parent.addView(mNetStateLayout, index);
        registerNetworkCallback();
    }

    private void unregisterNetworkCallback() {
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
    }

    @SuppressLint("MissingPermission")
    private void registerNetworkCallback() {
        mConnectivityManager = (ConnectivityManager) ApplicationKt.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                LogUtils.w(TAG, "onAvailable:" + network.toString());
                hideSnackBar();
                checkGingerWifiDirect();
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                LogUtils.w(TAG, "onLost:" + network.toString());
                showNetDisconnect();
            }
        };
        NetworkRequest request = new NetworkRequest.Builder().build();
        // ConnectivityManager delivers onAvailable and onLost off the main thread, so the helpers
        // below post their view changes with runOnUiThread.
        mConnectivityManager.requestNetwork(request, mNetworkCallback);
    }

    private void hideSnackBar() {
        if (mNeedSnackBar) {
            // Posts through whatever activity ActivityStack reports as current, not through
            // mActivity; the Runnable still changes this instance's layout.
            ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNetStateLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showNetDisconnect() {
        if (mNeedSnackBar) {
            ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNetStateLayout.setTipsMsg(mActivity.getString(R.string.xh_app_snackbar_home_no_network));
                    mNetStateLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void showWifiDirect() {
        if (mNeedSnackBar) {
            ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNetStateLayout.setTipsMsg(mActivity.getString(R.string.xh_app_snackbar_wifi_direct_connecting));
                    mNetStateLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void checkGingerWifiDirect() {
        // Stops unless the service exists and the configured device model equals the one model
        // string this check is for.
        if (mService == null || !"gallanor.printer.ginger".equals(ModuleConfig.getDeviceModel())) {
            LogUtils.w(TAG, "1.默认设备不是ginger");
            return;
        }
        String connectSsid = mService.getConnectSsid();
        String ipAddress = mService.getRouterIpAddress();
        // Both conditions must hold. An SSID such as DIRECT-ab-Printer passes only with that exact
        // router address; any other address logs step 2 and stops.
        if ("192.168.223.1".equals(ipAddress) && connectSsid.startsWith("DIRECT-")) {
            // The MAC is asked for at that same address. Only a match with ModuleConfig's device
            // id leads to the tip and the password path.
            mService.getHpDeviceMac(ipAddress, new Callback<String>() {
                @Override
                public void onSuccess(String mac) {
                    if (!mService.compareMac(mac, ModuleConfig.getDeviceId())) {
                        LogUtils.w(TAG, "3.获取设备mac不匹配." + "srcMac:" + mac + "dstMac:" + ModuleConfig.getDeviceId());
                        return;
                    }
                    // The tip is shown whether or not mNeedDirectDialog is set.
                    showWifiDirect();
                    if (mNeedDirectDialog) {
                        mService.getHpWifiDirectPw(ipAddress, new Callback<HpWifiDirectEntity>() {
                            @Override
                            public void onSuccess(HpWifiDirectEntity entity) {
                                String pw = entity.getPassword();
                                LogUtils.d(TAG,"5.wifi direct password received");
                                // 仍为出厂初始密码时提示用户修改
                                if ("12345678".equals(pw)) {
                                    // mIsResume is read when the reply arrives, not when the check
                                    // began, so a page paused in between shows no dialog. The next
                                    // onResume runs the whole check again.
                                    if (mIsResume) {
                                        showWifiDirectDialog(entity);
                                    } else {
                                        LogUtils.w(TAG,"7.当前页面onPause");
                                    }
                                } else {
                                    LogUtils.w(TAG,"6.获取wifi direct 不是初始密码");
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                                LogUtils.w(TAG,"5.获取wifi direct 密码失败");
                            }
                        });
                    }
                }

                @Override
                public void onFailed(String msg) {
                    LogUtils.w(TAG,"3.获取设备mac失败");
                }
            });

        } else {
            LogUtils.w(TAG, "2.获取到的ip/ssid不匹配,ip:" + ipAddress + "ssid:" + connectSsid);
        }
    }

    /**
     * Runs on mActivity's UI thread. If a dialog from an earlier call is still showing, the new
     * request is dropped, so repeated checks from onAvailable and onResume open at most one.
     */
    private synchronized void showWifiDirectDialog(HpWifiDirectEntity entity) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialogFragment != null && mDialogFragment.getDialog() != null && mDialogFragment.getDialog().isShowing()) {
                    return;
                }
                // Back press and outside touch cannot dismiss it. The positive button routes to
                // the password screen, passing the entity and a flag that marks the password as
                // the initial one.
                mDialogFragment = new CircleDialog.Builder(mActivity)
                        .setTitle(mActivity.getString(R.string.xh_app_dialog_title_warn))
                        .setText(mActivity.getString(R.string.xh_app_dialog_text_wifi_derect_pwd_no_compliance))
                        .setPositive(mActivity.getString(R.string.button_modify),v->{
                            ARouter.getInstance().build("/Device_detail/WifiDirectPassWordActivity")
                                    .withParcelable("intent_key_wifi_direct", entity).withBoolean("intent_key_is_init_pw", true)
                                    .navigation();
                        }).setCancelable(false).setCanceledOnTouchOutside(false).show();

            }
        });
    }

    /**
     * Pause and resume toggle mIsResume, resume also repeats the Wi-Fi Direct check, and destroy
     * unregisters the network callback.
     */
    private DefaultLifecycleObserver mDefaultLifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);
            // The callback is an inner object holding this instance and mActivity, so leaving it
            // registered would keep both alive after the page is gone.
            unregisterNetworkCallback();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
            mIsResume = false;
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
            mIsResume = true;
            // Re-checking on resume covers a password reply that was dropped while paused, and a
            // direct link that came up while the page was in the background.
            checkGingerWifiDirect();
        }
    };
}
