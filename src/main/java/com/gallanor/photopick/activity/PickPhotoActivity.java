/*
 * Lets the user pick photos on two pager pages, a photo page and an album page, kept in step with
 * a radio-button tab bar. onCreate reads the PickPhotoEntity from the intent and registers result
 * callbacks with PhotoPickService. It then builds the title bar and the pages and starts
 * PhotoPickLoader behind a loading dialog, and when loading finishes onLoaded fills both
 * fragments. The next button, or an OK result for request code 2000, 2001 or 3001, submits the
 * pick through PhotoPickController, and the return button only finishes the screen.
 */
package com.gallanor.photopick.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.api.PhotoPickApi;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.type.AppType;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photopick.PhotoPickController;
import com.gallanor.photopick.PhotoPickLoader;
import com.gallanor.photopick.R;
import com.gallanor.photopick.adapter.PickPhotoPagerAdapter;
import com.gallanor.photopick.base.BaseActivity;
import com.gallanor.photopick.fragment.AlbumFragment;
import com.gallanor.photopick.fragment.PhotoFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 选择图片Activity
 */
@Route(path = "/photo_pick/PickPhotoActivity")
public class PickPhotoActivity extends BaseActivity implements View.OnClickListener, PhotoPickLoader.OnLoadListener {
    private ViewPager pager;
    private PhotoFragment photoFragment;
    private AlbumFragment albumFragment;
    private FrameLayout returnButton;
    private FrameLayout nextButton;
    private RadioGroup tabGroup;
    /**
     * Created in startPhotoLoad, and dismissed by onLoaded or onError, so those callbacks rely on
     * the load having been started from here.
     */
    private LoadingDialog loadingDialog;
    private int maxCount;
    private int minCount;
    private boolean supportCamera;
    /**
     * The pick parameters read from the intent, used by the title bar, the loader and both submit
     * paths.
     */
    private PickPhotoEntity config;

    @Override
    public void onLoaded() {
        // Both fragments were created in setupPages before the load began, so they exist here. The
        // photo page gets album 0 and the album page gets the album list.
        loadingDialog.dismiss();
        photoFragment.loadAlbum(0);
        albumFragment.loadAlbums();
    }

    @Override
    public void onError(String msg) {
        // A failed load only closes the dialog and logs, so both pages stay empty.
        loadingDialog.dismiss();
        LogUtils.error("photo load failed");
    }

    private void confirmSelection() {
        // config.isFinish chooses the path, but returnResult and openEditor both call
        // submitPickResult with this activity and config.
        if (config.isFinish()) {
            returnResult();
        } else {
            openEditor();
        }
    }

    private void returnResult() {
        PhotoPickController.getInstance().submitPickResult(this, config);
    }

    private void openEditor() {
        PhotoPickController.getInstance().submitPickResult(this, config);
    }

    private void closeActivity() {
        finish();
    }

    private void initView() {
        pager = findViewById(R.id.viewpager_layout);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        returnButton = findViewById(R.id.title_bar_return);
        nextButton = findViewById(R.id.title_bar_next);
        // With a maximum of 1 the next button is hidden but keeps its space (INVISIBLE, not GONE);
        // a maximum of 9 shows it.
        nextButton.setVisibility(config.getMaxNumber() == 1 ? View.INVISIBLE : View.VISIBLE);
        tabGroup = findViewById(R.id.pick_radio_group);
        // Only this app type swaps in a different back icon.
        if (ModuleConfig.getAppType() == AppType.JiYin) {
            ((ImageView) findViewById(R.id.iv_return)).setImageResource(R.drawable.jiyin_toolbar_back);
        }
    }

    /**
     * 填入拍照和相册界面
     */
    private void setupPages() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The order in the list fixes the indices: the photo page is 0 and the album page is 1,
        // matching setCurrentPage and the onPageSelected switch.
        photoFragment = new PhotoFragment();
        photoFragment.setAlbumMode(true);
        albumFragment = new AlbumFragment();
        fragmentList.add(photoFragment);
        fragmentList.add(albumFragment);
        PickPhotoPagerAdapter adapter = new PickPhotoPagerAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
        returnButton.setOnClickListener(this);
        // The next button goes through DelayedClickListener with 2000 as its second argument,
        // while the return button uses this activity directly.
        nextButton.setOnClickListener(new DelayedClickListener(this, 2000));
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps tab to page, with R.id.photo going to 0 and R.id.album to 1. setCurrentPage
                // switches without animation.
                if (checkedId == R.id.photo) {
                    setCurrentPage(0);
                } else if (checkedId == R.id.album) {
                    setCurrentPage(1);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The reverse mapping, from page to tab, so swiping also updates the radio group.
                switch (position) {
                    case 0:
                        tabGroup.check(R.id.photo);
                        break;
                    case 1:
                        tabGroup.check(R.id.album);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Loading starts only after both fragments and listeners exist, so onLoaded can use them.
        startPhotoLoad();
    }

    private void setCurrentPage(int index) {
        pager.setCurrentItem(index, false);
    }

    /**
     * 开始加载
     */
    private void startPhotoLoad() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        // The dialog cannot be closed by touching outside it, so it stays until onLoaded or
        // onError.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // The loader is a singleton set up with this activity as its context and listener, and its
        // results arrive in onLoaded or onError.
        PhotoPickLoader.getInstance().init(this)
                .setPickParams(config)
                .setOnLoadListener(this)
                .load();
    }

    /**
     * 读取intent中的配置
     */
    private void readIntentConfig() {
        Intent intent = getIntent();
        // The key must match the one the caller used. A missing extra leaves config null, and the
        // getter calls below then throw a NullPointerException.
        config = intent.getParcelableExtra("intent_key_pick_photo_params");
        maxCount = config.getMaxNumber();
        minCount = config.getMinNumber();
        supportCamera = config.isSupportCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // An OK result for any of these three request codes submits the selection just as the
            // next button does. Other codes and results that are not OK are ignored.
            if (requestCode == 2001 || requestCode == 2000 || requestCode == 3001) {
                confirmSelection();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // Return finishes the screen without submitting anything.
        if (i == R.id.title_bar_return) {
            closeActivity();
        } else if (i == R.id.title_bar_next) {
            confirmSelection();
        }
        // Tracking runs for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_pick_photo);
        readIntentConfig();
        // This is PhotoPickApi's picker: what it, its camera or its preview picks goes to that caller's
        // callback, or back to the caller as this screen's result.
        PhotoPickService service = RouterUtil.getPhotoPickService();
        service.setPhotoPickResponse((activity, result) -> {
            PhotoPickApi.moduleResult(activity, result);
            return Unit.INSTANCE;
        });
        service.setPhotoPickForResultResponse((activity, result) -> {
            // The result goes under intent_key_module_result as this activity's result, and this
            // callback does not finish the activity.
            setResult(Activity.RESULT_OK, new Intent().putExtra("intent_key_module_result", result));
            return Unit.INSTANCE;
        });
        // Order matters here: readIntentConfig has already set config, which initTitleBar reads,
        // and initView must set pager before setupPages uses it.
        initTitleBar();
        initView();
        setupPages();

    }


}
