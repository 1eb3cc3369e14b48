/*
 * FAQ web page activity that adds a customer hotline button when it is created. Tapping the button
 * logs a CallService event, then shows a dialog whose message ends in a tappable, coloured hotline
 * number. Both that span and the dialog's positive button call callHotline, which opens the
 * dialer. Leaving through back logs a ButtonClick event that points to the main activity.
 */
package com.gallanor.usercenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.mires.entity.sensors.SensorsConstant;
import com.gallanor.mires.entity.sensors.other.ButtonClick;
import com.gallanor.mires.entity.sensors.other.CallService;
import com.gallanor.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FaqActivity extends com.gallanor.mibase.web.WebViewActivity {

    /**
     * Uses hotlineIcon and hotlineButton, which are not declared here and come from the parent
     * activity; onCreate calls this only after super.onCreate has run.
     */
    private void initHotline() {
        hotlineIcon.setImageResource(R.mipmap.ic_customer_service_phone);
        hotlineButton.setVisibility(View.VISIBLE);
        hotlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CallService callService = new CallService(SensorsConstant.FAQ_ACTIVITY_URL, true, "");
                DataCollectAgent.trackEvent("CallService", new Gson().toJson(callService));


                // The trailing space separates the translated prompt from the number, so the
                // clickable span covers only the digits.
                String textTip1 = getString(R.string.call_consumer_hotline)+" ";
                String textTip2 = "4000000000";
                String totalText = textTip1+textTip2;
                int color1 = Color.parseColor("#FF2A93FF");
                // indexOf finds where the number starts and end adds its length; with the prompt
                // "Call " (5 characters), start is 5 and end is 15 for the ten-digit number, so
                // exactly those characters become clickable.
                int start = totalText.indexOf(textTip2);
                int end = start + textTip2.length();
                SpannableString spannableString = new SpannableString(totalText);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View v) {
                        callHotline();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color1); // Set the desired color
                        ds.setUnderlineText(false); // To remove underline
                    }
                };
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                new CircleDialog.Builder(FaqActivity.this)
                        .setTitle(getString(R.string.consumer_hotline))
                        .setText(spannableString)
                        .setNegative(getString(R.string.button_cancel), null)
                        .setPositive(getString(R.string.call_now),(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                callHotline();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }))
                        .show();
                // Records the tap on the outer hotline button for Sensors after the dialog is
                // shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void callHotline() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed and
        // the user still confirms the call.
        intent.setData(Uri.parse("tel:" + "4000000000"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The back event is tracked after super.onBackPressed, so it is still logged while the
        // activity finishes.
        super.onBackPressed();

        ButtonClick buttonClick = new ButtonClick(SensorsConstant.FAQ_ACTIVITY_URL,
                getString(R.string.button_back), SensorsConstant.MAIN_ACTIVITY_URL);
        DataCollectAgent.trackEvent("ButtonClick", new Gson().toJson(buttonClick));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHotline();
    }
}
