/*
 * Base screen for simple test menus: onCreate inflates the view binding, sets up the title bar
 * from getActivityTitle, and makes the callback text view scrollable and copy its text to the
 * clipboard on tap. It then calls initData and addItem in that order, so subclasses can prepare
 * state before appending rows. Rows come from addTitle, addTestCase and addContent, each inflating
 * its own layout and appending it full width to mListContainer in call order. setCallBack posts
 * text to the callback view on the UI thread, and showCallBack makes that view visible.
 */
package com.gallanor.common.test;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallanor.common.CommonActivity;
import com.gallanor.common.R;
import com.gallanor.common.databinding.ActivityCommonTestBinding;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.foundation.helper.SharedPreferencesHelper;

public abstract class CommonTestActivity extends CommonActivity {
    /**
     * Holds every appended row; it is set in onCreate before addItem runs, so the add methods work
     * only from that point on.
     */
    protected LinearLayout mListContainer;

    private TextView mTvCallBack;

    protected LayoutInflater mInflater;

    protected SharedPreferencesHelper mSharedPreferencesHelper;

    private ActivityCommonTestBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCommonTestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Must follow setContentView, because findViewById searches the content view set on the
        // line above.
        mListContainer = findViewById(R.id.container);
        mInflater = LayoutInflater.from(this);
        mSharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        initTitleBar();
        mTvCallBack = mBinding.tvTestCallback;
        // Lets long callback text scroll inside the view instead of being cut off.
        mTvCallBack.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvCallBack.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text shown at tap time, so later setCallBack updates are not reflected in
            // an earlier copy.
            cmb.setPrimaryClip(ClipData.newPlainText("text", mTvCallBack.getText()));
            GallanorToast.toast("Content has been copied to clipboard");
        });
        // initData runs before addItem, so fields it fills are ready when rows are built.
        initData();
        addItem();
    }

    private void initTitleBar() {
        setImmersionBar(mBinding.commonTitleBar.titleBar);
        mBinding.commonTitleBar.titleBarTitle.setText(getActivityTitle());
        mBinding.commonTitleBar.titleBarReturn.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    protected void initData(){

    }

    protected TextView addContent(final String content) {
        return addContent(content, R.color.white);
    }

    @SuppressLint("MissingInflatedId")
    protected TextView addContent(final String content, int color) {
        // Inflated with a null parent, so the row's size comes only from the params passed to
        // addView below.
        View itemView = mInflater.inflate(R.layout.test_case_content_item, null);
        itemView.setBackgroundResource(color);
        TextView tvContent = itemView.findViewById(R.id.test_case_content);
        tvContent.setText(content);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        mListContainer.addView(itemView, params);
        return tvContent;
    }

    protected TextView addTestCase(final String itemName, View.OnClickListener onClickListener) {
        return addTestCase(itemName, onClickListener, null);
    }

    @SuppressLint("MissingInflatedId")
    protected TextView addTestCase(final String itemName, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        final View itemView = mInflater.inflate(R.layout.test_case_list_item, null);
        final TextView tvName = itemView.findViewById(R.id.test_case_name);
        tvName.setText(itemName);
        itemView.setOnClickListener(onClickListener);
        // A null long-click listener leaves the row without one.
        if (onLongClickListener != null) {
            itemView.setOnLongClickListener(onLongClickListener);
        }
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        mListContainer.addView(itemView, params);
        // Returns the name view so callers can rename the row later.
        return tvName;
    }

    protected void addTitle(String title) {
        addTitle(title, R.color.frame_bg_grey);
    }

    @SuppressLint("MissingInflatedId")
    protected void addTitle(final String title, int color) {
        final View titleView = mInflater.inflate(R.layout.test_case_title_item, null);
        titleView.setBackgroundResource(color);
        final TextView tvTitle = titleView.findViewById(R.id.test_case_title);
        tvTitle.setText(title);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        mListContainer.addView(titleView, params);
    }

    protected void setCallBack(String msg) {
        // runOnUiThread makes this safe to call from worker threads; on the UI thread it runs at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvCallBack.setText(msg);
            }
        });
    }

    protected void showCallBack(){
        mTvCallBack.setVisibility(View.VISIBLE);
    }

    /**
     * Supplies the text shown in the title bar.
     */
    public abstract String getActivityTitle();

    /**
     * Called once at the end of onCreate to build the rows.
     */
    public abstract void addItem();
}
