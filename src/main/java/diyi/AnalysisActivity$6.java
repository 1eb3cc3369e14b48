package diyi;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows WebView HTML5 full-screen video in fullScreenContainer. The WebView is hidden and the
 * screen set to landscape while full screen is active.
 */
final class AnalysisActivity$6 extends AnalysisActivity.FullScreenChromeClient {
    final AnalysisActivity outer;

    @Override
    public final void onHideCustomView() {
        // Orientation is reset to portrait even when no custom view was showing.
        super.onHideCustomView();
        if (outer.customView != null) {

            if (null != outer.customViewCallback) {

                outer.customViewCallback.onCustomViewHidden();
                outer.customViewCallback = null;
            }
            // 退出全屏
            if (outer.customView != null && outer.customView.getParent() != null) {
                outer.fullScreenContainer.removeView(outer.customView);
                outer.customView = null;
            }
            outer.webView.setVisibility(View.VISIBLE);
            outer.fullScreenContainer.setVisibility(View.GONE);
        }
        outer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {  //视频全屏播放按钮点击之后的回调
        super.onShowCustomView(view, callback);
        // While a custom view is active, a second request only ends the current one through its
        // callback. The new view is not added.
        if (outer.customViewCallback != null) {
            outer.customViewCallback.onCustomViewHidden();
            outer.customViewCallback = null;
            return;
        }

        outer.fullScreenContainer.setVisibility(View.VISIBLE);
        outer.fullScreenContainer.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        outer.webView.setVisibility(View.GONE);

        outer.customView = view;
        outer.customViewCallback = callback;
        outer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    AnalysisActivity$6(AnalysisActivity activity) {
        // Qualified superclass call required because FullScreenChromeClient is an inner class of
        // AnalysisActivity.
        activity.super();
        outer = activity;
    }
}
