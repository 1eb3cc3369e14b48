/*
 * Base screen that inflates one fixed state layout (an icon, content text, three buttons, a link
 * and tips) and passes each view to an abstract handler so the subclass fills it in. onCreate runs
 * in a set order: layout, then initializationIntent, then the title bar, then the body views, so
 * every handler can read fields that were set from the intent.
 */
package com.gallanor.common;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractStateActivity extends CommonActivity {
	private TextView mTitle;
	/**
	 * Protected, unlike the other views, so subclasses can still reach the return area after
	 * handleTitleBar has run.
	 */
	protected FrameLayout mReturnLayout;

	private ImageView mIvStateIcon;
	private TextView mTvStateContent;
	private TextView mTvStateButtonTop;
	private TextView mTvStateButtonMiddle;
	private TextView mTvStateButtonBottom;
	private TextView mTvStateLink;
	private TextView mTvStateTips;

	/**
	 * 子类按需传递参数
	 */
	protected void initializationIntent() {

	}

	/**
	 * Applies the immersive status bar to the title bar view before the title and return views go
	 * to the subclass.
	 */
	private void initTitleBar() {
		setImmersionBar(findViewById(R.id.title_bar));

		mTitle = findViewById(R.id.title_bar_title);
		mReturnLayout = findViewById(R.id.title_bar_return);
		handleTitleBar(mTitle, mReturnLayout);
	}

	private void initView() {
		mIvStateIcon = findViewById(R.id.iv_state_icon);
		mTvStateContent = findViewById(R.id.tv_state_content);
		handleIcon(mIvStateIcon);
		handleContent(mTvStateContent);

		mTvStateButtonTop = findViewById(R.id.tv_state_button_top);
		mTvStateButtonMiddle = findViewById(R.id.tv_state_button_middle);
		mTvStateButtonBottom = findViewById(R.id.tv_state_button_bottom);
		handleTopBtn(mTvStateButtonTop);
		handleMiddleBtn(mTvStateButtonMiddle);
		handleBottomBtn(mTvStateButtonBottom);

		mTvStateLink = findViewById(R.id.tv_state_link);
		handleLinkText(mTvStateLink);
		mTvStateTips = findViewById(R.id.tv_state_tips);
		handleTips(mTvStateTips);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the init methods, since they look up every view by id in this layout.
		setContentView(R.layout.activity_abstract_state);
		// Runs before any handle callback, so subclasses can read intent extras into fields those
		// callbacks use.
		initializationIntent();
		initTitleBar();
		initView();
	}

	public abstract void handleTitleBar(TextView title, FrameLayout returnLayout);

	public abstract void handleIcon(ImageView icon);

	public abstract void handleContent(TextView content);

	public abstract void handleTopBtn(TextView topBtn);

	public abstract void handleMiddleBtn(TextView middleBtn);

	public abstract void handleBottomBtn(TextView bottomBtn);

	public abstract void handleLinkText(TextView linkText);

	public abstract void handleTips(TextView tips);
}
