/*
 * Hosts the image-grid fragment for picking pictures and keeps its own list of picked images,
 * which the fragment updates through the Callback methods. The maximum count and the title come
 * from the launch intent. A multi-select request for one image or fewer falls back to single mode,
 * and the chosen mode and count go to the fragment as arguments. In multi mode, the bottom bar's
 * commit and preview buttons turn on once the list is non-empty. The activity registers with
 * EventBus in initUIAndData, unregisters in onDestroy, and finishes when a preview confirm event
 * arrives.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.events.EventViewImageConfirm;
import com.garrora.monkey.lib_sdk.library.multiselectimage.bean.Image;
import com.garrora.monkey.lib_sdk.library.multiselectimage.view.BaseCompressActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多图选择
 */
public class MultiImageSelectorActivity extends BaseCompressActivity implements
        MultiImageSelectorFragment.Callback, View.OnClickListener {

    /**
     * Maximum count used when the launch intent carries none.
     */
    private static final int DEFAULT_IMAGE_SIZE = 9;

    /**
     * These key strings equal the fragment's own constants, so the values put into its arguments
     * bundle are read back there.
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_TITLE = "extra_title";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    TextView tvCommit;
    TextView tvView;
    private MultiImageSelectorFragment mFragment;

    /**
     * Picked images, added and removed by path through the fragment callbacks.
     */
    private ArrayList<Image> resultList = new ArrayList<>();
    private ViewGroup bottomBar;
    private int mDefaultCount = DEFAULT_IMAGE_SIZE;

    public static void actionLaunch(Context context, int select_length, String title) {
        // Sets no mode extra, so initView treats the launch as multi-select unless select_length
        // is 1 or less.
        context.startActivity(new Intent(context, MultiImageSelectorActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SELECT_COUNT, select_length));
    }

    /**
     * Returns the first entry whose path equals path, or null when none matches or the list is
     * empty.
     */
    private Image getImageByPath(String path) {
        if (resultList != null && resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getPath().equals(path)) {
                    return resultList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Looked up lazily from the container, because the fragment is either added in initView or
     * restored by the FragmentManager after recreation.
     */
    private MultiImageSelectorFragment getmFragment() {
        if (mFragment == null) {
            mFragment = (MultiImageSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.image_grid);
        }
        return mFragment;
    }

    /**
     * 展示选择视图
     */
    private void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mDefaultCount = intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_IMAGE_SIZE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        //只有一张时切换成单选模式
        if (mode == MODE_MULTI && mDefaultCount <= 1) {
            mode = MODE_SINGLE;
        }
        if (mode == MODE_MULTI) {
            updateDoneText(resultList);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        tvTitleTitle.setText(title);

        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it with its original arguments, and adding it again would stack a second grid.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_SELECT_COUNT, mDefaultCount);
            bundle.putInt(EXTRA_SELECT_MODE, mode);
            Fragment fragment = Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_grid, fragment)
                    .commit();
        }
    }

    /**
     * Returns true when any entry's path equals path, and false on an empty list.
     */
    private boolean isContainImage(String path) {
        boolean flag = true;
        if (resultList != null && resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getPath().equals(path)) {
                    flag = false;
                }
            }
        }
        return !flag;
    }

    private void updateDoneText(ArrayList<Image> resultList) {
        boolean enable = false;
        if (null != resultList && resultList.size() > 0) {
            enable = true;
        }
        tvCommit.setBackgroundResource(enable ? R.drawable.monkey_sdk_confirm_bg_enable : R.
                drawable.monkey_sdk_confirm_bg_disable);
        tvCommit.setEnabled(enable);
        // The preview text is dimmed while nothing is picked.
        tvView.setTextColor(Color.parseColor(enable ? "#562F22" : "#C0C0C0"));
    }

    @Override
    public void initUIAndData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        changeStatusIconColor(true);
        // These views must be bound before initView, which uses bottomBar and tvCommit.
        bottomBar = (ViewGroup) findViewById(R.id.bottomBar);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvView = (TextView) findViewById(R.id.tv_view);
        tvCommit.setOnClickListener(this);
        tvView.setOnClickListener(this);
        findViewById(R.id.ivTitleBack).setOnClickListener(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onImageSelected(Image image) {
        // The path check keeps the list free of duplicate paths.
        if (!isContainImage(image.getPath())) {
            resultList.add(image);
        }
        updateDoneText(resultList);
    }

    @Override
    public void onImageUnselected(Image image) {
        if (isContainImage(image.getPath())) {
            // Removes the first entry with the same path, which need not be the same object as
            // image.
            resultList.remove(getImageByPath(image.getPath()));
        }
        updateDoneText(resultList);
    }

    /**
     * 防重复点击
     */
    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        if (v.getId() == R.id.tv_commit) {
            // Stops the fragment's grid from reacting to taps while the result is delivered.
            getmFragment().setIsFinishing(true);
            if (resultList != null && resultList.size() > 0) {
                // Only the first picked path is confirmed, even when several images are picked.
                setConfirmResult(resultList.get(0).getPath());
            } else {
                // An empty selection closes the picker as cancelled.
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.tv_view) {
            if (resultList.size() == 0) {
                return;
            }
            // The preview opens on the first picked image; nothing happens when the list is empty.
            getmFragment().actionViewActivity(resultList.get(0));
        } else if (v.getId() == R.id.ivTitleBack) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // 0 is the value of RESULT_CANCELED.
            setResult(0);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public int setLayoutId() {
        return R.layout.monkey_sdk_act_multi_main;
    }

    @Override
    public void onSingleImageSelected(Image image) {
        // A null image is ignored. Otherwise its path is confirmed at once, without using the
        // bottom bar.
        if (image != null)
            setConfirmResult(image.getPath());
    }

    /**
     * Runs on the main thread; a confirm from the preview screen closes the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewImageConfirm(EventViewImageConfirm viewImageConfirm) {
        finish();
    }
}
