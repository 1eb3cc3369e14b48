/*
 * Shows an office document as a web page. The view model either uploads a local file or works from
 * a download URL, and returns a preview URL that the WebView loads. onViewCreated copies the
 * intent extras into the activity-scoped view model, then initView configures the WebView and
 * starts loadPreview. previewUrl keeps the last good URL, so the reload button retries only the
 * page load while the retry dialog reruns the whole request. pageClient shows the error layout on
 * main-frame network errors and, after each page load, injects script that passes the page HTML to
 * the HTMLOUT bridge.
 */
package com.gallanor.orion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.BaseFragment;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriFragmentOfficePreviewBinding;
import com.gallanor.orion.vm.img2ofc.OfficePreviewViewModel;

public class OfficePreviewFragment  extends BaseFragment {
    private static final String TAG = "OfficePreviewFragment";
    private ProgressBar progressBar;
    private LinearLayout errorLayout;
    private WebView webView;
    private WebSettings webSettings;
    private OriFragmentOfficePreviewBinding binding;
    private OfficePreviewViewModel viewModel;
    /**
     * Set only by a non-empty success result; reloadPage loads whatever this field holds.
     */
    private String previewUrl;

    private static final String KEY_FILE_PATH = "intent_key_file_path";
    private static final String KEY_DOWNLOAD_URL = "intent_key_download_url";
    private static final String KEY_EXTENSION = "intent_key_extension";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OriFragmentOfficePreviewBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(OfficePreviewViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readIntentExtras();
        initView();
    }

    private void initView() {
        progressBar = binding.progressBar;
        errorLayout = binding.llError;
        webView = binding.webview;
        // Switches the WebView to software layer rendering before its settings are applied and the
        // first load starts.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        configureWebView();
        loadPreview();
    }

    private void readIntentExtras() {
        Intent intent = requireActivity().getIntent();
        // The path and URL are overwritten only when present, so values already in the shared view
        // model survive an intent that lacks them. The token is always overwritten and becomes
        // null if the extra is absent.
        if(intent.hasExtra(KEY_FILE_PATH)) {
            viewModel.localPath = intent.getStringExtra(KEY_FILE_PATH);
        }
        if(intent.hasExtra(KEY_DOWNLOAD_URL)) {
            viewModel.downloadUrl = intent.getStringExtra(KEY_DOWNLOAD_URL);
        }
        viewModel.parseToken = intent.getStringExtra(KEY_EXTENSION);
    }

    private void reloadPage(View view) {
        // Hides the error panel first so it does not cover the page while the same URL loads
        // again.
        errorLayout.setVisibility(View.GONE);
        webView.loadUrl(previewUrl);
    }

    private void loadPreview() {
        // Stays visible until the callback answers.
        progressBar.setVisibility(View.VISIBLE);
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onFailed(String failType) {
                LogUtils.e(TAG,"office2web->onFailed:" + failType);
                // The callback's thread is not known here, so the work moves to the UI thread
                // before any view is touched.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        showRetryDialog();
                    }
                });
            }

            @Override
            public void onSuccess(String url) {
                LogUtils.w(TAG,"PreviewUrl:" + url);
                progressBar.setVisibility(View.GONE);
                // An empty URL counts as a failure and brings up the retry dialog.
                if(!TextUtils.isEmpty(url)) {
                    previewUrl = url;
                    webView.loadUrl(url);
                } else {
                    showRetryDialog();
                }
            }
        };
        // A local path takes priority: when both a path and a URL are set, the file is uploaded.
        if(!TextUtils.isEmpty(viewModel.localPath)) {
            viewModel.uploadForPreview(requireActivity(), callback);
        } else {
            viewModel.previewFromUrl(requireActivity(), callback);
        }
        // Rebound on every loadPreview call, retries included, and each call replaces the previous
        // listener.
        binding.tvReload.setOnClickListener(new DelayedClickListener(v->{
            reloadPage(v);
        }));

    }

    private void showRetryDialog() {
        new CircleDialog.Builder(requireActivity())
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.toast_handle_failed_))
                .setPositive(getString(R.string.button_retry), (new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        loadPreview();
                    }
                }))
                .setNegative(getString(R.string.button_cancel), null)
                .show();
    }

    private void configureWebView() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposed to page script as window.HTMLOUT, which the script injected in onPageFinished
        // calls.
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webView.setWebViewClient(pageClient);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A page loaded over HTTPS cannot pull in HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public class MyJavaScriptInterface {
        @JavascriptInterface
        public void processHTML(String html) {
        }
    }

    /**
     * Created with the fragment, before initView assigns errorLayout, which is why onReceivedError
     * checks errorLayout for null.
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.d("onReceivedError error = " + error.getErrorCode());
            // Only host lookup failures and timeouts on the main document blank the page and show
            // the error layout. Other error codes, and any error on a subresource, are only
            // logged.
            if(request.isForMainFrame() && (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP || error.getErrorCode() == WebViewClient.ERROR_TIMEOUT)) {
                view.loadUrl("about:blank");
                if(errorLayout != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        @Override
        public void onPageFinished(WebView webView, String url) {
                // Wraps the inner markup of the html element in head tags and passes it through
                // the bridge to processHTML.
                OfficePreviewFragment.this.webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
    };
}
