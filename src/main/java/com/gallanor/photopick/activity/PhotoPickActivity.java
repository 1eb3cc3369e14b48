/*
 * Top-level picking screen with two tabs, one for photos and one for albums, switched through a
 * radio group in the title bar. onCreate reads the pick parameters, wires the title bar and adds
 * both fragments before it starts loading, because the load callback fills both fragments. The
 * loader singleton gets the application, these parameters and a listener before load is called. A
 * loading dialog stays up until the listener reports success or failure. The next button passes
 * the picks to PhotoPickController.
 */
package com.gallanor.photopick.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.photopick.PhotoPickController;
import com.gallanor.photopick.PhotoPickLoader;
import com.gallanor.photopick.R;
import com.gallanor.photopick.base.BaseActivity;
import com.gallanor.photopick.databinding.PpActivityPhotoPickBinding;
import com.gallanor.photopick.fragment.AlbumFragment;
import com.gallanor.photopick.fragment.PhotoFragment;
import com.gallanor.photopick.vm.PhotoPickViewModel;

@Route(path = "/photo_pick/PhotoPickActivity")
public class PhotoPickActivity extends BaseActivity {
    private static final String TAG="PhotoPickActivity";
    private PpActivityPhotoPickBinding viewBinding;
    private PhotoFragment photoFragment;
    private AlbumFragment albumFragment;
    private RadioGroup tabGroup;
    private LoadingDialog loadingDialog;
    private PhotoPickViewModel viewModel;
    private PickPhotoEntity pickParams;

    /**
     * The photo tab selects fragment 0 and the album tab selects fragment 1, matching the order in
     * which initView adds them. Any other id is ignored.
     */
    private void onTabChanged(RadioGroup tab, int id) {
        if (id == R.id.photo) {
            changeFragment(0);
        } else if (id == R.id.album) {
            changeFragment(1);
        }
    }

    private void initData() {
        PhotoPickLoader.getInstance()
                .init(ApplicationKt.getApplication())
                .setPickParams(pickParams)
                .setOnLoadListener(new PhotoPickLoader.OnLoadListener() {

                    // On success the photo tab starts on the first album, index 0, and the album
                    // tab gets the full list. Both fragments exist at this point because initView
                    // ran earlier in onCreate.
                    @Override
                    public void onLoaded() {
                        LogUtils.d(TAG, "onLoaded");
                        loadingDialog.dismiss();
                        photoFragment.loadAlbum(0);
                        albumFragment.loadAlbums();
                    }

                    // On failure the dialog closes and only a log entry is written, so both
                    // fragments are left without content.
                    @Override
                    public void onError(String error) {
                        loadingDialog.dismiss();
                        LogUtils.e(TAG, "photo load failed");
                    }
                }).load();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void initTitleBar() {
        setImmersionBar(viewBinding.imageTitleBar.titleBar);
        viewBinding.imageTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(v -> onReturnClick(v)));
        int nextVisibility = pickParams.getMaxNumber() == 1 ? View.INVISIBLE : View.VISIBLE;
        viewBinding.imageTitleBar.titleBarNext.setVisibility(nextVisibility);
        viewBinding.imageTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(v -> {
            PhotoPickController.getInstance().submitPickResult(this,pickParams);
        }));
        tabGroup = viewBinding.imageTitleBar.pickRadioGroup;
        // The photo tab is checked before the listener is attached, so no change callback fires
        // here. initView, which runs next, shows fragment 0 itself.
        viewBinding.imageTitleBar.photo.setChecked(true);
        tabGroup.setOnCheckedChangeListener((tab, id) -> onTabChanged(tab,id));
    }

    private void initView() {
        setFragmentContainer(viewBinding.fragmentLayout.getId());
        photoFragment = addFragment(PhotoFragment.class);
        photoFragment.setAlbumMode(true);
        albumFragment = addFragment(AlbumFragment.class);
        changeFragment(0);
    }

    public static Intent createIntent(Context context, PickPhotoEntity pickParams) {
        Intent intent = new Intent(context, PhotoPickActivity.class);
        // The key must match the one readIntentExtras reads. Otherwise pickParams would be null
        // and initTitleBar would fail on getMaxNumber.
        intent.putExtra("intent_key_pick_photo_params", pickParams);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = PpActivityPhotoPickBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(PhotoPickViewModel.class);
        setContentView(viewBinding.getRoot());
        readIntentExtras();
        initTitleBar();
        initView();
        initData();
    }

    private void readIntentExtras() {
        pickParams = getIntent().getParcelableExtra("intent_key_pick_photo_params");
    }

    private void onReturnClick(View v) {
        onBackPressed();
    }
}
