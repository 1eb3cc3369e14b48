/*
 * Base screen for the install-help pages. onCreate sets the shared layout, wires the title bar's
 * back button, and then finds the add-printer view and the five text views. It hands these to two
 * subclass hooks, one for the add-printer view and one for the texts. The add-printer view is
 * hidden before configureAddPrinterView is called, so a subclass that wants it must show it
 * itself. Subclasses supply only content; layout lookup and back handling live here.
 */
package com.gallanor.ginger.activity.net.help;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class InstallHelpBaseActivity extends BaseActivity implements View.OnClickListener {

	private TextView addNewPrinterView;
	private TextView subTextView;
	private TextView helpText1View;
	private TextView helpText2View;
	private TextView helpText3View;
	private TextView helpText4View;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setupTitleBar and initView, because both look up views in this layout
		// and would get null without it.
		setContentView(R.layout.activity_install_help);
		setupTitleBar();
		initView();
	}

	private void initView() {
		addNewPrinterView = activity().findViewById(R.id.tv_add_new_printer);
		// Hidden before the subclass hook runs, so an empty configureAddPrinterView leaves it
		// gone.
		addNewPrinterView.setVisibility(View.GONE);
		configureAddPrinterView(addNewPrinterView);

		subTextView = activity().findViewById(R.id.tv_help_txt_sub);
		subTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		helpText1View = activity().findViewById(R.id.tv_help_txt_01);
		helpText2View = activity().findViewById(R.id.tv_help_txt_02);
		helpText3View = activity().findViewById(R.id.tv_help_txt_03);
		helpText4View = activity().findViewById(R.id.tv_help_txt_04);

		fillHelpTexts(subTextView, helpText1View, helpText2View, helpText3View, helpText4View);
	}

	/**
	 * Called once after every text view is found. Any view a subclass leaves alone keeps the
	 * layout's own text.
	 */
	protected abstract void fillHelpTexts(TextView subTextView, TextView helpText1View, TextView helpText2View, TextView helpText3View, TextView helpText4View);

	protected abstract void configureAddPrinterView(TextView addPrinterView);

	private void setupTitleBar() {
		setImmersionBar(findViewById(R.id.title_bar));
		activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
		TextView tvTitle = activity().findViewById(R.id.title_bar_title);
		tvTitle.setText(R.string.homepage_tile);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int id = v.getId();
		// Only the title-bar return button is handled. The analytics call below runs for every
		// click, whatever the branch.
		if (id == R.id.title_bar_return) {
			this.onBackPressed();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
