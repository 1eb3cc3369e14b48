package com.gallanor.ginger.activity.user;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.databinding.ActivityFeedbackBinding;
import com.gallanor.mibase.utils.Common;

/**
 * The old Ginger app's help and feedback web page. With intent_type 1 the caller names the page
 * (debug_url in debug mode, release_url otherwise); the page is asked for in the app's language.
 */
@Route(path = "/ginger/user/FeedBackActivity")
public class FeedBackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedbackBinding binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(Common.debugMode ? "debug_url" : "release_url");
        if (url != null) {
            binding.webView.loadUrl(url + "&language=" + (LanguageUtils.isChinese() ? "zh" : "en"));
        }
    }
}
