/*
 * Lets the user tune five adjustments (brightness, sharpen, contrast, saturation, shadows) on a
 * GPU preview and then publish the result. Tapping an item in the horizontal list opens a seek bar
 * for that adjustment. Each progress change is written into filterValues at selectedIndex, and the
 * whole filter group is then rebuilt from all five values, so the preview reflects every setting
 * at once. The image arrives as a ProfileCropEvent on the main thread. Confirming posts a
 * ProfileFilterEvent wrapping the current group, and NextEvent posts report whether the list or
 * the seek bar is showing.
 */
package com.gallanor.ucrop.profile.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.CommonFragment;
import com.gallanor.ucrop.CropStarter;
import com.gallanor.ucrop.R;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.ucrop.profile.adapter.ProfileFilterAdapter;
import com.gallanor.ucrop.profile.event.ProfileCropEvent;
import com.gallanor.ucrop.profile.event.ProfileFilterEvent;
import com.gallanor.ucrop.profile.model.ProfileFilterItem;
import com.gallanor.ucrop.utils.BitmapUtilsExt;
import com.gallanor.ginger.common.widget.RecycleViewDivider;
import com.gallanor.comres.view.SeekBarView;
import com.lanvirel.common.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileMultiFilterFragment extends CommonFragment implements ProfileFilterAdapter.ItemClickListener, View.OnClickListener {
    private final static String TAG = "ProfileMultiFilterFragment";
    private TextView operationDes;
    private RecyclerView recyclerView;
    private RelativeLayout seekBarLayout;
    private SeekBarView seekBar;
    private LinearLayout seekBarGroup;

    private GPUImageView gpuImageView;

    /**
     * Last group built by buildFilterGroup; it stays null until the first seek bar change, in
     * which case sendFilterEvent posts an empty group.
     */
    private GPUImageFilter filter;


    private String[] textList;

    private ProfileFilterAdapter adapter;

    //0-亮度 1-锐化 2-对比度 3-饱和度 4-阴影
    private int[] filterValues = new int[]{0,0,0,0,0};

    /**
     * Position of the adjustment the seek bar edits. The seek bar listener writes into
     * filterValues at this index, so it must be set before the bar is shown.
     */
    private int selectedIndex = 0;
    /**
     * Value of the selected adjustment when its seek bar opened; cancel writes it back.
     */
    private int savedProgress = 0;

    /**
     * Same order as the labels in increase_text_list and the indices of filterValues;
     * onViewCreated reads textList at each of these five indices, so that array needs at least
     * five entries.
     */
    private int[] iconResIds = {
            R.drawable.selector_brightness,
            R.drawable.selector_sharpen,
            R.drawable.selector_contrast,
            R.drawable.selector_saturation,
            R.drawable.selector_shadow
    };

    private List<ProfileFilterItem> items = new ArrayList<>();

    public boolean changed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_idcard_filter, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so a ProfileCropEvent posted outside that
        // window never reaches initCropBitmap.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textList = getResources().getStringArray(R.array.increase_text_list);
        // The items field outlives the view, so clearing it keeps a recreated view from listing
        // each adjustment twice.
        items.clear();

        for (int i = 0; i < iconResIds.length; i++) {
            ProfileFilterItem profileFilterItem = new ProfileFilterItem(iconResIds[i], textList[i]);
            items.add(profileFilterItem);
        }

        operationDes = (TextView) view.findViewById(R.id.operation_des);
        gpuImageView = (GPUImageView) view.findViewById(R.id.increase_imageView);

        recyclerView = (RecyclerView) view.findViewById(R.id.increase_recyclerview);
        seekBarLayout = (RelativeLayout) view.findViewById(R.id.seek_bar_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), RecyclerView.HORIZONTAL, DisplayUtils.dip2px(getContext(), 5), getResources().getColor(R.color.common_bg_grey)));
        adapter = new ProfileFilterAdapter(getContext(), items, getItemWidth());

        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);

        seekBarGroup = (LinearLayout) view.findViewById(R.id.seek_bar_group);
        // Starts in list mode, which also posts NextEvent(true).
        showFilterList();

        seekBar = (SeekBarView) view.findViewById(R.id.seek_bar);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        seekBar.setCenterModeEnable(true);
        seekBar.setCenterModeEnable(true);
        // The bar spans four fifths of the screen width; on a 1080 px wide screen that is 864 px.
        seekBar.setWidth(dm.widthPixels * 4 / 5f);
        seekBar.invalidate();
        seekBar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onBegin() {}

            @Override
            public void onProgress(int progress) {
                // Rebuilding on every step keeps the preview in step with the drag; onFinished
                // repeats this with the final value.
                filterValues[selectedIndex] = progress;
                buildFilterGroup();
            }

            @Override
            public void onFinished(int progress, boolean fromUser) {
                filterValues[selectedIndex] = progress;
                buildFilterGroup();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);

        TextView tvLink = (TextView) view.findViewById(R.id.tv_link);
        tvLink.setOnClickListener(this);
        tvLink.setText(CropStarter.getCurrentConfig().getOutputFolder());

        resizeImageView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            showFilterList();
            sendFilterEvent();
        } else if (v.getId() == R.id.cancel) {
            // Cancel only reverts the selected adjustment to its value from when the bar opened,
            // leaving the others as they are. The rebuild removes the discarded change from the
            // preview.
            filterValues[selectedIndex] = savedProgress;
            seekBar.setProgress(savedProgress);

            showFilterList();
            buildFilterGroup();
        } else if (v.getId() == R.id.tv_link) {
            // With no preview class nothing is started; the click is tracked before returning
            // because the early return skips the tracking call at the end.
            if (CropStarter.getCurrentConfig().getPreviewClass() == null) {
                Log.w(TAG, "onClick: idTextTarget is null");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            Intent intent = new Intent(getContext(), CropStarter.getCurrentConfig().getPreviewClass());
            if (CropStarter.getCurrentConfig().getOptions() != null) {
                intent.putExtras(CropStarter.getCurrentConfig().getOptions());
            }
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private int getItemWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Five items share the screen width after six 5 dp gaps, one on each side of every item.
        // If 5 dp is 15 px on a 1080 px screen, each item is (1080 - 90) / 5 = 198 px wide.
        return (dm.widthPixels - DisplayUtils.dip2px(getContext(), 5) * 6) / 5;
    }

    private void showFilterList() {
        // Seek bar mode uses the opposite visibilities and posts NextEvent(false), so subscribers
        // can tell which mode is showing.
        seekBarGroup.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        seekBarLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new NextEvent(true));
    }

    private void resizeImageView() {
        int resId = CropStarter.getCurrentConfig().getOverlayRes();
        // A zero resource means no overlay is configured, and the preview keeps its layout size.
        if (resId == 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the overlay's size without allocating pixels, and the preview
        // is then set to exactly that width and height. The cast below requires the preview's
        // parent to be a FrameLayout.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), resId, options);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gpuImageView.getLayoutParams();
        params.height = options.outHeight;
        params.width = options.outWidth;
        gpuImageView.setLayoutParams(params);
    }

    @Override
    public void onItemClick2(View v, int position) {
        selectedIndex = position;

        // The range is set before the progress so the stored value is applied against the right
        // maximum. Items 1 and 4 use 0 to 100 with centre mode off; the rest use a maximum of 50
        // with centre mode on.
        updateSeekBarForType(position);

        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        seekBar.setProgress(filterValues[position]);
        operationDes.setText(items.get(position).getLabel());
        showSeekBar();

        // Read back from the bar, so cancel restores whatever value the bar actually accepted.
        savedProgress = seekBar.getProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCropBitmap(ProfileCropEvent event) {
        Bitmap bitmap;
        if (!TextUtils.isEmpty(event.path)) {
            bitmap = BitmapUtilsExt.loadBitmap(event.path,
                    CropStarter.getCurrentConfig().getMaxWidth(), CropStarter.getCurrentConfig().getMaxHeight());
            gpuImageView.getGPUImage().deleteImage();
            gpuImageView.setImage(bitmap);
        }
    }

    private void updateSeekBarForType(int type) {
        if (type == 1 || type == 4) {
            seekBar.setCenterModeEnable(false);
            seekBar.setMaxProgress(100);
        } else {
            seekBar.setCenterModeEnable(true);
            seekBar.setMaxProgress(50);
        }
        seekBar.invalidate();
    }

    private void showSeekBar() {
        seekBarGroup.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        seekBarLayout.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new NextEvent(false));
    }

    public void buildFilterGroup() {
        // Builds a fresh group from all five values in a fixed order: sharpen, contrast,
        // saturation, brightness, shadows. A progress of zero gives each filter its neutral value.
        // For example, saturation 25 gives 25 * 0.02 + 1 = 1.5, contrast 50 gives 1.35, and
        // brightness 50 gives 0.8.
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
        sharpenFilter.setSharpness((float) (filterValues[1] * 0.015d));
        filterGroup.addFilter(sharpenFilter);

        GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
        contrastFilter.setContrast((float) (filterValues[2] * 0.007d + 1.0d));
        filterGroup.addFilter(contrastFilter);

        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
        saturationFilter.setSaturation((float) (filterValues[3] * 0.02d + 1.0d));
        filterGroup.addFilter(saturationFilter);

        GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
        brightnessFilter.setBrightness((float) (filterValues[0] * 0.016d));
        filterGroup.addFilter(brightnessFilter);

        GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
        highlightShadowFilter.setShadows((float) (filterValues[4] * 0.02d));
        filterGroup.addFilter(highlightShadowFilter);

        // Kept in the field so the group that is confirmed is the same one being previewed.
        filter = filterGroup;
        applyFilter(filter);
    }

    private void applyFilter(GPUImageFilter filter) {
        gpuImageView.setFilter(this.filter);
    }

    private void sendFilterEvent() {
        ProfileFilterEvent event = new ProfileFilterEvent();
        // The current group is nested inside a new group, so receivers always get a non-null
        // group, which is empty if nothing was adjusted yet.
        GPUImageFilterGroup noneGroup = new GPUImageFilterGroup();
        if (null != filter) {
            noneGroup.addFilter(filter);
        }
        event.filterGroup = noneGroup;

        EventBus.getDefault().post(event);
    }
}
