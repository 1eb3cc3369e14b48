/*
 * Shows a list of image paths as a horizontal pager that settles on one page at a time, with a row
 * of actions beneath it, and passes each action to CameraPreviewViewModel. onCreate creates the
 * binding and view model and hands the paths from the launching Intent to the view model. It then
 * sets up the title bar, the pager and the action row, and last it watches the view model's
 * loading flag to show or hide a blocking dialog. The scroll listener keeps viewModel.currentIndex
 * matched to the page in view. The action clicks and the compare touch act on that index, so the
 * view model's current page is the state the pager and the actions share.
 */
package com.gallanor.camera.scan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.Entity.IncreaseItem;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.adapter.CameraPreviewAdapter;
import com.gallanor.camera.scan.adapter.PreviewEditAdapter;
import com.gallanor.camera.scan.databinding.CamActivityCameraPreviewBinding;
import com.gallanor.camera.scan.vm.CameraPreviewViewModel;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;

public class CameraPreviewActivity extends BaseActivity {

    private static final String TAG = "CameraPreviewActivity";

    private CamActivityCameraPreviewBinding binding;

    private CameraPreviewViewModel viewModel;

    private RecyclerView recyclerView;

    private PreviewEditAdapter editAdapter;

    private ArrayList<IncreaseItem> editItems;

    private RecyclerView editRecyclerView;

    private LoadingDialog loadingDialog;

    /**
     * The list is stored under the "imagePathList" extra, which initImages reads back, so the key
     * must match on both sides.
     */
    public static Intent createIntent(Context context, ArrayList<String> imagePathList) {
        Intent intent = new Intent(context, CameraPreviewActivity.class);
        intent.putExtra("imagePathList", imagePathList);
        return intent;
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back while loading is
     * reported. It is created here, before observeLoading registers its observer, although the
     * observer also checks it for null.
     */
    private void initImages() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        ArrayList<String> imagePathList = getIntent().getStringArrayListExtra("imagePathList");
        viewModel.reloadImages(this, imagePathList);
    }

    /**
     * Position follows the order editItems is filled in initView: 0 continues scanning, 1 crops or
     * rotates, 2 edits the filter, 3 sorts pages, and 4 and 5 call convertToOffice with 0 and 1
     * (the Word and Excel items). Reordering that list without changing this switch changes what
     * each button does. With six items the default branch, which only shows the item's title, is
     * never reached.
     */
    private void onEditItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0: {
                viewModel.startCapture(this);
                break;
            }
            case 1: {
                viewModel.cropCurrentImage(this);
                break;
            }
            case 2: {
                viewModel.editCurrentImageFilter();
                break;
            }
            case 3: {
                viewModel.sortPages(this);
                break;
            }
            case 4: {
                viewModel.convertToOffice(this, 0);
                break;
            }
            case 5: {
                viewModel.convertToOffice(this, 1);
                break;
            }
            default: {
                showToast(editItems.get(position).getTitle());
                break;
            }
        }
    }

    /**
     * This gives press-and-hold comparison: ACTION_DOWN sets the crop state of the current page to
     * true, and releasing or cancelling sets it back to false. Returning true consumes the gesture
     * so the later UP and CANCEL events are delivered here; without that the state could stay
     * true.
     */
    private boolean onCompareTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                viewModel.adapter.updateCropState(viewModel.currentIndex, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                viewModel.adapter.updateCropState(viewModel.currentIndex, false);
                break;
        }
        return true;
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.scan_preview);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onBackClick));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper makes every fling settle on a single full page, which findSnapView in
        // the scroll listener relies on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) CameraPreviewActivity.this.recyclerView.getLayoutManager();
                View view = snapHelper.findSnapView(lm);
                // findSnapView returns null when there is no view to snap to, such as an empty
                // list, so both checks guard getPosition.
                if (lm != null && view != null) {
                    int pos = lm.getPosition(view);
                    // The update runs only when the page actually changes, not on every scrolled
                    // pixel. The title is one-based: position 2 of 5 images shows "3/5".
                    if (viewModel.currentIndex != pos) {
                        viewModel.currentIndex = pos;
                        LogUtils.d(TAG, "当前是第" + pos + "页");
                        binding.commonTitleBar.titleBarTitle.setText((pos + 1) + "/" + viewModel.previewImages.size());
                    }
                }
            }
        });
        // The adapter is kept on the view model, and onCompareTouch reaches it there to change the
        // crop state.
        viewModel.adapter = new CameraPreviewAdapter(R.layout.cam_layout_camera_preview_item);
        recyclerView.setAdapter(viewModel.adapter);

        editItems = new ArrayList<>();
        editItems.add(new IncreaseItem(R.mipmap.pic_default, getString(R.string.btn_scan_continue)));
        editItems.add(new IncreaseItem(R.mipmap.pic_default, getString(R.string.xh_app_image_edit_cutting_rotation)));
        editItems.add(new IncreaseItem(R.mipmap.pic_default, getString(R.string.xh_app_image_edit_filter)));
        editItems.add(new IncreaseItem(R.mipmap.pic_default, getString(R.string.xh_app_pr_sort)));
        editItems.add(new IncreaseItem(R.mipmap.pic_default, getString(R.string.to_word_title)));
        editItems.add(new IncreaseItem(R.mipmap.pic_default, getString(R.string.to_excel_title)));

        editRecyclerView = binding.rvEdit;
        editRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        editAdapter = new PreviewEditAdapter(R.layout.cam_layout_camera_preview_edit_item, editItems);
        editRecyclerView.setAdapter(editAdapter);
        editAdapter.setOnItemClickListener((adapter, view, position) -> onEditItemClick(adapter, view, position));

        binding.layoutCompared.setOnTouchListener((v, event) -> onCompareTouch(v, event));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityCameraPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CameraPreviewViewModel.class);
        initImages();
        initTitleBar();
        initView();
        observeLoading();
    }

    private void observeLoading() {
        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The isShowing checks make repeated true or false values harmless, so show or
                // dismiss is not called twice in a row.
                if (isLoading) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }
}
