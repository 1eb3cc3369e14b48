/*
 * Shows the photos of one album, chosen by its position in the loader's album list, with the
 * album's folder name as the title. onCreate reads the extras first, because the title bar needs
 * the folder name and the pick parameters. It then hosts a single PhotoFragment and tells that
 * fragment which album to load. The next button hands the current picks to PhotoPickController,
 * and return goes back.
 */
package com.gallanor.photopick.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.photopick.PhotoPickController;
import com.gallanor.photopick.PhotoPickLoader;
import com.gallanor.photopick.base.BaseActivity;
import com.gallanor.photopick.databinding.PpActivityAlbumDetailBinding;
import com.gallanor.photopick.entity.AlbumBean;
import com.gallanor.photopick.fragment.PhotoFragment;

public class AlbumDetailActivity extends BaseActivity {
    /**
     * Extra key for the album's position. The pick parameters travel under a separate string key,
     * which createIntent and readIntentExtras must spell the same way.
     */
    private static final String itemIndexKey = "item_index";
    private PpActivityAlbumDetailBinding viewBinding;
    private PhotoFragment photoFragment;
    private FrameLayout nextContainer;
    private PickPhotoEntity pickParams;
    private int albumIndex;
    private String folderName;

    private void initTitleBar(){
        setImmersionBar(viewBinding.commonTitleBar.titleBar);
        viewBinding.commonTitleBar.titleBarTitle.setText(folderName);
        viewBinding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(v -> onReturnClick(v)));
        nextContainer = viewBinding.commonTitleBar.titleBarNext;
        // A single-pick session hides the next button. INVISIBLE rather than GONE keeps the
        // button's space in the title bar layout.
        if (pickParams.getMaxNumber() == 1){
            nextContainer.setVisibility(View.INVISIBLE);
        }else{
            nextContainer.setVisibility(View.VISIBLE);
        }
        nextContainer.setOnClickListener(new DelayedClickListener(v -> {
            PhotoPickController.getInstance().submitPickResult(this,pickParams);
        }));
    }

    private void initView(){
        setFragmentContainer(viewBinding.fragmentLayout.getId());
        photoFragment = addFragment(PhotoFragment.class);
        changeFragment(0);
        photoFragment.loadAlbum(albumIndex);
    }

    public static Intent createIntent(Context context, PickPhotoEntity pickParams, int index) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("intent_key_pick_photo_params", pickParams);
        intent.putExtra(itemIndexKey, index);
        return intent;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        albumIndex = intent.getIntExtra(itemIndexKey, 0);
        // The index points into the album list already held by the PhotoPickLoader singleton, so
        // albums must be loaded before this screen starts. A missing extra falls back to the first
        // album, and an index past the end of the list throws.
        AlbumBean album = PhotoPickLoader.getInstance().getAlbums().get(albumIndex);
        folderName = album.getFolderName();
        pickParams = getIntent().getParcelableExtra("intent_key_pick_photo_params");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = PpActivityAlbumDetailBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        readIntentExtras();
        initTitleBar();
        initView();
    }


    private void onReturnClick(View v) {
        onBackPressed();
    }
}
