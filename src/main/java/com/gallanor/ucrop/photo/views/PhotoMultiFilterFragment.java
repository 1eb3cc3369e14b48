/*
 * Shows a cropped photo in a GPUImageView and lets the user either pick one of nine preset looks
 * or tune five adjustments (brightness, sharpen, contrast, saturation, shadows) with a seek bar.
 * Control arrives over EventBus: a CropEvent loads the bitmap and answers with a PhotoCropEvent,
 * and a PhotoCropEvent sets the mode (type 3 presets, type 4 adjustments), sizes the layout and
 * refreshes the preview. Preset and adjustment choices are kept in fields and published as
 * FilterEvent type 1 and type 2. Pressing and holding the image shows it without filters until the
 * finger lifts. Events are only received between onStart and onStop.
 */
package com.gallanor.ucrop.photo.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.CommonFragment;
import com.gallanor.ucrop.R;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.photo_edit.filter.MagicEarlyBirdFilter;
import com.gallanor.photo_edit.filter.MagicHefeFilter;
import com.gallanor.photo_edit.filter.MagicHudsonFilter;
import com.gallanor.photo_edit.filter.MagicInkwellFilter;
import com.gallanor.photo_edit.filter.MagicLordkelvinFilter;
import com.gallanor.photo_edit.filter.MagicToasterFilter;
import com.gallanor.photo_edit.filter.MagicValenciaFilter;
import com.gallanor.photo_edit.filter.MagicXproIIFilter;
import com.gallanor.ucrop.photo.adapter.PhotoFilterAdapter;
import com.gallanor.ucrop.photo.event.CropEvent;
import com.gallanor.ucrop.photo.event.FilterEvent;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.ucrop.photo.event.PhotoCropEvent;
import com.gallanor.ucrop.photo.model.PhotoFilterItem;
import com.gallanor.ucrop.profile.adapter.ProfileFilterAdapter;
import com.gallanor.ucrop.profile.model.ProfileFilterItem;
import com.gallanor.ucrop.utils.BitmapUtilsExt;
import com.gallanor.ucrop.utils.GPUImageUtils;
import com.gallanor.common.android.widget.PhotoFrameView;
import com.gallanor.ginger.common.widget.RecycleViewDivider;
import com.gallanor.comres.view.SeekBarView;
import com.lanvirel.common.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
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

/**
 * onItemClick handles taps in the preset list and onItemClick2 handles taps in the adjustment
 * list; the touch and long-click listeners drive the hold-to-compare preview.
 */
public class PhotoMultiFilterFragment extends CommonFragment implements View.OnClickListener
        , ProfileFilterAdapter.ItemClickListener, View.OnLongClickListener, View.OnTouchListener
        , PhotoFilterAdapter.ItemClickListener {

    private static final String TAG = "IncreaseFragment";

    private GPUImageView imageView;
    private RecyclerView adjustRecycler;
    private ProfileFilterAdapter adjustAdapter;
    private SeekBarView seekBar;
    private TextView filterNameView;
    private LinearLayout seekBarGroup;
    private String[] adjustNames;

    /**
     * One progress value per adjustment, indexed 0 brightness, 1 sharpen, 2 contrast, 3
     * saturation, 4 shadow, matching adjustIcons, adjustNames and the filter order in
     * buildAdjustFilter; the values survive switching between modes.
     */
    private int[] adjustValues = {0, 0, 0, 0, 0};
    private int adjustIndex = 0;
    /**
     * Progress the seek bar showed when it was opened; cancel writes it back into adjustValues.
     */
    private int savedAdjustValue = 0;
    private int lastIndex = 0;
    /**
     * Starts as an identity filter and is replaced by a five-filter group on each
     * buildAdjustFilter call.
     */
    private GPUImageFilter adjustFilter = new GPUImageFilter();

    /**
     * The length of this array sets how many adjustment items onViewCreated builds, so
     * increase_text_list must have at least this many names.
     */
    private int[] adjustIcons = {
            R.drawable.selector_brightness,
            R.drawable.selector_sharpen,
            R.drawable.selector_contrast,
            R.drawable.selector_saturation,
            R.drawable.selector_shadow
    };

    private List<ProfileFilterItem> adjustItems = new ArrayList<>();

    private RecyclerView filterRecycler;
    private PhotoFilterAdapter filterAdapter;
    private String[] filterNameArray;
    private List<String> filterNames;
    private List<PhotoFilterItem> filterItems;
    private List<Bitmap> filterThumbs;

    /**
     * Remembers the tapped preset position.
     */
    private int selectedFilterIndex;

    /**
     * Decoded from the CropEvent path; the filter-mode preview and the adjust-mode render both
     * start from it.
     */
    private Bitmap sourceBitmap;
    /**
     * The source with the chosen preset already rendered in, shown in adjust mode so only
     * adjustments need to run live; it is the source itself when no preset is chosen.
     */
    private Bitmap processedBitmap;

    /**
     * The frame and crop values below are copied from each PhotoCropEvent and sent back unchanged
     * by initCropBitmap.
     */
    private int shapeType;
    private int frameWidth;
    private int frameHeight;
    private double imageWidth;
    private double imageHeight;
    private int cropOption;
    private float aspectRatio;

    private RelativeLayout typeLayout;
    private PhotoFrameView shapeView;
    private RelativeLayout imageLayout;

    /**
     * Last preset-plus-adjustment group shown in filter mode; onResume and touch release put it
     * back on the view.
     */
    private GPUImageFilter combinedFilter = new GPUImageFilter();
    /**
     * Index i here pairs with name i in filterNames and thumbnail i in the preset list.
     */
    private List<GPUImageFilter> presetFilters = new ArrayList<>();
    /**
     * Stays null until a preset is tapped, so both filter groups skip it.
     */
    private GPUImageFilter selectedFilter;

    /**
     * True shows the preset list and a live combined filter; false shows the adjustment list over
     * processedBitmap.
     */
    private boolean filterMode = true;

    /**
     * Fits five items across the screen with six 5dp gaps; for example a 1080px screen where 5dp
     * is 15px gives (1080 - 90) / 5 = 198px per item.
     */
    private int computeItemWidth() {

        return (getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getContext(), 5f) * 6) / 5;
    }

    /**
     * Counterpart of showSeekBar: hides the slider, shows the adjustment list and posts
     * NextEvent(true) where showSeekBar posts false.
     */
    private void showAdjustList() {

        seekBar.setVisibility(View.GONE);
        seekBarGroup.setVisibility(View.INVISIBLE);
        adjustRecycler.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new NextEvent(true));
    }

    /**
     * buildFilterItems reads these names by the same index as the thumbnails, so the array needs
     * at least as many entries as presetFilters.
     */
    private void loadFilterNames() {

        filterNameArray = getResources().getStringArray(R.array.filter_list_name2);
        filterNames = new ArrayList<>(Arrays.asList(filterNameArray));
    }

    /**
     * Renders the shared filter icon once through each preset to make the list thumbnails. The
     * loop reads filterThumbs straight after the call, so it pairs names with whatever thumbnails
     * the listener has added by then, in preset order. Needs presetFilters, filterNames and
     * filterAdapter set first, which onViewCreated does in that order.
     */
    private void buildFilterItems() {

        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.filter_icon);
        filterItems = new ArrayList<>();
        filterThumbs = new ArrayList<>();

        GPUImage.getBitmapForMultipleFilters(iconBitmap, presetFilters, new GPUImage.ResponseListener<Bitmap>() {
            @Override
            public void response(Bitmap item) {
                filterThumbs.add(item);
            }
        });

        for (int i = 0; i < filterThumbs.size(); i++) {
            filterItems.add(new PhotoFilterItem(filterNames.get(i), filterThumbs.get(i)));
        }

        filterAdapter.setItems(filterItems);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Entry 0 is a plain GPUImageFilter, so the first list item shows the photo unchanged;
     * clearing first keeps a repeated onViewCreated from doubling the list.
     */
    private void buildPresetFilters() {

        presetFilters.clear();
        presetFilters.add(new GPUImageFilter());
        presetFilters.add(new MagicHudsonFilter(getContext(), 1.0f));
        presetFilters.add(new MagicInkwellFilter(getContext(), 1.0f));
        presetFilters.add(new MagicEarlyBirdFilter(getContext(), 1.0f));
        presetFilters.add(new MagicHefeFilter(getContext(), 1.0f));
        presetFilters.add(new MagicLordkelvinFilter(getContext(), 1.0f));
        presetFilters.add(new MagicToasterFilter(getContext(), 1.0f));
        presetFilters.add(new MagicValenciaFilter(getContext(), 1.0f));
        presetFilters.add(new MagicXproIIFilter(getContext(), 1.0f));
    }

    /**
     * In filter mode the source goes back on the view and the preset and adjustments run together
     * on the GPU. In adjust mode the preset is rendered into a new bitmap on a background thread
     * and posted back to the view's thread, and from then on only the adjustment group runs live.
     */
    private void refreshPreview() {

        if (filterMode) {
            filterRecycler.setVisibility(View.VISIBLE);
            adjustRecycler.setVisibility(View.GONE);
            imageView.getGPUImage().deleteImage();
            imageView.setImage(sourceBitmap);
            applyCombinedFilter();
        } else {
            filterRecycler.setVisibility(View.GONE);
            adjustRecycler.setVisibility(View.VISIBLE);

            // Snapshots for the worker thread; the posted callback compares them with the live
            // fields to spot changes made while rendering.
            final Bitmap source = sourceBitmap;
            final GPUImageFilter preset = selectedFilter;
            final Context context = getContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap result;
                    if (preset != null) {
                        result = GPUImageUtils.applyFilter(context, source, preset);
                    } else {
                        // With no preset the source object itself becomes processedBitmap.
                        result = source;
                    }
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the result if the user went back to filter mode, a new photo
                            // arrived, or another preset was chosen while rendering, so an older
                            // render cannot replace a newer state.
                            if (filterMode || source != sourceBitmap || preset != selectedFilter) {
                                return;
                            }
                            processedBitmap = result;
                            imageView.getGPUImage().deleteImage();
                            imageView.setImage(processedBitmap);
                            setAdjustFilter();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Publishes FilterEvent type 1 holding only the preset, or an empty group when none is chosen.
     */
    private void postSelectedFilter() {

        FilterEvent eventData = new FilterEvent(1);
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        if (selectedFilter != null) {
            filterGroup.addFilter(selectedFilter);
        }

        eventData.setFilterGroup(filterGroup);
        EventBus.getDefault().post(eventData);
    }

    /**
     * Publishes FilterEvent type 2 holding the current adjustment group.
     */
    private void postAdjustFilter() {

        FilterEvent eventData = new FilterEvent(2);
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        if (adjustFilter != null) {
            filterGroup.addFilter(adjustFilter);
        }

        eventData.setFilterGroup(filterGroup);
        EventBus.getDefault().post(eventData);
    }

    /**
     * position must be inside presetFilters (0 to 8) or get throws; the combined group keeps
     * current adjustments on top of the new preset.
     */
    private void selectPreset(int position) {

        selectedFilter = presetFilters.get(position);
        applyCombinedFilter();
    }

    /**
     * Maps the five progress values to GPUImage settings and puts them in a new group in the order
     * brightness, sharpen, contrast, saturation, shadows. With all values at 0 it sets brightness
     * 0, sharpness 0, contrast 1, saturation 1 and shadows 0.
     */
    private void buildAdjustFilter() {
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        GPUImageFilter filter;

        filter = new GPUImageBrightnessFilter();
        // Progress 20 gives brightness 0.2; progress -20 gives -0.2.
        float brightness = (float) (0.01 * adjustValues[0]);
        ((GPUImageBrightnessFilter) filter).setBrightness(brightness);
        group.addFilter(filter);

        filter = new GPUImageSharpenFilter();
        // Progress 100 gives sharpness 1.5.
        float sharpness = (float) (0.015 * adjustValues[1]);
        ((GPUImageSharpenFilter) filter).setSharpness(sharpness);
        group.addFilter(filter);

        filter = new GPUImageContrastFilter();
        // Progress 50 gives contrast 1.35; 0 leaves it at 1.0.
        float contrast = (float) (1.0 + 0.007 * adjustValues[2]);
        ((GPUImageContrastFilter) filter).setContrast(contrast);
        group.addFilter(filter);

        filter = new GPUImageSaturationFilter();
        // Progress 50 gives saturation 2.0.
        float saturation = (float) (1.0 + 0.02 * adjustValues[3]);
        ((GPUImageSaturationFilter) filter).setSaturation(saturation);
        group.addFilter(filter);

        filter = new GPUImageHighlightShadowFilter();
        // Progress 100 gives shadows 2.0.
        float shadow = (float) (0.02 * adjustValues[4]);
        ((GPUImageHighlightShadowFilter) filter).setShadows(shadow);
        group.addFilter(filter);

        adjustFilter = group;
        // Sets only the adjustment group on the view, which matches adjust mode, where the preset
        // is already inside processedBitmap.
        setAdjustFilter();
    }

    /**
     * Preset first, then adjustments, so adjustments act on the preset's output; the group is
     * stored so it can be restored later.
     */
    private void applyCombinedFilter() {

        GPUImageFilterGroup group = new GPUImageFilterGroup();

        if (selectedFilter != null) {
            group.addFilter(selectedFilter);
        }

        if (adjustFilter != null) {
            group.addFilter(adjustFilter);
        }

        combinedFilter = group;
        imageView.setFilter(combinedFilter);
    }

    private void setAdjustFilter() {

        imageView.setFilter(adjustFilter);
    }

    /**
     * Sharpen (1) and shadow (4) use a one-sided 0 to 100 scale; brightness, contrast and
     * saturation use center mode with 50 as the maximum.
     */
    private void configureSeekBar(int index) {
        if (index == 1 || index == 4) {
            seekBar.setCenterModeEnable(false);
            seekBar.setMaxProgress(100);
        } else {
            seekBar.setCenterModeEnable(true);
            seekBar.setMaxProgress(50);
        }
        seekBar.invalidate();
    }

    /**
     * index selects the label from adjustNames; NextEvent(false) is the counterpart of
     * showAdjustList's post.
     */
    private void showSeekBar(int index) {

        filterNameView.setText(adjustNames[index]);
        seekBar.setVisibility(View.VISIBLE);
        seekBarGroup.setVisibility(View.VISIBLE);
        adjustRecycler.setVisibility(View.GONE);
        EventBus.getDefault().post(new NextEvent(false));
    }

    @Override
    public void onItemClick(View view, int position) {

        selectedFilterIndex = position;
        filterAdapter.setSelectedPosition(position);
        filterAdapter.notifyDataSetChanged();
        selectPreset(position);
        postSelectedFilter();
    }

    @Override
    public void onItemClick2(View view, int position) {

        adjustIndex = position;
        // The range is configured before the stored value is set, and savedAdjustValue is read
        // back from the seek bar afterwards, so cancel restores what the slider actually showed.
        configureSeekBar(position);
        adjustAdapter.setSelectedPosition(position);
        adjustAdapter.notifyDataSetChanged();
        seekBar.setProgress(adjustValues[position]);
        showSeekBar(position);
        savedAdjustValue = seekBar.getProgress();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCropBitmap(CropEvent event) {

        sourceBitmap = BitmapUtilsExt.decodeSampledBitmap(getContext(), event.getImagePath());
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();

        EventBus.getDefault().post(new PhotoCropEvent(0, frameWidth, frameHeight, cropOption, shapeType, aspectRatio));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int id = v.getId();
        // OK keeps the new value and publishes the adjustment group; cancel puts back the value
        // saved when the slider opened and rebuilds the preview without publishing.
        if (id == R.id.ok) {
            showAdjustList();
            postAdjustFilter();
        } else if (id == R.id.cancel) {
            adjustValues[adjustIndex] = savedAdjustValue;
            seekBar.setProgress(adjustValues[adjustIndex]);
            showAdjustList();
            buildAdjustFilter();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_filter, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // processedBitmap can be the same object as sourceBitmap when no preset was chosen.
        BitmapUtilsExt.recycleBitmap(sourceBitmap);
        BitmapUtilsExt.recycleBitmap(processedBitmap);
    }

    @Override
    public boolean onLongClick(View v) {

        if (v.getId() == R.id.increase_imageView) {
            if (filterMode) {
                imageView.setFilter(new GPUImageFilter());
            } else {
                imageView.getGPUImage().deleteImage();
                imageView.setImage(sourceBitmap);
                imageView.setFilter(new GPUImageFilter());
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        // Puts back the filter for the current mode, since the view may not keep it while the
        // fragment is paused.
        super.onResume();
        if (filterMode) {
            imageView.setFilter(combinedFilter);
        } else {
            buildAdjustFilter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means crop events are only handled while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.increase_imageView) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                if (filterMode) {
                    imageView.setFilter(combinedFilter);
                } else {
                    imageView.getGPUImage().deleteImage();
                    imageView.setImage(processedBitmap);
                    buildAdjustFilter();
                }
            }
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Presets and names must exist before buildFilterItems runs further down.
        buildPresetFilters();
        loadFilterNames();

        typeLayout = (RelativeLayout) view.findViewById(R.id.layout_type);
        imageLayout = (RelativeLayout) view.findViewById(R.id.rl_image);
        typeLayout.setVisibility(View.GONE);
        shapeView = (PhotoFrameView) view.findViewById(R.id.layout_shape_type);
        shapeView.setVisibility(View.GONE);

        adjustNames = getResources().getStringArray(R.array.increase_text_list);
        adjustItems.clear();

        // Builds one list item per icon, taking the name at the same index.
        for (int i = 0; i < adjustIcons.length; i++) {
            adjustItems.add(new ProfileFilterItem(adjustIcons[i], adjustNames[i]));
        }

        imageView = (GPUImageView) view.findViewById(R.id.increase_imageView);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        linearParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(linearParams);
        imageView.setBackgroundColor(255.0f, 255.0f, 255.0f);
        imageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
        imageView.setOnLongClickListener(this);
        imageView.setOnTouchListener(this);

        adjustRecycler = (RecyclerView) view.findViewById(R.id.increase_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adjustRecycler.setLayoutManager(manager);
        adjustRecycler.addItemDecoration(new RecycleViewDivider(getContext(), 0, DisplayUtils.dip2px(getContext(), 5f), getResources().getColor(R.color.common_bg_grey)));

        adjustAdapter = new ProfileFilterAdapter(getContext(), adjustItems, computeItemWidth());
        adjustRecycler.setAdapter(adjustAdapter);
        adjustAdapter.setItemClickListener(this);

        seekBarGroup = (LinearLayout) view.findViewById(R.id.seek_bar_group);
        seekBar = (SeekBarView) view.findViewById(R.id.seek_bar);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The slider takes four fifths of the screen width, e.g. 864px on a 1080px screen.
        seekBar.setWidth(dm.widthPixels * 4 / 5.0f);
        seekBar.invalidate();

        seekBar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgress(int progress) {
                // Both live drags and the final position store the value for the selected
                // adjustment and rebuild the preview, so the image follows the slider.
                adjustValues[adjustIndex] = progress;
                buildAdjustFilter();
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onFinished(int progress, boolean fromUser) {
                adjustValues[adjustIndex] = progress;
                buildAdjustFilter();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);

        filterNameView = (TextView) view.findViewById(R.id.tv_filter_name);
        filterRecycler = (RecyclerView) view.findViewById(R.id.filter_recyclerview);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecycler.setLayoutManager(manager2);
        filterRecycler.addItemDecoration(new RecycleViewDivider(getContext(), 0, DisplayUtils.dip2px(getContext(), 5f), getResources().getColor(R.color.common_bg_grey)));
        filterAdapter = new PhotoFilterAdapter(getContext());
        filterRecycler.setAdapter(filterAdapter);
        filterAdapter.setItemClickListener(this);
        buildFilterItems();

        // Starts with the adjustment list visible and the slider hidden.
        showAdjustList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLayout(PhotoCropEvent event) {
        int type = event.getType();
        boolean isHor = true;
        if (type == 3) {
            filterMode = true;
        } else if (type == 4) {
            filterMode = false;
        }
        shapeType = event.getAspectMode();
        frameWidth = (int) event.getOffsetX();
        frameHeight = (int) event.getOffsetY();
        cropOption = event.getAngle();
        aspectRatio = event.getScale();

        getResources().getDisplayMetrics();

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.width = frameWidth;
        linearParams.height = frameHeight;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();

        // Shape type 3 stacks the image from the top and centers it horizontally; every other type
        // centers it in the parent.
        if (shapeType == 3) {
            linearParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            linearParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            linearParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }

        RelativeLayout.LayoutParams shapeParams;
        switch (shapeType) {
            // Shape type 1 shows no overlay; the image takes the frame size.
            case 1:
                typeLayout.setVisibility(View.GONE);
                shapeView.setVisibility(View.GONE);
                layoutParams.bottomMargin = 0;
                break;
            case 2:
                typeLayout.setVisibility(View.GONE);
                // The overlay is horizontal only when aspectRatio equals 1.5f exactly.
                shapeView.setHorizontal(aspectRatio == 1.5f ? true : false);
                shapeView.setVisibility(View.VISIBLE);

                shapeParams = (RelativeLayout.LayoutParams) shapeView.getLayoutParams();
                shapeParams.width = frameWidth;
                shapeParams.height = frameHeight;
                shapeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                shapeView.setLayoutParams(shapeParams);
                layoutParams.bottomMargin = 0;
                break;
            case 3:
                // Shape type 3 shows both overlays; typeLayout is as wide as the frame and 3/2 as
                // tall, e.g. 400px wide gives 600px high.
                typeLayout.setVisibility(View.VISIBLE);
                shapeView.setHorizontal(aspectRatio == 1.5f ? isHor : false);
                shapeView.setVisibility(View.VISIBLE);

                linearParams.topMargin = getResources().getDimensionPixelSize(R.dimen.ucrop_16dp);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) typeLayout.getLayoutParams();
                params.width = frameWidth;
                params.height = params.width * 3 / 2;
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                typeLayout.setLayoutParams(params);

                shapeParams = (RelativeLayout.LayoutParams) shapeView.getLayoutParams();
                shapeParams.width = frameWidth;
                // The shape overlay is square to the frame width plus 8dp above and below.
                shapeParams.height = frameWidth + 2 * getResources().getDimensionPixelSize(R.dimen.ucrop_8dp);
                shapeParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                shapeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                shapeParams.topMargin = getResources().getDimensionPixelSize(R.dimen.ucrop_16dp);
                shapeView.setLayoutParams(shapeParams);

                layoutParams.bottomMargin = 0;
                break;
            case 4:
                // Shape type 4 puts a frame 8dp larger on each side and 16dp larger top and bottom
                // around the image, with 16dp below the image area.
                typeLayout.setVisibility(View.VISIBLE);
                shapeView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams typeParams = (RelativeLayout.LayoutParams) typeLayout.getLayoutParams();
                typeParams.width = frameWidth + 2 * getResources().getDimensionPixelSize(R.dimen.ucrop_8dp);
                typeParams.height = frameHeight + 4 * getResources().getDimensionPixelSize(R.dimen.ucrop_8dp);
                typeLayout.setLayoutParams(typeParams);
                layoutParams.bottomMargin = 2 * getResources().getDimensionPixelSize(R.dimen.ucrop_8dp);

                // Fit the image inside the frame while keeping the bitmap's aspect ratio
                if (imageWidth * frameHeight > imageHeight * frameWidth) {
                    // Example: a 3000x2000 image in a 600x600 frame gives 3000*600 > 2000*600, so
                    // the height becomes 2000*600/3000 = 400; a 2000x3000 image instead gets width
                    // 400. Before any photo is decoded both sizes are 0.0, the test is false and
                    // the width becomes (int) of 0.0/0.0, which is 0.
                    linearParams.height = (int) (imageHeight * frameWidth / imageWidth);
                } else {
                    linearParams.width = (int) (imageWidth * frameHeight / imageHeight);
                }
                break;

            default:
                break;
        }

        // The size and rule changes above only take effect once the params are set back on the
        // views; the preview then refreshes for the new mode, and MessageEvent(2) is posted.
        imageView.setLayoutParams(linearParams);
        imageLayout.setLayoutParams(layoutParams);
        refreshPreview();
        EventBus.getDefault().post(new MessageEvent(2));
    }

}
