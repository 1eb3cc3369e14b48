/*
 * Shows the study screen and runs a disclaimer consent flow on top of it. onCreate sets up the
 * title bar, calls XueersiHelper.changeUser, hosts StudyFragment, then calls requestDisclaimer.
 * When the server answers with reauth set, a non-cancelable dialog renders the HTML disclaimer,
 * and its links are rewritten to open through MiRouterManager. Pressing OK sends consent through
 * authDisclaimer(true). On success, the returned version is saved in the current user's
 * preferences and getFreeVip is requested; a notice dialog is shown only if the grant was
 * received. Every network failure in this chain is only logged.
 */
package com.gallanor.learn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common.CommonActivity;
import com.gallanor.common_config.account.SPFactory;
import com.gallanor.communication.entity.enterprise.PrivacyAuthResultEntity;
import com.gallanor.communication.entity.user.DisclaimerResultEntity;
import com.gallanor.communication.entity.user.FreeVipEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.learn.R;
import com.gallanor.learn.xueersi.XueersiHelper;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.MiRouterManager;
import com.garrora.monkey.lib_sdk.study.ui.StudyFragment;

/**
 * Router path by which other modules open this activity.
 */
@Route(path = "/learn/activity/XueersiActivity")
public class XueersiActivity extends CommonActivity implements View.OnClickListener {

    private LinearLayout titleBar;
    /**
     * Holds the dialog that show() returns for the disclaimer.
     */
    private DialogFragment disclaimerDialog;

    /**
     * Per-user stored version; it is an empty string until one has been saved, so the first
     * request sends an empty version.
     */
    private String getDisclaimerVersion() {
        return (String) SPFactory.currentUserShared().get("disclaimer_version", "");
    }

    private void saveDisclaimerVersion(String version) {
        SPFactory.currentUserShared().put("disclaimer_version", version);
    }

    /**
     * content is HTML from the server; Html.fromHtml turns its anchor tags into URLSpans, which
     * are then replaced.
     */
    private void showDisclaimer(String content) {
        // 显示免责声明弹窗
        LogUtils.debug("showDisclaimer: ");
        disclaimerDialog = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.learn_disclaimer_title))
                .setBodyView(R.layout.layout_disclaimer, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View v) {
                        TextView tvMsg = (TextView) v.findViewById(R.id.tv_msg);
                        Spanned spanned = Html.fromHtml(content);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
                        // Collects every link span across the whole text.
                        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
                        for (URLSpan span : urlSpans) {
                            // Start, end and flags are read before removeSpan, because a detached
                            // span reports -1 for its positions.
                            int spanStart = spannableStringBuilder.getSpanStart(span);
                            int spanEnd = spannableStringBuilder.getSpanEnd(span);
                            int spanFlags = spannableStringBuilder.getSpanFlags(span);
                            spannableStringBuilder.removeSpan(span);
                            // replace the URL span with one that opens the link through the router
                            spannableStringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint paint) {
                                    // Fixed blue link color with underline, replacing the theme's
                                    // link styling.
                                    paint.setColor(Color.parseColor("#FF2A93FF"));
                                    paint.setUnderlineText(true);
                                }

                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Each ClickableSpan captures its own loop span, so every link
                                    // opens its own URL.
                                    MiRouterManager.openUrl(span.getURL());
                                }
                            }, spanStart, spanEnd, spanFlags);
                        }
                        tvMsg.setText(spannableStringBuilder);
                        // 将LinkMovementMethod设置给TextView，否则点击无效
                        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                        // 防止点击后，背景颜色变为灰色
                        tvMsg.setHighlightColor(Color.TRANSPARENT);
                    }
                })
                .setPositive(getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is non-cancelable and has only this button, so closing it
                        // always sends agree as true.
                        authDisclaimer(true);
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void initTitleBar() {
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        setImmersionBar(titleBar);
        TextView titleName = findViewById(R.id.title_bar_title);
        titleName.setText(R.string.tab_title_learn);
        // The return button's clicks go through DelayedClickListener to this activity's onClick.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the return button is handled; other ids are ignored.
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueersi);
        initTitleBar();
        XueersiHelper.getInstance().changeUser();
        setFragmentContainer(R.id.fragment_layout);
        // StudyFragment is added to the container before changeFragment switches to it.
        addFragment(StudyFragment.class);
        changeFragment(StudyFragment.class);
        // Runs after the study content is set up, so the disclaimer appears over an already built
        // screen.
        requestDisclaimer();
    }

    private void requestDisclaimer() {
        // 获取免责声明
        UserInterfaceUtils.getDisclaimer(2, getDisclaimerVersion(), new HtCallback<DisclaimerResultEntity>() {
            @Override
            protected void onResult(DisclaimerResultEntity entity) {
                LogUtils.debug("requestDisclaimer, onResult: reauth = " + entity.isReauth());
                // When reauth is false, no dialog is shown, no consent is sent and no free-VIP
                // request is made.
                if (entity.isReauth()) {
                    showDisclaimer(entity.getContent());
                }
            }

            @Override
            protected void onFailure(int code, String error) {
                // Only logged, with no retry; the user keeps the study screen without any
                // disclaimer.
                LogUtils.debug("requestDisclaimer, onFailure: code = " + code + ", error = " + error);
            }
        });
    }

    private void authDisclaimer(boolean agree) {
        // 授权免责声明
        UserInterfaceUtils.authPrivacy(2, agree ? 1 : 0, new HtCallback<PrivacyAuthResultEntity>() {
            @Override
            protected void onResult(PrivacyAuthResultEntity entity) {
                LogUtils.info("authDisclaimer, onResult: version = " + entity.getVersion());
                // The version is saved only after an agreed consent, so the next requestDisclaimer
                // sends the version just accepted.
                if (agree) {
                    // save local version
                    saveDisclaimerVersion(entity.getVersion());
                    getFreeVip();
                }
            }

            @Override
            protected void onFailure(int code, String error) {
                LogUtils.info("authDisclaimer, onFailure: code = " + code + ", error = " + error);
            }
        });
    }

    private void getFreeVip() {
        UserInterfaceUtils.getFreeVip("tal", new HtCallback<FreeVipEntity>() {
            @Override
            protected void onResult(FreeVipEntity entity) {
                // The dialog is built inside runOnUiThread, so it appears on the main thread
                // whichever thread onResult runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info("getFreeVip, onResult: = " + entity);
                        // When the grant was not received, nothing is shown to the user.
                        if (entity.isReceived()) {
                            // 领取福利成功
                            new CircleDialog.Builder(XueersiActivity.this)
                                    .setTitle("福利已到账")
                                    .setText("天降福利！\n" +
                                            "48小时【学而思资源包】体验已开通")
                                    .setPositive("开心收下", null)
                                    .show();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(int code, String error) {
                // Only logged; the consent and its saved version stay in place even if this
                // request fails.
                LogUtils.info("getFreeVip, onFailure: code = " + code + ", error = " + error);
            }
        });
    }


}
