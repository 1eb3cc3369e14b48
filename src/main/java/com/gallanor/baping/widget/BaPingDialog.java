/*
 * A full-width, centred dialog that shows one picture and reacts to taps on it or on a cancel
 * icon. Tapping the picture sends a tracking event, closes the dialog and opens the entity's
 * redirect target, choosing the route by redirect type. Tapping cancel calls the negative
 * listener, or closes the dialog when none is set. Set the entity before showDialog, because
 * createView loads imagePath and the click handler reads bapEntity. The back key and outside
 * touches are turned off, so only the two icons or the listener close it.
 */
package com.gallanor.baping.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gallanor.baping.R;
import com.gallanor.circledialog.BaseCircleDialog;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.communication.utils.http.TrackEventItfUtils;
import com.gallanor.comres.entity.baping.BapEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.transformation.GlideRoundTransform;
import com.gallanor.log.LogUtils;

public class BaPingDialog extends BaseCircleDialog {
    private static final String TAG = "BaPingDialog";
    private ImageView pictureView;
    private ImageView cancelView;
    private String imagePath;
    private FragmentActivity activity;
    private BapEntity bapEntity;
    private OnNegativeListener negativeListener;

    public interface OnNegativeListener {
        void onNegative(BaseCircleDialog dialog);
    }

    public BaPingDialog(FragmentActivity activity) {
        this.activity = activity;
        setCanceledBack(false);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.CENTER);
        setWidth(1.0F);
    }

    public void showDialog(){
        this.show(activity.getSupportFragmentManager(), TAG);
    }

    private void initViews(View view) {
        // The 840 x 1120 default has a 3:4 width-to-height ratio, which the shrink below keeps.
        int imgWidth = 840; // 默认宽度
        int ImgHeight = 1120; // 默认高度
        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // Example on a 720 x 1280 screen: 840 > 648, so width = min(648, 1280 * 0.9 * 0.75 = 864)
        // = 648 and height = 648 * 4 / 3 = 864, both within 90% of the screen.
        if (imgWidth > screenWidth * 0.9 || ImgHeight > screenHeight * 0.9) {
            // 如果默认尺寸超出屏幕比例，按比例缩小
            imgWidth = (int) Math.min(screenWidth * 0.9, screenHeight * 0.9 * 0.75);
            ImgHeight = imgWidth * 4 / 3;
        }


        pictureView = view.findViewById(R.id.iv_picture);
        // The cast requires the picture's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pictureView.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = ImgHeight;
        pictureView.setLayoutParams(layoutParams);

        // Glide loads the image asynchronously into the resized view and rounds it with
        // GlideRoundTransform, so the size must be set first.
        Glide.with(activity)
                .load(imagePath)
                .transform(new GlideRoundTransform(getContext() ,12)).into(pictureView);
        pictureView.setOnClickListener(new DelayedClickListener(v -> onPictureClick(v)));
        cancelView = view.findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * When a listener is set, the dialog is not dismissed here; closing it is left to the
     * listener.
     */
    private void onCancelClick(View v) {
        if (negativeListener != null){
            negativeListener.onNegative(this);
        }else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, final ViewGroup parent) {
        View view = inflater.inflate(R.layout.bap_layout_baping_dialog, parent, false);
        initViews(view);
        return view;
    }

    /**
     * Requires setBapEntity to have been called. The tracking event and dismissal happen before
     * navigation, whatever the outcome. Redirect type 3 parses an intent URI, type 2 opens the
     * in-app web view through ARouter, and any other value opens the string with ACTION_VIEW.
     */
    public void jumpToRedirect(FragmentActivity activity) {
        TrackEventItfUtils.trackBaPing(bapEntity.getTitle());
        dismissAllowingStateLoss();
        if (bapEntity.getRedirectType() == 3) {
            try {
                // The parsed intent gets the browsable category, and its component, selector and
                // URI-grant flags are cleared. As a result it can only reach browsable activities
                // and carries no URI permission grants.
                Intent intent = Intent.parseUri(bapEntity.getAndroidRedirectInfo(), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                activity.startActivity(intent);
            } catch (Exception e) {
                LogUtils.e(TAG, "没有安装应用");
                GallanorToast.toast(activity.getString(R.string.no_application_toast));
            }
        } else if (bapEntity.getRedirectType() == 2) {
            ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                    .withString("intent_key_web_url", bapEntity.getAndroidRedirectInfo())
                    .navigation();
        } else {
            try {
                Uri uri = Uri.parse(bapEntity.getAndroidRedirectInfo());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                // In this case a failure is only logged; the user sees no toast.
                LogUtils.e(TAG, "跳转浏览器异常:" + e.getMessage());
            }
        }
    }

    private void onPictureClick(View v) {
        jumpToRedirect(activity);

    }

    /**
     * Also replaces imagePath with the entity's local path, so setImagePath only takes effect when
     * it is called after this.
     */
    public BaPingDialog setBapEntity(BapEntity bapEntity) {
        this.bapEntity = bapEntity;
        this.imagePath = bapEntity.getLocalPath();
        return this;
    }

    public BaPingDialog setOnNegativeListener(OnNegativeListener listener) {
        negativeListener = listener;
        return this;
    }

    public BaPingDialog setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }
}
