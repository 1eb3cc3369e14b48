/*
 * Help page with one paragraph in which the button text is a tappable link to the 2.4G help page.
 * The paragraph comes from a format string with the button text inserted; the span then covers
 * exactly the inserted words and is styled by DefaultClickableSpan.
 */
package com.gallanor.hcd.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.R;

public class InstallHelpAvailableWifiActivity extends BaseActivity implements View.OnClickListener {
    private TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_install_help_available_wifi);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleView = findViewById(R.id.title_bar_title);
        titleView.setText(R.string.homepage_tile);
    }


    private void initView() {
        contentView = findViewById(R.id.tv_content);

        // The same string is inserted into the message and then searched for, so the span range
        // matches its position in the formatted text.
        final String CLICKED_TEXT = getString(R.string.button_printer_detail);
        String msg = getString(R.string.hcd_available_wifi_help_txt, CLICKED_TEXT);
        // indexOf finds the first occurrence, so if the surrounding text also contains these
        // words, that earlier spot gets the link.
        int start = msg.indexOf(CLICKED_TEXT);
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new DefaultClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(InstallHelpAvailableWifiActivity.this, InstallHelp24gActivity.class);
                startActivity(intent);
            }
        }, start, start + CLICKED_TEXT.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the link
        // would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    /**
     * An inner, non-static class, so getColor resolves through this activity. Subclasses only
     * supply onClick and get the blue underlined style.
     */
    abstract class DefaultClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            paint.setColor(getColor(R.color.blue_highlight));
            paint.setUnderlineText(true);
        }
    }
}
