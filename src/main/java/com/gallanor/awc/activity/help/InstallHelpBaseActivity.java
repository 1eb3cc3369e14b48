/*
 * Base for the install-help screens. onCreate inflates one shared layout, wires the title bar's
 * return button to back navigation, finds the help views and passes them to two abstract hooks.
 * Subclasses only choose the texts and may restyle the add-printer tip. Both hooks run inside
 * onCreate, after the views exist.
 */
package com.gallanor.awc.activity.help;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.R;

public abstract class InstallHelpBaseActivity extends BaseActivity implements View.OnClickListener {

    private TextView addPrinterTip;
    private TextView subtitleView, helpText1, helpText2, helpText3, helpText4;

    /**
     * The title text is the same on every help screen, and only the return button gets a click
     * handler, which is routed through onClick.
     */
    private void initTitleBar() {
        View title = findViewById(R.id.title_bar);
        setImmersionBar(title);

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleBar_title = findViewById(R.id.title_bar_title);
        titleBar_title.setText(R.string.homepage_tile);
    }

    private void initView() {
        addPrinterTip = findViewById(R.id.tv_add_new_printer);
        // Hidden before the hook runs, so a subclass that does nothing keeps it gone, and one that
        // wants it must make it visible itself.
        addPrinterTip.setVisibility(View.GONE);
        styleAddPrinterTip(addPrinterTip);

        subtitleView = findViewById(R.id.tv_help_txt_sub);
        // The subtitle is made bold here for every subclass before its texts are set.
        subtitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        helpText1 = findViewById(R.id.tv_help_txt_01);
        helpText2 = findViewById(R.id.tv_help_txt_02);
        helpText3 = findViewById(R.id.tv_help_txt_03);
        helpText4 = findViewById(R.id.tv_help_txt_04);

        setHelpTexts(subtitleView, helpText1, helpText2, helpText3, helpText4);
    }

    protected abstract void styleAddPrinterTip(TextView addPrinterTip);

    /**
     * Receives all five views already found, and a subclass may leave any of them at its layout
     * text.
     */
    protected abstract void setHelpTexts(TextView subtitleView, TextView helpText1, TextView helpText2, TextView helpText3, TextView helpText4);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before both init methods, since they look up views in it.
        setContentView(R.layout.activity_install_help);
        initTitleBar();
        initView();
    }
}
