/*
 * Shows the scan settings screen and starts scans. Two view models work together. ScanSetViewModel
 * is scoped to this fragment; it holds resolution, color mode and scan area and supplies their
 * labels through LiveData. The activity-scoped scan model (local for source type 2, IoT for 1 or
 * 3) runs the scan. Only in mode 4 can the user open the three setting dialogs; other modes show
 * them read-only. The hint text, thumbnail and page count are rebuilt from IdCardScanController
 * whenever the fragment resumes, is shown again, or gets a refresh event on LiveDataBus.
 */
package com.gallanor.idcardscan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.iot.params.ScanParamsEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.idcardscan.BaseFragment;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.idcardscan.R;
import com.gallanor.idcardscan.activity.ScanPreviewActivity;
import com.gallanor.idcardscan.databinding.IdcardscanFragmentScanSetBinding;
import com.gallanor.idcardscan.vm.IdCardScanViewModel;
import com.gallanor.idcardscan.vm.IotIdCardScanViewModel;
import com.gallanor.idcardscan.vm.LocalIdCardScanViewModel;
import com.gallanor.idcardscan.vm.ScanSetViewModel;
import com.gallanor.log.LogUtils;

import java.util.List;

/**
 * 配置页面
 */
public class ScanSetFragment extends BaseFragment {

    private static final String TAG = "ScanSetFragment";

    private IdcardscanFragmentScanSetBinding binding;

    /**
     * Activity-scoped, so it is the same instance the scanning and failed screens use; its
     * concrete type follows the source type checked in onCreateView.
     */
    private IdCardScanViewModel idCardScanViewModel;

    // 配置模型
    private ScanSetViewModel scanSetViewModel;

    /**
     * These three fields cache binding views so refreshScanUi can reach the thumbnail, its
     * backdrop and the count label directly.
     */
    private ImageView scannedFilesImage;

    private ImageView scannedFilesBackImage;

    private TextView scannedFilesSizeText;

    /**
     * Label LiveData from the settings model drive the three text rows, tied to the view lifecycle
     * so updates stop when the view is destroyed.
     */
    private void initObserve(){
        scanSetViewModel.resolutionName.observe(getViewLifecycleOwner(), this::updateResolutionText);
        scanSetViewModel.colorModeName.observe(getViewLifecycleOwner(), this::updateColorModeText);
        scanSetViewModel.areaName.observe(getViewLifecycleOwner(),this::updateScanArea);


        // Any value posted on this event reruns refreshScanUi; the integer is cast but not read.
        LiveDataBus.INSTANCE.with("EVENT_REFRESH_IDCARD_SCAN_UI")
                .observeStick(getViewLifecycleOwner(), value -> onRefreshUiEvent((Integer) value), true);
        // Unlike the other observers, this one is bound to the fragment itself rather than its
        // view lifecycle, so it follows the fragment's lifecycle; each status is stored on the
        // shared scan model.
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW")
                .observeStick(this, entity -> onPrinterStatusChanged((PrinterStatusHTEntity) entity), true);


    }
    private void initView() {
        scannedFilesImage = binding.ivScannedFiles;
        scannedFilesBackImage = binding.ivScannedFilesBack;
        scannedFilesSizeText = binding.tvScannedFilesSize;
        // 扫描区域功能
        if(IdCardScanController.getInstance().getMode() == 4){
            binding.scanAreaImageview.setVisibility(View.GONE);
            binding.scanAreaScanAreaView.setVisibility(View.VISIBLE);

            binding.resolutionRightArrow.setVisibility(View.VISIBLE);
            binding.colorRightArrow.setVisibility(View.VISIBLE);
            binding.scanAreaRightArrow.setVisibility(View.VISIBLE);

            binding.sacnnerSettingLayout.setEnabled(true);
            binding.layoutResolutionType.setEnabled(true);
            binding.layoutColorMode.setEnabled(true);
            binding.layoutScanArea.setEnabled(true);
            binding.layoutResolutionType.setOnClickListener(new DelayedClickListener(this::onResolutionClick));
            binding.layoutColorMode.setOnClickListener(new DelayedClickListener(this::onColorModeClick));
            binding.layoutScanArea.setOnClickListener(new DelayedClickListener(this::onScanAreaClick));

        }else {
            binding.scanAreaImageview.setVisibility(View.VISIBLE);
            binding.scanAreaScanAreaView.setVisibility(View.GONE);

            binding.resolutionRightArrow.setVisibility(View.GONE);
            binding.colorRightArrow.setVisibility(View.GONE);
            binding.scanAreaRightArrow.setVisibility(View.GONE);

            binding.sacnnerSettingLayout.setEnabled(false);
            binding.layoutResolutionType.setEnabled(false);
            binding.layoutColorMode.setEnabled(false);
            binding.layoutScanArea.setEnabled(false);

        }

        // The thumbnail opens the preview screen; it is visible only once refreshScanUi finds
        // preview images.
        scannedFilesImage.setOnClickListener(new DelayedClickListener(this::onScannedFilesClick));

        // 开始扫描
        binding.ivStartScan.setOnClickListener(new DelayedClickListener((this::onStartScanClick)));
    }

    /**
     * The pair's second value is the label; its first value is passed as the paper size to the
     * area view, which only mode 4 shows.
     */
    private void updateScanArea(Pair<Integer,String> data){
        binding.tvScanArea.setText(data.second);
        //设置扫描区域
        if(IdCardScanController.getInstance().getMode() == 4){
            binding.scanAreaScanAreaView.setPaperSize(data.first);
        }
    }
    /**
     * 开始扫描
     */
    private void onStartScanClick(View view) {
        //非身份证模式下限制扫描页数
        if (IdCardScanController.getInstance().getMode() != 0
                && IdCardScanController.getInstance().getPreviewImages().size() >= 50) {
            String hintInfo = getString(R.string.xh_app_toast_scanner_scan_page_upper_limit, 50);
            GallanorToast.toast(hintInfo);
            return;
        }

        // The cast matches the model chosen in onCreateView for the same source type. The local
        // scan takes the activity and the settings model's scan ticket; the IoT scan takes its
        // ScanParamsEntity. Other source types start nothing.
        if(IdCardScanController.getInstance().getSourceType() == 2){
            ((LocalIdCardScanViewModel)idCardScanViewModel).startScan(requireActivity(), scanSetViewModel.getScanTicket());
        } else if (IdCardScanController.getInstance().getSourceType() == 1 ||IdCardScanController.getInstance().getSourceType() == 3){
            ScanParamsEntity scanParams2 = scanSetViewModel.getScanParams2();
            ((IotIdCardScanViewModel)idCardScanViewModel).startScan(scanParams2);
        }


    }

    /**
     * 刷新扫描UI
     */
    private void refreshScanUi() {

        // Mode 0 picks the text by step: steps 1 and 3 show the first prompt, steps 2 and 4 the
        // second, and any other step leaves the text as it was. The thumbnail views are not
        // touched in this mode.
        if (IdCardScanController.getInstance().getMode() == 0) {
            if (IdCardScanController.getInstance().getStep() == 1) {
                binding.scanTextview.setText(R.string.IC_scan1_txt);
            } else if (IdCardScanController.getInstance().getStep() == 2) {
                binding.scanTextview.setText(R.string.IC_scan2_txt);
            } else if (IdCardScanController.getInstance().getStep() == 3) {
                binding.scanTextview.setText(R.string.IC_scan1_txt);
            } else if (IdCardScanController.getInstance().getStep() == 4) {
                binding.scanTextview.setText(R.string.IC_scan2_txt);
            }
        } else {
            // Modes 1, 2 and 3 each have their own tip; any other non-zero mode, including 4, uses
            // the general tip.
            if(IdCardScanController.getInstance().getMode() == 1){
                binding.scanTextview.setText(R.string.idcard_type_household_registration_book_tip);
            }else if(IdCardScanController.getInstance().getMode() == 2){
                binding.scanTextview.setText(R.string.idcard_type_passport_tip);
            }else if(IdCardScanController.getInstance().getMode() == 3){
                binding.scanTextview.setText(R.string.idcard_type_other_tip);
            }else {
                binding.scanTextview.setText(R.string.scan_tips_new);
            }

            List<PreviewImageBean> previewImages = IdCardScanController.getInstance().getPreviewImages();
            // The newest image is the last in the list. With three images, the third one's edited
            // path is loaded as a circle and the count label reads 3. An empty list hides all
            // three views.
            if (previewImages.isEmpty()) {
                scannedFilesImage.setVisibility(View.GONE);
                scannedFilesBackImage.setVisibility(View.GONE);
                scannedFilesSizeText.setVisibility(View.GONE);
            } else {
                scannedFilesImage.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(previewImages.get(previewImages.size() - 1).getEditImagePath())
                        .transform(new CircleCrop())
                        .into(scannedFilesImage);
                scannedFilesBackImage.setVisibility(View.VISIBLE);
                scannedFilesSizeText.setVisibility(View.VISIBLE);
                scannedFilesSizeText.setText(String.valueOf(previewImages.size()));
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IdcardscanFragmentScanSetBinding.inflate(inflater);

        // Scoped to the fragment, so these settings live and die with this screen; loadScanParams
        // fills them from the activity before any observer attaches in onViewCreated.
        scanSetViewModel = new ViewModelProvider(this).get(ScanSetViewModel.class);
        scanSetViewModel.loadScanParams(requireActivity());
        if(IdCardScanController.getInstance().getSourceType() == 1 || IdCardScanController.getInstance().getSourceType() == 3){
            idCardScanViewModel = new ViewModelProvider(requireActivity()).get(IotIdCardScanViewModel.class);
        }else if(IdCardScanController.getInstance().getSourceType() == 2){
            idCardScanViewModel = new ViewModelProvider(requireActivity()).get(LocalIdCardScanViewModel.class);
        }else {
            LogUtils.e("错误 IdCardScanController.getInstance().getSourceType() = " + IdCardScanController.getInstance().getSourceType());
        }

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment can be hidden and shown instead of recreated, so the UI is refreshed here
        // as well as in onResume.
        if (!hidden) {
            refreshScanUi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshScanUi();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use the binding inflated in onCreateView.
        initObserve();
        initView();
    }



    //分辨率更新
    private void updateResolutionText(String name){
        binding.tvResolutionType.setText(name);
    }
    //色彩模式
    private void updateColorModeText(String name){
        binding.tvColorMode.setText(name);
    }

    /**
     * 刷新扫描页面
     */
    private void onRefreshUiEvent(Integer value) {
        refreshScanUi();
    }

    /**
     * 打印机状态变化
     */
    private void onPrinterStatusChanged(PrinterStatusHTEntity printerStatusHTEntity) {
        // Only the latest status is kept, overwriting the previous one.
        idCardScanViewModel.printerStatusHTEntity = printerStatusHTEntity;
    }

    /**
     * 分辨率
     */
    private void onResolutionClick(View view) {
        scanSetViewModel.showResolutionDialog();
    }

    /**
     * 色彩模式
     */
    private void onColorModeClick(View view){
        scanSetViewModel.showColorModeDialog();
    }

    /**
     * 扫描区域
     */
    private void onScanAreaClick(View view){
        scanSetViewModel.showAreaDialog();
    }



    /**
     * 查看扫描文件
     */
    private void onScannedFilesClick(View view) {
        // Starts ScanPreviewActivity with no extras attached.
        Intent intent = new Intent(requireActivity(), ScanPreviewActivity.class);
        requireActivity().startActivity(intent);
    }


}
