/*
 * Shows SDK toasts in several styles through Android's Toast, building the views in code or from a
 * layout and using the application context from AppUtils. On API 25 (Android 7.1.1), createToast
 * wraps each Toast in ToastCompat, and showBaseToast routes through ToastCompat with a bad-token
 * listener. showBottomToast, showCenterToast and showToastFrequent share the static toast field,
 * so one of them can restyle, move or cancel a toast another showed. The icon, bottom and center
 * styles catch and log exceptions; showBaseToast and showToastFrequent let them propagate.
 */
package com.garrora.monkey.lib_sdk.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.toast.BadTokenListener;
import com.garrora.monkey.lib_sdk.common.toast.ToastCompat;
import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;

public class ToastUtil {
    /**
     * Holds the toast last created by showBottomToast, showCenterToast or showToastFrequent. Its
     * view must always be a TextView, because the reuse paths cast getView() to one.
     */
    public static Toast toast;
    //展示成功的toast
    public static void showSuccess(String message) {
       showToast(message,R.mipmap.monkey_sdk_common_icon_success);
    }
    //展示警告的toast
    public static void showWarning(String message) {
      showToast(message,R.mipmap.monkey_sdk_common_icon_warning);
    }
    //展示错误的toast
    public static void showError(String message) {
        showToast(message, R.mipmap.monkey_sdk_common_icon_failure);
    }
    //一般的toast
    public static void showToast(String message) {
        showToast(message,-1);
    }

    /**
     * Builds a new Toast and a newly inflated view on every call and keeps them in a local
     * variable. These toasts therefore queue behind each other, and showToastFrequent does not
     * cancel them.
     */
    private static void showToast(String message,int iconId) {
        try {
            Toast toast = createToast();
            View rl = LayoutInflater.from(AppUtils.getContext())
                    .inflate(R.layout.monkey_sdk_common_toast, null);
            ImageView ivToastIcon = (ImageView) rl.findViewById(R.id.ivToastIcon);
            TextView tvToastText = (TextView) rl.findViewById(R.id.tvToastText);
            // Any negative id, such as the -1 passed by showToast(String), hides the icon and sets
            // the text to 16dp. With a valid id, the layout's own text size stays.
            if(iconId<0){
                ivToastIcon.setVisibility(View.GONE);
                tvToastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            }else{
                ivToastIcon.setImageResource(iconId);
            }
            tvToastText.setText(message);
            toast.setView(rl);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }
    public static void showShortToast(Context context, String message) {
        showBaseToast(context, message, Toast.LENGTH_SHORT);
    }
    /**
     * 兼容7.1.1的通用toast
     */
    private static void showBaseToast(Context context, String message, int duration) {
        // ToastCompat is used only on API 25. Every other level calls Toast.makeText with the
        // caller's context.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
            ToastCompat.makeText(context, message, duration)
                    .setBadTokenListener(getBadTokenListener())
                    .show();
        }else{
            Toast.makeText(context,message,duration).show();
        }
    }
    public static void showShortToast(Context context, @StringRes int resId) {
        showShortToast(context, context.getResources().getString(resId));
    }
    //展示中间提示toast
    public static void showCenterToast(String message) {
        showCenterToast(message, false);
    }
    //展示中间提示toast
    public static void showCenterToast(int resId) {
        showCenterToast(AppUtils.getContext().getString(resId));
    }
    /**
     * 展示底部漂浮样式toast
     */
    public static void showBottomToast(String message) {
        try {
            TextView mTextView = null;
            // The first use styles a white 16sp TextView on a rounded black background. Later
            // calls reuse whatever TextView the shared toast already holds, including one built by
            // showCenterToast or showToastFrequent.
            if (toast == null) {
                toast = createToast( );
                mTextView = new TextView(AppUtils.getContext());
                mTextView.setTextColor(0xFFFFFFFF);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mTextView.setBackgroundResource(R.drawable.monkey_sdk_common_shape_black_corner);
                mTextView.setPadding(DensityUtil.dp2px(17), DensityUtil.dp2px(12),
                        DensityUtil.dp2px(17), DensityUtil.dp2px(14));
                mTextView.setGravity(Gravity.CENTER);
                toast.setView(mTextView);
            } else {
                mTextView = (TextView) toast.getView();
            }
            // Gravity and offset are reset on every call, so a toast last shown centred moves to
            // 120dp above the bottom when reused here.
            toast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(120));
            toast.setDuration(Toast.LENGTH_SHORT);
            mTextView.setText(message);
            toast.show();
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }
    /**
     * 频繁提示使用toast,不会多次toast排队显示
     */
    public static void showToastFrequent(String message) {
        // Null or empty text returns before any cancel, so the toast already on screen keeps
        // showing.
        if(TextUtils.isEmpty(message)){
            return;
        }
        if(toast != null){
            // Cancelling first lets the newest message replace the one on screen instead of
            // waiting in Android's toast queue; three quick calls leave only the third visible.
            toast.cancel();
        }
       toast = createToast(message);
        toast.show();
    }
    /**
     * 创建toast并获取控件
     */
    private static Toast createToast(String message) {
         Toast toast = createToast( );
        TextView mTextView = new TextView(AppUtils.getContext());
        mTextView.setTextColor(0xFFFFFFFF);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setBackgroundResource(R.drawable.monkey_sdk_common_shape_black_corner);
        mTextView.setPadding(DensityUtil.dp2px(17), DensityUtil.dp2px(12),
                DensityUtil.dp2px(17), DensityUtil.dp2px(14));
        mTextView.setGravity(Gravity.CENTER);
        toast.setView(mTextView);
        // With CENTER gravity, a y offset of -46dp moves the toast 46dp up from the middle of the
        // screen.
        toast.setGravity(Gravity.CENTER, 0, DensityUtil.dp2px(-46));
        toast.setDuration(Toast.LENGTH_SHORT);
        mTextView.setText(message);
        return toast;
    }

    /**
     * 展示中间样式toast
     * @param isLong true 长显示 false 短显示
     */
    public static void showCenterToast(String message, boolean isLong) {
        try {
            TextView mTextView = null;
            // Follows the same reuse rule as showBottomToast: the toast is built once, then its
            // TextView is updated in place, so text, duration and position follow the latest call.
            if (toast == null) {
                toast =createToast();
                mTextView = new TextView(AppUtils.getContext());
                mTextView.setTextColor(0xFFFFFFFF);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mTextView.setBackgroundResource(R.drawable.monkey_sdk_common_shape_black_corner);
                mTextView.setPadding(DensityUtil.dp2px(17), DensityUtil.dp2px(12),
                        DensityUtil.dp2px(17), DensityUtil.dp2px(14));
                mTextView.setGravity(Gravity.CENTER);
                toast.setView(mTextView);
            } else {
                mTextView = (TextView) toast.getView();
            }
            toast.setGravity(Gravity.CENTER, 0, DensityUtil.dp2px(-46));
            // The one-argument overloads always pass false, which gives LENGTH_SHORT.
            toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mTextView.setText(message);
            toast.show();
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }
    /**
     * 创建toast
     */
    public static Toast createToast() {
        // The returned Toast has no view, so callers here always call setView before show. On API
        // 25, this plain Toast is passed into a ToastCompat, which is returned instead.
        Toast toast = new Toast(AppUtils.getContext());
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
            toast = new ToastCompat(AppUtils.getContext(),toast);
        }
        return toast;
    }

    /**
     * 拦截token 异常
     */
    private static BadTokenListener getBadTokenListener() {
        // onBadTokenCaught is empty, so whatever ToastCompat reports through it leads to no
        // further action.
        return new BadTokenListener() {
            @Override
            public void onBadTokenCaught(Toast toast) {
            }
        };
    }


}
