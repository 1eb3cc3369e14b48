/*
 * Opened through createIntent, whose three extras onCreate reads back: the pick settings go to the
 * view model, and the album and position choose the loader's album and the tapped entry. The
 * album's items are copied into photos without headers or camera cells, and both the pager and the
 * checkbox index that list. The checkbox is redrawn from the controller's pickedPhotos when a page
 * is selected, when the box is tapped and when the picked list changes.
 */
package com.gallanor.photopick.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.photopick.PhotoPickController;
import com.gallanor.photopick.PhotoPickLoader;
import com.gallanor.photopick.base.BaseActivity;
import com.gallanor.photopick.databinding.PpActivityPickPhotoPreviewBinding;
import com.gallanor.photopick.entity.PhotoBean;
import com.gallanor.photopick.vm.PhotoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the photos of one album from the tapped one; the box picks or drops the photo
 * shown, within the pick limits.
 */
public class PickPhotoPreviewActivity extends BaseActivity {
    private static final String KEY_PARAMS = "intent_key_pick_photo_params";
    private static final String KEY_ALBUM = "album_index";
    private static final String KEY_POSITION = "position";

    private PpActivityPickPhotoPreviewBinding binding;
    private PhotoViewModel viewModel;
    /**
     * Only the album's real photos, in album order; pager positions index this list, not the
     * album's item list.
     */
    private final List<PhotoBean> photos = new ArrayList<>();

    /**
     * @param albumIndex index of the album in the loader's list
     * @param position   index of the tapped photo in that album's item list, headers included
     */
    public static Intent createIntent(Context context, PickPhotoEntity pickEntity, int albumIndex, int position) {
        Intent intent = new Intent(context, PickPhotoPreviewActivity.class);
        intent.putExtra(KEY_PARAMS, pickEntity);
        intent.putExtra(KEY_ALBUM, albumIndex);
        intent.putExtra(KEY_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PpActivityPickPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PhotoViewModel.class);
        viewModel.pickEntity = getIntent().getParcelableExtra(KEY_PARAMS);
        viewModel.initController();

        List<PhotoBean> items = PhotoPickLoader.getInstance().getAlbumList()
                .get(getIntent().getIntExtra(KEY_ALBUM, 0)).getImageItems();
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        // Turns the album-item position into a pager index: each photo at or before it sets
        // current to the index that photo gets in photos. With items [header, camera, p0, p1,
        // header, p2] and position 3, p0 sets 0 and p1 sets 1, so the pager opens on p1; a
        // position on a header keeps the last photo before it, and one before any photo leaves 0.
        int current = 0;
        for (int i = 0; i < items.size(); i++) {
            PhotoBean item = items.get(i);
            if (item.isHeader() || item.isCameraView()) continue;
            if (i <= position) current = photos.size();
            photos.add(item);
        }

        // The adapter is set after photos is filled, since setCurrentItem needs the page count;
        // false jumps straight to the page without a scroll animation.
        binding.viewpagerPreviewPickphoto.setAdapter(new PhotoPagerAdapter());
        binding.viewpagerPreviewPickphoto.setCurrentItem(current, false);
        // Added after setCurrentItem, so the opening page does not reach it; the first checkbox
        // state comes from the observer below, which LiveData calls with the current value once
        // the activity starts, if a value was set.
        binding.viewpagerPreviewPickphoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshCheckbox();
            }
        });
        binding.actionBar.setOnClickListener(v -> finish());
        binding.checkboxPreviewPickPhoto.setOnClickListener(v -> {
            // The view model's list is reread from the controller just before each toggle, so the
            // toggle starts from the picks as they stand now.
            viewModel.selectedPhotos = PhotoPickController.getInstance().pickedPhotos.getValue();
            viewModel.togglePhoto(this, currentPhoto());
            refreshCheckbox();
        });
        PhotoPickController.getInstance().pickedPhotos.observe(this, picked -> refreshCheckbox());
    }

    private PhotoBean currentPhoto() {
        return photos.get(binding.viewpagerPreviewPickphoto.getCurrentItem());
    }

    private void refreshCheckbox() {
        List<PhotoBean> picked = PhotoPickController.getInstance().pickedPhotos.getValue();
        // indexOf compares with equals; the box shows the 1-based place, so with picked [a, b, c]
        // and b shown it reads 2, and -1 leaves it blank and unselected.
        int index = picked == null || photos.isEmpty() ? -1 : picked.indexOf(currentPhoto());
        binding.checkboxPreviewPickPhoto.setSelected(index >= 0);
        binding.checkboxPreviewPickPhoto.setText(index < 0 ? "" : String.valueOf(index + 1));
    }

    /**
     * Each page is a new ImageView that also serves as the page's key object, so isViewFromObject
     * compares by identity and destroyItem removes that view.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.forContext(container.getContext()).load(photos.get(position).getImageUri()).into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
