/*
 * Shared base for help pages that use one layout: a title bar, a hidden add-printer view, a bold
 * subtitle and four help text views. onCreate sets the layout and finds the views, then hands them
 * to the two abstract hooks, so subclasses fill in content without touching lifecycle code.
 */
package com.gallanor.hcd.activity.help;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.R;

public abstract class InstallHelpBaseActivity extends BaseActivity implements View.OnClickListener {

    private TextView addPrinterView;
    private TextView subTitleView;
    private TextView helpText1;
    private TextView helpText2;
    private TextView helpText3;
    private TextView helpText4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_install_help);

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
        addPrinterView = findViewById(R.id.tv_add_new_printer);
        // Hidden before the hook runs, so a subclass that wants it must make it visible in
        // setupAddPrinterView.
        addPrinterView.setVisibility(View.GONE);
        setupAddPrinterView(addPrinterView);

        subTitleView = findViewById(R.id.tv_help_txt_sub);
        // Bold is applied before the hook, so subclasses set only the text.
        subTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        helpText1 = findViewById(R.id.tv_help_txt_01);
        helpText2 = findViewById(R.id.tv_help_txt_02);
        helpText3 = findViewById(R.id.tv_help_txt_03);
        helpText4 = findViewById(R.id.tv_help_txt_04);
        // All four views are passed, but a subclass may leave some untouched; those keep their
        // layout defaults.
        setupHelpTexts(subTitleView, helpText1, helpText2, helpText3, helpText4);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    /**
     * Called once from onCreate with the already hidden view; an empty body leaves it hidden.
     */
    protected abstract void setupAddPrinterView(TextView addPrinterView);

    /**
     * Called once from onCreate after the subtitle is made bold; this is where subclasses set
     * text, size and color.
     */
    protected abstract void setupHelpTexts(TextView subTitleView, TextView helpText1, TextView helpText2,
                                           TextView helpText3, TextView helpText4);
}
