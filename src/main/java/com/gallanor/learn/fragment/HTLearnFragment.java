/*
 * Fragment that shows a WebView page through a GallanorLearnWeb helper, with a loading view, an
 * error panel and a reload action. onCreateView inflates the layout; onViewCreated then calls
 * initView, which wires the views and builds the helper, and starts the first load at once. Page
 * titles reported to the listener are copied into the title text, while the title bar itself is
 * hidden. Teardown releases the helper in onDestroyView and destroys the WebView in onDestroy.
 */
package com.gallanor.learn.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.common.CommonFragment;
import com.gallanor.common.web.WebListener;
import com.gallanor.learn.ConstantLearn;
import com.gallanor.learn.R;
import com.gallanor.learn.web.GallanorLearnWeb;
import com.gallanor.log.LogUtils;

public class HTLearnFragment extends CommonFragment {
    private static final String TAG = ConstantLearn.LOG_TAG_PREFIX + "HTStudyFragment";
    private GallanorLearnWeb learnWeb;
    private WebView webView;
    private LinearLayout errorLayout;
    private FrameLayout loadingView;
    private TextView reloadView;
    protected TextView titleBarTitle;
    private View rootView;
    /**
     * Passed to the helper. Only title events are acted on; page start and finish are ignored.
     */
    private WebListener webListener = new WebListener() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.e(TAG, "onReceivedTitle title = " + title);
            // Skips null titles, titles containing about:blank and titles containing a second
            // fixed marker string, so the label keeps its previous text.
            if (title != null && !title.contains("about:blank") && !title.contains("\u7f51\u9875\u65e0\u6cd5\u6253\u5f00")) {
                titleBarTitle.setText(title);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply the root's XML layout
        // parameters.
        rootView = inflater.inflate(R.layout.fragment_study, null);
        return rootView;
    }

    /**
     * Must run after onCreateView has set rootView and before any load, because it is what creates
     * learnWeb.
     */
    private void initView() {
        webView = rootView.findViewById(R.id.web_view);
        titleBarTitle = rootView.findViewById(R.id.title_bar_title);
        rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
        LinearLayout titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        rootView.findViewById(R.id.title_bar_return).setVisibility(View.INVISIBLE);
        errorLayout = rootView.findViewById(R.id.ll_error);
        loadingView = rootView.findViewById(R.id.loading_view);
        reloadView = rootView.findViewById(R.id.tv_reload);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the error panel, then retries with the same argument as the first load.
                errorLayout.setVisibility(View.GONE);
                learnWeb.loadLearnUrl(false);
            }
        });
        learnWeb = new GallanorLearnWeb(getActivity(), webView,
                false, errorLayout, loadingView, webListener);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the helper when the view goes away. The fragment lifecycle calls this before
        // onDestroy, where the WebView itself is destroyed.
        if (learnWeb != null) {
            learnWeb.release();
            learnWeb = null;
        }
        super.onDestroyView();
        
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before the load because it assigns learnWeb.
        initView();
        learnWeb.loadLearnUrl(false);
    }
}
