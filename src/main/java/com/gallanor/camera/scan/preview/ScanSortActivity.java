/*
 * Lets the user reorder scanned pages by dragging them in a three-column grid. The page list
 * arrives as a parcelable extra and is handed to ScanSortAdapter. An ItemTouchHelper built on
 * SortItemTouchCallback drives the adapter's moves, which swap entries in that list. On back, the
 * same list is put into a RESULT_OK result under the key it came in with, so the caller receives
 * the new order. A one-time tip banner is hidden for good once closed, which is remembered in
 * shared preferences.
 */
package com.gallanor.camera.scan.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.Entity.PreviewImageBean;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.databinding.CamActivityScanSortBinding;
import com.gallanor.camera.scan.preview.adapter.ScanSortAdapter;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.scan_printer.common.adapter.SortItemTouchCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ScanSortActivity extends BaseActivity {
    private CamActivityScanSortBinding binding;
    private SharedPreferencesHelper preferencesHelper;
    private RecyclerView recyclerView;
    private ArrayList<PreviewImageBean> imageList;
    private ScanSortAdapter adapter;

    /**
     * PreviewImageBean must be Parcelable for putParcelableArrayListExtra; loadImageList reads it
     * back under the same "imageList" key.
     */
    public static Intent createIntent(Context context, ArrayList<PreviewImageBean> imageList){
        Intent intent = new Intent(context, ScanSortActivity.class);
        intent.putParcelableArrayListExtra("imageList", imageList);
        return intent;
    }

    private void loadImageList() {
        imageList = getIntent().getParcelableArrayListExtra("imageList");
    }

    /**
     * The back arrow calls onBackClick, so the reordered list is returned the same way as with the
     * system back key.
     */
    private void initTitleBar() {
        setImmersionBar(binding.includeTitleBar.titleBar);
        binding.includeTitleBar.titleBarTitle.setText(R.string.set_quality_order);
        binding.includeTitleBar.titleBarReturn.setOnClickListener(view -> onBackClick(view));
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Storing false under the tip key makes initView hide the banner on every later launch, and
     * the banner is also hidden right away.
     */
    @SensorsDataInstrumented
    private void onTipsClick(View view) {
        preferencesHelper.put("share_preferences_is_cam_scan_sort_tips", false);
        binding.layoutTips.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initView() {
        // The key defaults to true, so the tip shows on each visit until the user closes it once.
        Boolean isFirst = (Boolean)preferencesHelper.get("share_preferences_is_cam_scan_sort_tips", true);
        if(isFirst)
            binding.layoutTips.setVisibility(View.VISIBLE);
        else
            binding.layoutTips.setVisibility(View.GONE);
        binding.closeTips.setOnClickListener(new DelayedClickListener(view -> onTipsClick(view)));
        recyclerView = binding.rvSort;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ScanSortAdapter(R.layout.scan_item_sort, imageList);
        recyclerView.setAdapter(adapter);
        // The callback receives the adapter, which implements ItemTouchStatus, so each drag step
        // reaches ScanSortAdapter.onItemMove and each drag end reaches onItemClear.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SortItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * setResult has to run before super.onBackPressed finishes the activity, or the caller would
     * not get the list. A result is sent on every back, whether or not the order changed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("imageList", imageList);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CamActivityScanSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        loadImageList();
        initTitleBar();
        initView();
    }
}
