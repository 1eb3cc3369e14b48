/*
 * Collects a password, checks it with an HTTPS request to the current device's IP, and returns it
 * to the caller when accepted. onCreate builds the loading dialog, title and back button, then the
 * contact link, masked password field and submit button. Submit shows the loading dialog and sends
 * the trimmed password to HttpClient.checkAuth. Each callback switches to the UI thread to dismiss
 * the dialog. Success finishes with RESULT_OK and the password in the "password" extra; failure
 * stays on the screen with a hint.
 */
package com.mi.print.activity.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.HttpCallback;
import com.mi.print.R;
import com.mi.print.activity.net.HttpClient;

public class EWSLoginActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout mBackView;
    private TextView mLoginView;
    private EditText mPasswordEditText;
    private ToggleButton mPasswordToggleBtn;
    private TextView mContactView;
    /**
     * Created once in onCreate and shown for the length of each submit request; both callbacks
     * dismiss it.
     */
    private LoadingDialog2 mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ews_login);
        mLoadingDialog = new LoadingDialog2(this);
        resetOobeState();
        setupContactAndPassword();
    }

    private void resetOobeState() {
        StatusBarUtil.setStatusBar(false, this, (findViewById(R.id.glt_tv_bar)));
        TextView titleView = getActivity().findViewById(R.id.tv_title);
        titleView.setText(R.string.me_printerinfo_local_EWSPassword_title);
        mBackView = getActivity().findViewById(R.id.fl_back);
        mBackView.setOnClickListener(this);
    }

    private void setupContactAndPassword() {
        mContactView = findViewById(R.id.ewstips_ll_phone);
        String text = getString(R.string.me_account_contactus);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The tag depends on the locale. The clickable part starts at the tag's first occurrence
        // and runs to the end of the text: a 20-character string with the tag at index 12 gets a
        // span over 12..20.
        String tagStr = DeviceUtils.isChineseLocale() ? "联系客服" : "contact";
        int start = text.indexOf(tagStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                observeCalibrationEvent();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.theme_app_blue));
                ds.setUnderlineText(true);
            }
        };
        builder.setSpan(clickableSpan, start, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; setting the text alone
        // would draw the blue underline but not react to it.
        mContactView.setMovementMethod(LinkMovementMethod.getInstance());
        mContactView.setText(builder);

        mPasswordEditText = findViewById(R.id.et_password);
        // The field starts masked; the toggle below switches it between plain and masked text.
        mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mPasswordToggleBtn = getActivity().findViewById(R.id.show_password);
        // Every toggle is logged first. Checked shows the text unmasked and unchecked masks it
        // again, each with its own button background. Both branches then put the cursor at the
        // trimmed length, which never exceeds the full length, so the index stays valid; with
        // trailing spaces the cursor lands before them.
        mPasswordToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.onEvent(EWSLoginActivity.this.getActivity(), "GINGER_TAP_EVENT_CONFIFGURE_PASSWORD_SWITCH");
                if (isChecked) {// 选中
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPasswordEditText.setSelection(mPasswordEditText.getText().toString().trim().length());
                    mPasswordToggleBtn.setBackgroundResource(R.drawable.f91p);
                } else {
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPasswordEditText.setSelection(mPasswordEditText.getText().toString().trim().length());
                    mPasswordToggleBtn.setBackgroundResource(R.drawable.f92);
                }
            }
        });

        mLoginView = (TextView) findViewById(R.id.tv_submit);
        // The back view is handled by this activity directly, while submit goes through a
        // DebounceClickListener that wraps this activity's onClick.
        mLoginView.setOnClickListener(new DebounceClickListener(this));
    }

    /**
     * ACTION_DIAL only opens the dialer with the fixed number filled in; the user still places the
     * call, so no call permission is needed.
     */
    private void observeCalibrationEvent() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:5550100000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                mLoadingDialog.show();

                String password = mPasswordEditText.getText().toString().trim();
                // Using the current time in milliseconds as the query value makes each request URL
                // distinct. The host is read from AppState.device at the moment of the click.
                String url = "https://" + AppState.device.getIp() + "/AuthChk?_=" + System.currentTimeMillis();
                HttpClient.checkAuth(url, password, new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // The callback thread is not assumed to be the UI thread, so the dialog,
                        // setResult and finish all run through runOnUiThread. password is captured
                        // from the enclosing scope.
                        EWSLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("password", password);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        EWSLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                // Code 401 means the password was rejected; any other failure code
                                // shows the generic network error, and the screen stays open
                                // either way.
                                if (code == 401) {
                                    showHintById(R.string.pmt_password_error);
                                } else {
                                    showHintText(getString(R.string.network_error));
                                }
                            }
                        });
                    }
                });

                break;
        }
    }
}
