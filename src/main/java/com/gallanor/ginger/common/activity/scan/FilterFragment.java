/*
 * Shows a scanned page under a row of five filter previews and keeps the host screen told which
 * filter is chosen. A CropEvent supplies the page path. The page is loaded, and thumbnails are
 * rendered at a fifth of its size through every filter in gpuFilters. The full-size preview is
 * drawn either with the chosen GPU filter plus any brightness/contrast group received in a type 2
 * FilterEvent, or, for position 1, with a copy enhanced on a worker thread by SmartCropper. Each
 * selection change posts a type 1 FilterEvent, and showing or hiding the seek bars posts a
 * NextEvent; gpuFilters, filterNames and the adapter rows share one index order.
 */
package com.gallanor.ginger.common.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.scan.adapter.FilterAdapter;
import com.gallanor.ginger.common.activity.scan.entity.FilterItem;
import com.gallanor.ginger.common.activity.scan.event.CropEvent;
import com.gallanor.ginger.common.activity.scan.event.FilterEvent;
import com.gallanor.ginger.common.common.CommonBaseFragment;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.ginger.common.event.NextEvent;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.common.widget.RecycleViewDivider;
import com.gallanor.opencv.SmartCropper;
import com.gallanor.photo_edit.filter.MagicInkwellFilter;
import com.gallanor.ucrop.utils.GPUImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows report clicks through FilterAdapter.ItemClickListener, and events are received only between
 * onStart and onStop, while the fragment is registered on the default EventBus.
 */
public class FilterFragment extends CommonBaseFragment implements FilterAdapter.ItemClickListener {

    private static final String logTag = "FilterFragment";
    private FilterAdapter filterAdapter;

    private ImageView previewImageView;
    private LinearLayout seekBarGroup;
    /**
     * Indexed by list position: 0 plain, 1 a plain placeholder for the automatic entry whose real
     * effect comes from SmartCropper.enhance, 2 brightness 0.3, 3 ink, 4 grayscale; the checks
     * against position 1 elsewhere rely on this order.
     */
    private List<GPUImageFilter> gpuFilters = new ArrayList<>();
    private String[] autoFilterNames;
    /**
     * Mutable copy of the names array; entry i labels the thumbnail made by gpuFilters entry i, so
     * the array needs at least as many names as there are filters.
     */
    private List<String> filterNames;
    private List<FilterItem> filterItems;
    private Bitmap sourceBitmap;
    /**
     * Full-size copy of sourceBitmap that SmartCropper.enhance rewrites in place; getCachedBitmap
     * rebuilds it while it is null or needsRefresh is set.
     */
    private Bitmap cachedBitmap;
    private List<Bitmap> filterBitmaps;
    /**
     * Set when a new page arrives and cleared on the UI thread only after the enhancement thread
     * finishes, so the enhanced copy is rebuilt for each new page.
     */
    private boolean needsRefresh;
    /**
     * Filter last chosen in the list; while it is null the raw page is previewed and the posted
     * filter group is empty.
     */
    private GPUImageFilter currentFilter;
    private int selectedPosition;
    private RecyclerView filterRecyclerView;
    private int filterType;
    /**
     * Brightness/contrast group from the last type 2 FilterEvent, chained after currentFilter in
     * previews; null until such an event arrives.
     */
    private GPUImageFilterGroup extraFilterGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 订阅
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so CropEvent and FilterEvent are not delivered
        // while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Filters are built and names loaded before any CropEvent can arrive, because
        // buildFilterItems pairs the two lists by index.
        readFilterType();
        initFilters();
        loadAutoFilterNames();
        previewImageView = rootView.findViewById(R.id.filter_imageView);

        filterRecyclerView = rootView.findViewById(R.id.filter_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(layoutManager);
        filterRecyclerView.addItemDecoration(
                new RecycleViewDivider(getHostActivity(), LinearLayoutManager.HORIZONTAL, DisplayUtils.dp2px(getHostActivity(), 5.0f), getResources().getColor(R.color.common_bg_grey)));
        // Each thumbnail gets the width from computeItemWidth so that five of them fit across the
        // screen.
        filterAdapter = new FilterAdapter(getHostActivity(), computeItemWidth());
        filterRecyclerView.setAdapter(filterAdapter);

        filterAdapter.setItemClickListener(this);

        seekBarGroup = rootView.findViewById(R.id.seek_bar_group);
        // The seek bars start hidden, which also posts NextEvent(true) so the host shows its next
        // button.
        hideSeekBarGroup();
    }

    /**
     * Width of one list item so five fit with six 5dp gaps: on a 1080px screen at density 3 a gap
     * is 15px, giving (1080 - 90) / 5 = 198px.
     */
    private int computeItemWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int all = metrics.widthPixels;
        int space = DisplayUtils.dp2px(getHostActivity(), 5.0f);
        return (all - 6 * space) / 5;
    }

    /**
     * 隐藏亮度对比度调节，并显示下一步按钮
     */
    private void hideSeekBarGroup() {
        seekBarGroup.setVisibility(View.INVISIBLE);
        // Received by ScanAdjustActivity.setNext, which makes its next button visible.
        EventBus.getDefault().post(new NextEvent(true));
    }

    /**
     * 从资源中获取滤镜名字数组
     */
    private void loadAutoFilterNames() {
        autoFilterNames = getResources().getStringArray(R.array.filter_list_auto);
        List<String> nameList = Arrays.asList(autoFilterNames);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list backed by the
        // array.
        filterNames = new ArrayList<>(nameList);
    }


    /**
     * 构造所有滤镜效果对象
     */
    private void buildFilterItems(final Bitmap bitmap) {
        //缩小图片加速滤镜
        Bitmap tempBitmap = BitmapUtils.scaleBitmap(bitmap, 0.2f);
        // Both lists are replaced on every call, so items from an earlier page never mix with the
        // new ones.
        filterItems = new ArrayList<>();
        filterBitmaps = new ArrayList<>();
        // Renders the reduced copy through each filter in gpuFilters; the listener appends every
        // result in the order it is delivered.
        GPUImage.getBitmapForMultipleFilters(tempBitmap, gpuFilters, new GPUImage.ResponseListener<Bitmap>() {
            @Override
            public void response(Bitmap item) {
                filterBitmaps.add(item);
            }
        });
        // Pairs each delivered bitmap with the name at the same index.
        for (int i = 0; i < filterBitmaps.size(); i++) {
            filterItems.add(new FilterItem(filterNames.get(i), filterBitmaps.get(i)));
        }
        //自动滤镜
        String autoString = getString(R.string.button_filter_auto);
        // Row 1 then shows the full-size enhanced copy instead of the placeholder filter's output,
        // so its thumbnail matches what position 1 previews.
        filterItems.set(1, new FilterItem(autoString, getCachedBitmap()));
        filterAdapter.setItems(filterItems);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 构建 GPUImageFilter 集合
     * 包括自动滤镜
     */
    private void initFilters() {
        // Cleared first so a repeated call still leaves exactly five entries.
        gpuFilters.clear();
        //原图滤镜
        GPUImageFilter originFilter = new GPUImageFilter();
        gpuFilters.add(originFilter);
        //自动滤镜
        GPUImageFilter cameraAutoFilter = new GPUImageFilter();
        gpuFilters.add(cameraAutoFilter);
        //加亮滤镜
        float brightnessV = 0.3f;
        GPUImageFilter addLightFilter = new GPUImageBrightnessFilter();
        ((GPUImageBrightnessFilter) addLightFilter).setBrightness(brightnessV);
        gpuFilters.add(addLightFilter);
        //碳笔滤镜
        GPUImageFilter inkFilter = new MagicInkwellFilter(getHostActivity(), 1.0f);
        gpuFilters.add(inkFilter);
        //黑白滤镜
        GPUImageFilter grayFilter = new GPUImageGrayscaleFilter();
        gpuFilters.add(grayFilter);
    }

    /**
     * 读取intent 传递过来的滤镜类型参数
     */
    private void readFilterType() {
        Intent intent = getHostActivity().getIntent();
        // Falls back to the current field value, 0 on a fresh fragment, when the intent has no
        // type extra.
        filterType = intent.getIntExtra("type", filterType);
    }

    /**
     * On a successful crop the automatic entry is preselected and announced before the page loads;
     * postFilterEvent reads only the adapter selection and currentFilter, so it does not need the
     * bitmap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCropBitmap(CropEvent event) {
        if (event.isSuccess()) {
            selectedPosition = 1;
            filterAdapter.setSelectedPosition(selectedPosition);
            postFilterEvent();
        }
        // 显示图片
        sourceBitmap = BitmapUtils.loadBitmap(event.getMessage());
        // Forces getCachedBitmap to rebuild the enhanced copy from the new page.
        needsRefresh = true;
        buildFilterItems(sourceBitmap);
        // Position 1 shows the enhanced copy; any other selection re-renders the full-size page
        // through currentFilter, or shows it raw when nothing has been chosen.
        if (filterAdapter.getSelectedPosition() == 1) {
            filterAdapter.notifyDataSetChanged();
            previewImageView.setImageBitmap(getCachedBitmap());
        } else {
            if (currentFilter != null) {
                showFilteredPreview(currentFilter);
            } else {
                previewImageView.setImageBitmap(sourceBitmap);
            }
        }
        // Type 2 tells ScanAdjustActivity to dismiss the loading dialog it opened in onCreate.
        EventBus.getDefault().post(new MessageEvent(2));
    }

    /**
     * 滤镜列表的点击
     */
    @Override
    public void onItemClick(View view, int position) {
        selectedPosition = position;
        filterAdapter.setSelectedPosition(selectedPosition);
        filterAdapter.notifyDataSetChanged();
        MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_EDIT_CHOOSE");
        // Position 1 has no GPU effect of its own: the preview comes from the enhanced copy, the
        // seek bars are hidden, and currentFilter becomes a plain filter, so the posted group
        // holds an identity filter.
        if (selectedPosition == 1) {
            //自动滤镜
            previewImageView.setImageBitmap(getCachedBitmap());
            hideSeekBarGroup();
            currentFilter = new GPUImageFilter();
        } else {
            applyFilterAt(selectedPosition);
        }
        // Posted after currentFilter is updated so the host receives the new choice.
        postFilterEvent();
    }

    /**
     * 获取预览图片，若未缓存，则计算出自动滤镜转入后的图片，并缓存
     */
    private Bitmap getCachedBitmap() {
        // The copy is returned at once, before the worker thread has enhanced it; the preview
        // picks up the changed pixels when applySmartCrop invalidates the image view.
        if (cachedBitmap == null || needsRefresh) {
            // A mutable ARGB_8888 copy is needed because enhance writes into the bitmap it
            // receives, and sourceBitmap must stay unchanged for the other filters.
            cachedBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            applySmartCrop(cachedBitmap);
        }
        return cachedBitmap;
    }

    /**
     * 在后台线程对图片执行自动滤镜处理，完成后刷新预览。
     */
    private void applySmartCrop(Bitmap bitmap) {
        // A new dialog is created per call and dismissed from the UI thread once enhancement ends.
        LoadingDialog loadingDialog = new LoadingDialog(getHostActivity());
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; no result is returned, so the work lands in the bitmap
                // passed in.
                SmartCropper.enhance(bitmap);
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An exception from dismiss is printed and swallowed so the invalidate and
                        // the flag reset still run.
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Redraws the view so the pixels changed in place become visible.
                        previewImageView.invalidate();
                        needsRefresh = false;
                    }
                });
            }
        }).start();
    }

    /**
     * 根据滤镜位置设置当前滤镜，并显示预览图片
     */
    private void applyFilterAt(int position) {
        // Selects the filter by list index, so position must lie within 0..4.
        currentFilter = gpuFilters.get(position);
        showFilteredPreview(currentFilter);
    }

    /**
     * 显示滤镜处理的图片，若有滤镜，则显示调整好滤镜的图片。
     */
    private void showFilteredPreview(GPUImageFilter previewFilter) {
        // A fresh group is built each time: the chosen filter runs first, then the
        // brightness/contrast group if one has been received.
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(previewFilter);   //添加滤镜
        //亮度对比度调整
        if (extraFilterGroup != null) {
            filterGroup.addFilter(extraFilterGroup);
        }
        // Renders the full-size source, not the fifth-size thumbnail copy.
        Bitmap bitmap = GPUImageUtils.applyFilter(getHostActivity(), sourceBitmap, filterGroup);
        previewImageView.setImageBitmap(bitmap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initFilter(FilterEvent event) {
        // Only type 2 carries the brightness/contrast group; type 1 events, which this fragment
        // posts itself, are ignored here.
        if (event.getType() == 2) {
            extraFilterGroup = event.getFilterGroup();
            // Re-renders the current position with the new adjustment; at position 1 this applies
            // the plain placeholder filter to the raw page.
            applyFilterAt(selectedPosition);
        }
    }


    /**
     * 显示亮度对比度调节，并隐藏下一步按钮
     */
    private void showSeekBarGroup() {
        seekBarGroup.setVisibility(View.VISIBLE);
        // Makes ScanAdjustActivity hide its next button while the seek bars are shown.
        EventBus.getDefault().post(new NextEvent(false));
    }


    /**
     * 向父界面发送消息，传递当前选中的滤镜
     */
    private void postFilterEvent() {
        // Type 1 carries the selection; enabled is set only for the automatic entry, and
        // ScanAdjustActivity then ignores the group and runs SmartCropper.enhance on the final
        // image.
        FilterEvent filterEvent = new FilterEvent(1);
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        //自动滤镜
        if (filterAdapter.getSelectedPosition() == 1) {
            filterEvent.setEnabled(true);
        }
        // With no filter chosen yet, the group is posted empty.
        if (currentFilter != null) {
            filterGroup.addFilter(currentFilter);
        }
        filterEvent.setFilterGroup(filterGroup);
        EventBus.getDefault().post(filterEvent);
    }

}
