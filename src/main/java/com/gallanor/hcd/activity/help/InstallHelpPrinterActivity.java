/*
 * Help page for a printer that does not show up in the list, built on InstallHelpBaseActivity. It
 * sets the subtitle and help texts and colors the third text red. The second text is tip text from
 * the function provider in which a fixed four-character phrase becomes a link to InputIPActivity,
 * so the user can enter the printer's address by hand.
 */
package com.gallanor.hcd.activity.help;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gallanor.hcd.HcdFunctionAgent;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.InputIPActivity;

public class InstallHelpPrinterActivity extends InstallHelpBaseActivity{

    @Override
    protected void setupAddPrinterView(TextView addPrinterView) {
    }

    @Override
    protected void setupHelpTexts(TextView subTitleView, TextView helpText1, TextView helpText2,
                                  TextView helpText3, TextView helpText4) {
        subTitleView.setText(R.string.install_add_help1_sub);
        helpText1.setText(R.string.hcd_unfounded_device_txt);
        // helpText4 is never set and keeps its layout default.
        setupClickableHelpText(helpText2);
        helpText3.setText(R.string.hcd_unfounded_device_6_txt);
        helpText3.setTextColor(getResources().getColor(R.color.red_refuse));
    }

    private void setupClickableHelpText(TextView helpText2) {
        final String CLICKABLE_STR = HcdFunctionAgent.createFunctionPvd().getTipsText();
        // Position of the fixed phrase in the tip text, or -1 when the text does not contain it.
        final int UX = CLICKABLE_STR.indexOf("点击此处");
        SpannableString spannableString = new SpannableString(CLICKABLE_STR);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(InstallHelpPrinterActivity.this, InputIPActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colors the phrase blue and underlines it so it reads as a link.
                ds.setColor(getColor(R.color.blue_highlight));
                ds.setUnderlineText(true);
            }
        };

        // With no match the span is skipped and the tip shows as plain text. With the phrase at
        // index 10, the span covers 10 to 14, exactly its four characters.
        if (UX >= 0) {
            spannableString.setSpan(clickableSpan, UX, UX + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Needed for the ClickableSpan to receive taps.
        helpText2.setMovementMethod(LinkMovementMethod.getInstance());
        helpText2.setText(spannableString);
    }
}
