/*
 * Runs the document-capture camera screen: it reads the launch entity into a shared view model,
 * builds two horizontally snapping selector lists for functions and sub-functions, sizes the
 * preview to 3:4, and forwards clicks to the view model. The activity holds almost no state of its
 * own. Choices go into LiveData fields of CameraViewModel, and the observers registered in
 * observeViewModel push them back into the mask, flash, badge, dialogs and lists. onCreate must
 * run initData before initView, because the function adapter is built from the tab list that
 * initData loads.
 */
package com.gallanor.camera.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.adapter.FunSelectorAdapter;
import com.gallanor.camera.scan.adapter.SubFunSelectorAdapter;
import com.gallanor.camera.scan.databinding.CamActivityCameraBinding;
import com.gallanor.camera.scan.utils.CameraScanUtils;
import com.gallanor.camera.scan.vm.CameraViewModel;
import com.gallanor.camera.scan.widget.CameraMaskView;
import com.gallanor.camera.scan.widget.CameraSetPopup;
import com.gallanor.camera.scan.widget.MaskView;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.entity.arguments.CameraScanEntity;
import com.gallanor.comres.plugin.camera.SubTabEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.foundation.other.transformation.GlideRoundTransform;
import com.gallanor.foundation.utils.NetWorkUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.scanres.utils.SensorController;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机页面
 */
public class CameraActivity extends BaseActivity {
    private static final String TAG = "CameraActivity";
    /**
     * View binding for the layout. It is inflated in onCreate before any other init method reads
     * it.
     */
    private CamActivityCameraBinding binding;
    /**
     * Shared state holder. Every selection, flag and image list this screen shows lives here, not
     * in activity fields.
     */
    private CameraViewModel viewModel;

    /**
     * Overlay taken from cameraView in initView; it receives the mask type, the guide-line flag
     * and the photo count.
     */
    private MaskView maskView;

    // 功能选择列表
    private RecyclerView funRecyclerView;
    private LinearLayoutManager funLayoutManager;
    private FunSelectorAdapter funAdapter;

    // 子功能列表
    private RecyclerView subFunRecyclerView;
    private LinearLayoutManager subFunLayoutManager;
    private SubFunSelectorAdapter subFunAdapter;

    /**
     * Preview widget. It is bound to this activity's lifecycle and reports captures to the view
     * model's camera listener.
     */
    private CameraMaskView cameraView;

    /**
     * Settings popup. It is created in initSetPopup, after initView, and shown anchored to the
     * camera layout.
     */
    private CameraSetPopup setPopup;

    /**
     * Obtained through getInstance, so it can outlive this activity; onDestroy clears the listener
     * set here.
     */
    private SensorController sensorController;
    private RelativeLayout cameraLayout;

    /**
     * Last sample dialog shown by showSampleDialog, kept so a second one is not opened while it is
     * still visible.
     */
    private DialogFragment dialogFragment;

    /**
     * Builds the launch intent. initData reads the same "cameraScanEntity" key back and fails if
     * it is absent; the optional "imageList" extra must be added by the caller separately.
     */
    public static Intent createIntent(Context context, CameraScanEntity scanEntity) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("cameraScanEntity", scanEntity);
        return intent;
    }

    /**
     * Loads launch arguments into the view model with postValue, so observers see these values
     * only after dispatch on the main thread.
     */
    private void initData() {
        viewModel.scanEntity = getIntent().getParcelableExtra("cameraScanEntity");
        // A locked entity also disables multi-select; locked mirrors the same flag until images
        // arrive.
        if (viewModel.scanEntity.isLockStatus()) {
            viewModel.canSelectMore.postValue(false);
        }
        viewModel.locked.postValue(viewModel.scanEntity.isLockStatus());
        // Images passed in on launch seed the list so that the badge and thumbnail show them at
        // once.
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("imageList");
        if (imageList != null) {
            viewModel.imageList.postValue(imageList);

        }

        // Must be set before initRecyclerViews, which hands this list to the function adapter.
        viewModel.tabEntities = RouterUtil.getPluginService().getCameraFunctions();

        // Starts on the tab that matches the entity's function type; onFunSelectionChanged then
        // scrolls to it and selects it.
        viewModel.selectedPosition.postValue(viewModel.findFuncPosition(viewModel.scanEntity.getFuncType()));
    }

    /**
     * Registered before initView creates the views. This works because lifecycle-bound LiveData
     * waits until the activity is started before delivering, and by then every view field is set.
     */
    private void observeViewModel() {
        viewModel.selectedPosition.observe(this, this::onFunSelectionChanged);
        viewModel.subTabs.observe(this, this::onSubFunListChanged);
        viewModel.processing.observe(this, this::onFlashChanged);
        viewModel.contourLiveData.observe(this, this::onDrawPathChanged);
        viewModel.autoCropEnabled.observe(this, this::updateGuideLine);
        viewModel.gridVisible.observe(this, this::updateGridLine);
        viewModel.maskType.observe(this, this::onMaskTypeChanged);
        viewModel.imageList.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> strings) {
                // An empty list returns the lock to the entity's own flag; any captured image
                // forces the lock on.
                if (strings.isEmpty()) {
                    viewModel.locked.postValue(viewModel.scanEntity.isLockStatus());
                } else {
                    viewModel.locked.postValue(true);
                }
                // The badge counts images already chosen before launch plus those taken here, e.g.
                // 2 selected plus 3 captured shows "5".
                binding.tvBadge.setText(String.valueOf(viewModel.scanEntity.getSelectedCount() + strings.size()));
                // Shows the newest capture, or the entity's last image when nothing has been
                // captured yet.
                String imagePath = !strings.isEmpty() ? strings.get(strings.size() - 1) : viewModel.scanEntity.getLastImagePath();

                Glide.with(CameraActivity.this)
                        .load(imagePath)
                        .transform(new GlideRoundTransform(CameraActivity.this, DisplayUtils.dp2px(CameraActivity.this, 12)))
                        .into(binding.ivSelectImage);
            }
        });

        viewModel.photoCount.observe(this, this::onIcTypeChanged);
        viewModel.noNetwork.observe(this, this::showNoNetworkDialog);
        viewModel.funcType.observe(this, this::showSampleDialog);
        viewModel.toolbarVisible.observe(this, this::onSingleQuestionChanged);
    }

    /**
     * Both lists centre the selected item. Padding of half the screen width on each side, with
     * clipping off, lets even the first and last items scroll to the middle.
     */
    private void initRecyclerViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Integer half of the screen width, e.g. 1080 px gives 540. It is also read by the view
        // model's centring helpers.
        viewModel.centerX = screenWidth / 2;

        // 功能选择列表
        funRecyclerView = binding.rvFun;
        funLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        funRecyclerView.setLayoutManager(funLayoutManager);

        funAdapter = new FunSelectorAdapter(R.layout.cam_layout_item_fun, viewModel.tabEntities);
        funRecyclerView.setAdapter(funAdapter);
        funRecyclerView.setPadding(viewModel.centerX, 0, viewModel.centerX, 0);
        funRecyclerView.setClipToPadding(false);

        // 添加居中滚动辅助
        PagerSnapHelper funSnapHelper = new PagerSnapHelper();
        // Snapping brings one item to rest under the centre after a fling.
        funSnapHelper.attachToRecyclerView(funRecyclerView);

        // 滚动监听
        funRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LogUtils.d(TAG, "onScrollStateChanged:" + newState);

                // Once motion stops, snapToCenter is called with true; while moving, the
                // onScrolled path passes false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 自动选中更新
                    viewModel.snapToCenter(funRecyclerView, funLayoutManager, true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 若程序控制滚动，不调用
                if (viewModel.scrolling) {
                    LogUtils.d(TAG, "onScrolled: 程序控制滚动中，跳过");
                    return;
                }
                LogUtils.d(TAG, "onScrolled: 用户滚动");

                // 自动选中更新
                viewModel.snapToCenter(funRecyclerView, funLayoutManager, false);
            }
        });

        // 功能项点击事件
        funAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a function always selects its first sub-function (index 0).
                onFunItemSelected(position, 0);
            }
        });

        // 子功能列表
        subFunRecyclerView = binding.rvSubFun;
        subFunLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        subFunRecyclerView.setLayoutManager(subFunLayoutManager);

        // Starts empty; its data arrives through the subTabs observer.
        subFunAdapter = new SubFunSelectorAdapter(R.layout.cam_layout_item_subfun);
        subFunRecyclerView.setAdapter(subFunAdapter);
        subFunRecyclerView.setPadding(viewModel.centerX, 0, viewModel.centerX, 0);
        subFunRecyclerView.setClipToPadding(false);

        // 添加居中滚动辅助
        PagerSnapHelper subFunSnapHelper = new PagerSnapHelper();
        subFunSnapHelper.attachToRecyclerView(subFunRecyclerView);

        // 子功能列表滚动监听
        subFunRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LogUtils.d(TAG, "Sub onScrollStateChanged:" + newState);

                // Same idle-snap rule as the function list, applied to the sub-function list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.snapToCenter(subFunRecyclerView, subFunLayoutManager, true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 若程序控制滚动，不调用
                if (viewModel.scrolling) {
                    LogUtils.d(TAG, "Sub onScrolled: 程序控制滚动中，跳过");
                    return;
                }
                LogUtils.d(TAG, "Sub onScrolled: 用户滚动");

                // 自动选中更新
                viewModel.snapToCenter(subFunRecyclerView, subFunLayoutManager, false);
            }
        });

        // 子功能项点击事件
        subFunAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Scrolls, then records the sub tab, then highlights it, so the list position, the
                // view model and the adapter agree.
                viewModel.smoothScrollToCenter(subFunRecyclerView, subFunLayoutManager, position);
                viewModel.selectSubTab(position);
                // 更新适配器显示
                subFunAdapter.setSelectedPosition(position);
            }
        });
    }

    private void initSetPopup() {
        // The popup's grid toggle drives autoCropEnabled and stores the choice so that it survives
        // relaunches.
        setPopup = new CameraSetPopup(this, new CameraSetPopup.SetListener() {
            @Override
            public void onGridToggled(boolean checked) {
                viewModel.autoCropEnabled.postValue(checked);
                MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_CAMERA_SCAN_SHOW_GRID", checked);
            }
        });
        setPopup.setPopupGravity(Gravity.CENTER);
        setPopup.setOutSideDismiss(true);
        setPopup.setBackgroundColor(this.getResources().getColor(R.color.transparent));

        // Restores the stored choice, default false, into both the popup checkbox and the view
        // model, so they start in sync.
        boolean showGrid = Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("KEY_CAMERA_SCAN_SHOW_GRID", false));
        LogUtils.w(TAG, "showGrid:" + showGrid);
        setPopup.setGridChecked(showGrid);
        viewModel.autoCropEnabled.postValue(showGrid);
    }

    /**
     * Photo counts reach the mask only in ID-card mode; in other modes they are ignored here.
     */
    private void onIcTypeChanged(Integer integer) {
        if (Boolean.TRUE.equals(viewModel.isIdCardMode.getValue())) {
            maskView.setIcType(integer);
        }
    }

    private void showNoNetworkDialog(Boolean noNetwork) {
        // After showing, the flag is reset to false, so the redelivered last value does not reopen
        // the dialog when the observer becomes active again.
        if (noNetwork) {
            new CircleDialog.Builder(this)
                    .setTitle(ApplicationKt.getContext().getString(R.string.xh_app_dialog_title_default))
                    .setText(ApplicationKt.getContext().getString(R.string.xh_app_dialog_text_rh_all_no_network))
                    .setPositive(ApplicationKt.getContext().getString(R.string.xh_app_dialog_button_ok), null)
                    .show();

            viewModel.noNetwork.postValue(false);
        }
    }

    /**
     * Shows the sample dialog once per function type. The stored flag is keyed by type, so each
     * type gets its own first-time dialog.
     */
    private void showSampleDialog(Integer sampleType) {
        LogUtils.w(TAG, "funcType:" + sampleType);

        if (!Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP)
                .decodeBoolean("KEY_CAMERA_SCAN_DIALOG_TAG_" + sampleType, false))) {
            // While an earlier sample dialog is still showing, this returns without setting the
            // flag, so the dialog can appear later.
            if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing())
                return;
            // The title and icon depend on both the function type and whether single-question mode
            // is on.
            Pair<String, Integer> differentOrders = CameraScanUtils.getDialogTitleAndIcon(this, sampleType, Boolean.TRUE.equals(viewModel.toolbarVisible.getValue()));
            dialogFragment = DialogUtils.showCameraSampleDialog(this, differentOrders.first, differentOrders.second);
            MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_CAMERA_SCAN_DIALOG_TAG_" + sampleType, true);
        }
    }

    /**
     * In single-question mode the mask and tip come from the current sub tab, if any. Otherwise
     * they fall back to mask type 1 and a fixed whole-page tip.
     */
    private void onSingleQuestionChanged(Boolean value) {
        if (value) {
            if (viewModel.currentSubTab != null) {
                viewModel.maskType.postValue(viewModel.currentSubTab.getMask());
                viewModel.tips.postValue(viewModel.currentSubTab.getTips());
            }

        } else {
            viewModel.maskType.postValue(1);
            viewModel.tips.postValue("对准整页错题，拍摄A4大小完整题目");
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);

        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onTitleBackClick);
        // Unlike showSampleDialog, the help button always shows the dialog, using the current sub
        // tab's function type, so currentSubTab must already be set.
        binding.commonTitleBar.ivHelp.setOnClickListener(new DelayedClickListener(view -> {
            Pair<String, Integer> differentOrders = CameraScanUtils.getDialogTitleAndIcon(CameraActivity.this, viewModel.currentSubTab.getFuncType(), Boolean.TRUE.equals(viewModel.toolbarVisible.getValue()));
            DialogUtils.showCameraSampleDialog(CameraActivity.this, differentOrders.first, differentOrders.second);
        }));
        binding.commonTitleBar.ivFlash.setOnClickListener(new DelayedClickListener(this::onFlashClick));
        binding.commonTitleBar.ivSet.setOnClickListener(new DelayedClickListener(this::onSetClick));
    }

    /**
     * Wires the camera, focus sensor and layout sizing, then the lists and all bottom-bar buttons.
     */
    private void initView() {
        // 相机视图
        cameraView = binding.cameraView;
        // Binding to the lifecycle lets the camera widget open and close with the activity.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(viewModel.cameraListener);

        // 蒙版视图
        maskView = cameraView.getMaskView();

        sensorController = SensorController.getInstance(this);
        sensorController.setFocusListener(new SensorController.CameraFocusListener() {
            @Override
            public void onFocusReady() {
                if (cameraView != null) {
                    // Each time the sensor reports readiness, focus is requested at the centre of
                    // the preview.
                    cameraView.startAutoFocus(cameraView.getWidth() / 2f, cameraView.getHeight() / 2f);
                }
            }
        });
        cameraLayout = binding.layoutCamera;

        // Sizes the camera box once real dimensions are known, which is not the case during
        // onCreate.
        cameraLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int maxWidth = cameraLayout.getWidth();
                int maxHeight = cameraLayout.getHeight();
                // Reserves 164 dp, the sum of the listed amounts, for the controls below the
                // preview.
                int reservedHeight = DisplayUtils.dp2px(CameraActivity.this, 49 + 48 + 24 + 32 + 11);

                int maxShowHeight = maxHeight - reservedHeight;

                int targetHeight;
                int targetWidth;

                // 先尝试以 maxWidth 为标准
                targetWidth = maxWidth;
                // Tries width-first at 3:4. For example, 1080 px wide gives 1440 px tall; with a
                // height of 2000 and a reserve of 492 px (164 dp at density 3), the limit is 1508,
                // so 1080×1440 fits.
                targetHeight = (targetWidth * 4) / 3;

                // If it is too tall, the box is fitted to height instead. With a layout height of
                // 1800, the limit is 1308, so the box becomes 981×1308.
                if (targetHeight > maxShowHeight) {
                    // 如果超了，就反过来以高度为标准
                    targetHeight = maxShowHeight;
                    targetWidth = (targetHeight * 3) / 4;
                }

                // The cast requires the camera layout's parent to be a LinearLayout.
                ViewGroup.LayoutParams layoutParams = cameraLayout.getLayoutParams();
                ((LinearLayout.LayoutParams) layoutParams).width = targetWidth;
                ((LinearLayout.LayoutParams) layoutParams).height = targetHeight;
                cameraLayout.setLayoutParams(layoutParams);

                // Removed after the first pass; setLayoutParams triggers another layout that would
                // otherwise run this again.
                cameraLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 移除监听

                // Stores the width actually used, so the view model works with the sized preview
                // rather than the full layout.
                viewModel.cameraWidth = targetWidth;
            }
        });

        // 功能选择
        initRecyclerViews();

        binding.rgPage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The rb_single choice turns multi-select on; any other choice turns it off.
                if (checkedId == R.id.rb_single) {
                    viewModel.canSelectMore.postValue(true);
                } else {
                    viewModel.canSelectMore.postValue(false);
                }
            }
        });
        binding.rgQuestion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The single-question choice turns toolbarVisible on; onSingleQuestionChanged then
                // switches the mask and tip.
                if (checkedId == R.id.rb_single_question) {
                    viewModel.toolbarVisible.postValue(true);
                } else {
                    viewModel.toolbarVisible.postValue(false);
                }
            }
        });
        // 功能选择展开
        binding.ivFun.setOnClickListener(new DelayedClickListener(this::onFunClick));

        // 文档
        binding.ivDoc.setOnClickListener(new DelayedClickListener(this::onDocClick));

        // 相册
        binding.ivAlbum.setOnClickListener(new DelayedClickListener(this::onAlbumClick));

        // 选中图片
        binding.flSelectImage.setOnClickListener(new DelayedClickListener(this::onSelectImageClick));

        // 拍照
        binding.ivTakePicture.setOnClickListener(new DelayedClickListener(this::onTakePictureClick, 1000));

        // 返回按钮
        binding.ivReturn.setOnClickListener(new DelayedClickListener(this::onReturnClick));
    }

    /**
     * Replaces the sub-list data. When the current tab has sub items, it also scrolls to the
     * current sub tab and highlights it.
     */
    private void onSubFunListChanged(List<SubTabEntity> subTabs) {
        subFunAdapter.setNewInstance(subTabs);
        // 检查当前是否有子选项
        if (viewModel.currentTab.getHasSubItem() == 1) {
            viewModel.smoothScrollToCenter(subFunRecyclerView, subFunLayoutManager, subTabs.indexOf(viewModel.currentSubTab));
            subFunAdapter.setSelectedPosition(subTabs.indexOf(viewModel.currentSubTab));
        }
    }

    /**
     * The processing flag drives the torch: true keeps the light on continuously, false turns it
     * off, and the title icon mirrors the state.
     */
    private void onFlashChanged(Boolean processing) {
        binding.commonTitleBar.ivFlash.setSelected(processing);
        cameraView.setFlash(processing ? Flash.TORCH : Flash.OFF);
    }

    /**
     * Draws the contour path from the view model onto the preview's drawing overlay.
     */
    private void onDrawPathChanged(Path pathList) {
        cameraView.getDrawView().setPath(pathList);
    }

    /**
     * The guide line shows only when both autoCropEnabled and gridVisible are true. This observer
     * and updateGridLine each combine their new value with the other's current one, so the result
     * is the same whichever changes last.
     */
    private void updateGuideLine(Boolean enabled) {
        maskView.setShowGuideLine(Boolean.TRUE.equals(viewModel.gridVisible.getValue()) && enabled);
    }

    private void updateGridLine(Boolean enabled) {
        maskView.setShowGuideLine(Boolean.TRUE.equals(viewModel.autoCropEnabled.getValue()) && enabled);
    }

    private void onMaskTypeChanged(Integer maskType) {
        maskView.setMaskType(maskType);
    }

    /**
     * The pair holds the tab index and the sub-tab index.
     */
    private void onFunSelectionChanged(Pair<Integer, Integer> selectedPosition) {
        onFunItemSelected(selectedPosition.first, selectedPosition.second);

    }

    private void onTakePictureClick(View v) {
        // Requires both the view model's opened flag and the widget's own state, and only logs if
        // either is false.
        if (viewModel.cameraOpened && cameraView != null && cameraView.isOpened()) {
            // 检查当前的数量是否已经超过了能够选中的数量
            if (viewModel.canTakeMorePhotos(viewModel.imageList.getValue().size())) {
                // 判断当前是否有网络
                if (!NetWorkUtils.isNetworkAvailable(ApplicationKt.getContext())) {
                    viewModel.noNetwork.postValue(true);
                } else {
                    // The captured image is delivered to the camera listener added from the view
                    // model in initView.
                    cameraView.takePicture();
                }
            }
        } else {
            LogUtils.e(TAG, "mIsCameraReady:" + viewModel.cameraOpened + "mCameraMaskView:" + (cameraView != null && cameraView.isOpened()));
        }
    }

    /**
     * Clearing the list lets the imageList observer restore the lock and badge; in ID-card mode
     * the mask's photo count also returns to 0.
     */
    private void onClearImagesConfirmed(View v) {
        viewModel.imageList.postValue(new ArrayList<>());
        if (Boolean.TRUE.equals(viewModel.isIdCardMode.getValue())) {
            viewModel.photoCount.postValue(0);
        }
    }

    /**
     * Centres the tab, records it in the view model along with the sub position, then highlights
     * it.
     */
    private void onFunItemSelected(int position, int subPosition) {
        viewModel.smoothScrollToCenter(funRecyclerView, funLayoutManager, position);
        viewModel.selectTab(position, subPosition);
        // 更新适配器显示
        funAdapter.setSelectedPosition(position);
    }

    @Override
    public void onBackPressed() {
        // With captured images, back asks for confirmation. Confirming only clears the list, so
        // the activity stays open until back is pressed again with an empty list.
        if (viewModel.imageList.getValue().size() > 0) {
            new CircleDialog.Builder(CameraActivity.this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_rh_captured_page_exit))
                    .setNegative(getString(R.string.button_confirm), this::onClearImagesConfirmed)
                    .setPositive(getString(R.string.scan_cacel), null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the view model, because the binding needs both the lifecycle
        // owner and the view model attached.
        binding = CamActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setVm(viewModel);

        // Init order matters: data first for the tab list, observers before views as explained
        // above, and the popup last.
        initData();

        initTitleBar();

        // 初始化监听
        observeViewModel();

        initView();

        // 设置弹窗
        initSetPopup();


    }

    @Override
    protected void onDestroy() {
        // Because the controller is shared, the listener is cleared so it no longer calls into
        // this destroyed activity.
        if (sensorController != null) {
            sensorController.setFocusListener(null);
        }
        super.onDestroy();
    }

    /**
     * Routed through onBackPressed so the discard confirmation also applies to the title-bar back
     * button.
     */
    private void onTitleBackClick(View v) {
        onBackPressed();
    }

    private void onFlashClick(View v) {
        // Toggles the flag that onFlashChanged turns into torch on or off.
        viewModel.processing.postValue(!viewModel.processing.getValue());
    }

    private void onSetClick(View v) {
        // The popup is anchored to the camera layout and, from initSetPopup, appears centred.
        setPopup.showPopupWindow(binding.layoutCamera);
    }

    private void onFunClick(View v) {
        viewModel.openAllFunctions();
    }

    private void onDocClick(View v) {
        viewModel.importDocument(this);
    }

    private void onAlbumClick(View v) {
        viewModel.pickPhotos(this);
    }

    private void onSelectImageClick(View v) {
        // Hands the current capture list to the view model when the thumbnail is tapped.
        viewModel.onImagesSelected(viewModel.imageList.getValue());
    }

    /**
     * Same path as the title back button, so unsaved captures prompt for confirmation.
     */
    private void onReturnClick(View v) {
        onBackPressed();
    }

}
