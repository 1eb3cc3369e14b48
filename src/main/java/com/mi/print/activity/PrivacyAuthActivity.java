/*
 * Asks the user to accept the service terms and privacy policies before the app starts. Agreeing
 * requires the checkbox to be ticked. It then runs AppInitUtils.initAll, calls reportPrivacyAuth,
 * stores a flag in preferences and returns RESULT_OK to the caller, which the splash screen waits
 * for. Disagreeing or pressing back calls ActivityStack.exitApp instead of returning to the
 * caller.
 */
package com.mi.print.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.usercenter.utils.PrivacyUtils;
import com.mi.print.R;
import com.mi.print.base.BaseActivity;
import com.mi.print.databinding.ActivityPrivacyAuthBinding;
import com.mi.print.utils.AppInitUtils;

public class PrivacyAuthActivity extends BaseActivity {
    private ActivityPrivacyAuthBinding binding;

    private SharedPreferencesHelper preferencesHelper;
    private TextView privacyTextView;
    private TextView agreeButton;

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        // INVISIBLE hides the return icon but keeps its space in the title bar.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        agreeButton = binding.tvPrivacyAgree;
        agreeButton.setOnClickListener(new DelayedClickListener(this::onAgreeClicked));
        binding.tvPrivacyDisagree.setOnClickListener(new DelayedClickListener(PrivacyAuthActivity::onDisagreeClicked));
        privacyTextView = binding.tvPrivacy;
        setupPrivacyText();
        binding.cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

    private void setupPrivacyText() {
        String mi_term_title = getString(R.string.xm_service_term_title);

        String mi_privacy = getString(R.string.xm_privacy);

        String ht_term_title = getString(R.string.ht_service_term_title);

        String ht_privacy = getString(R.string.ht_privacy);

        // Fills the login message format with both pairs of service-term and privacy titles.
        CharSequence secondSpanned = PrivacyUtils.buildPrivacyAgreementText(this, getString(R.string.privacy_login_msg_format),
                mi_term_title,
                mi_privacy,
                ht_term_title,
                ht_privacy);

        // The movement method makes clickable spans in the text respond to taps, and the
        // transparent highlight stops a colored block from showing behind a tapped link.
        privacyTextView.setHighlightColor(Color.TRANSPARENT);
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setText(secondSpanned);
    }

    private void onAgreeClicked(View view) {

        // If the checkbox is not ticked, only a toast is shown and the activity stays open.
        if (binding.cbPrivacy.isChecked()) {
            AppInitUtils.initAll(this);

            PrivacyUtils.reportPrivacyAuth(1);

            preferencesHelper.put("share_preferences_agree_ht_privacy", true);
            // RESULT_OK is the only result that SplashActivity.onPrivacyResult acts on.
            setResult(RESULT_OK,new Intent());
            finish();
        } else {
            showToast(getString(R.string.xh_app_toast_argeement_privacy));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created before initView, so it already exists when the agree handler writes to it.
        preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        initTitleBar();
        initView();
    }

    private static void onDisagreeClicked(View v) {
        ActivityStack.exitApp();
    }

    @Override
    public void onBackPressed() {
        ActivityStack.exitApp();
    }
}
