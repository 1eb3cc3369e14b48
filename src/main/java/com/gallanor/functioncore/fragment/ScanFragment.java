/*
 * Shows a two-column grid of four card types plus a document-scan entry, and turns each tap into
 * an ID-scan request on the routed scan service. The request carries a scan code and, for some
 * device models, a host name. onViewCreated calls initData first, which reads the current device,
 * sets the service's print-preview and back-home handlers, and fills the item list that the
 * adapter then displays. startDocumentScan sets those handlers again before opening its scan, so
 * the service keeps whichever handlers were set last. All handlers send results to the print
 * preview service, or return to the function core screen.
 */
package com.gallanor.functioncore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PrintPreviewService;
import com.gallanor.common_config.service.xiaomi.IdcardScanService;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.CardType;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.functioncore.R;
import com.gallanor.functioncore.adapter.ScanAdapter;
import com.gallanor.functioncore.entity.IdPhotobean;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public class ScanFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ScanFragment";
    private MiDeviceEntity device;
    /**
     * Shared by reference with the adapter, so list order defines item positions: IDCARD,
     * RESIDENCE, PASSPORT, OTHER at positions 0 to 3.
     */
    private final List<IdPhotobean> photoBeans = new ArrayList<>();
    private IdcardScanService idCardScanService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null instead of the container means the root's XML layout params are not
        // resolved against a parent here.
        return inflater.inflate(R.layout.fragment_scan, null);
    }

    /**
     * Captures the current device once, so the model checks in the scan methods use this snapshot
     * rather than a fresh lookup.
     */
    private void initData() {
        device = ModuleConfig.getCurrentDevice();
        idCardScanService = RouterUtil.getIdCardScanService();
        // Method references fit the service's Kotlin function types; each handler returns null as
        // its Unit result.
        idCardScanService.setPrintResponse(ScanFragment::showPreviewFromInit);
        idCardScanService.setBackHomeResponse(ScanFragment::backToFunctionCoreFromInit);
        // Clearing first keeps a repeated call from appending a second set of four items.
        photoBeans.clear();
        photoBeans.add(new IdPhotobean(CardType.IDCARD, getString(R.string.function_core_scan_idcard_title), "", R.mipmap.fun_idcard));
        photoBeans.add(new IdPhotobean(CardType.RESIDENCE, getString(R.string.function_core_scan_residence_title), "", R.mipmap.fun_residence));
        photoBeans.add(new IdPhotobean(CardType.PASSPORT, getString(R.string.function_core_scan_passport_title), "", R.mipmap.fun_passport));
        photoBeans.add(new IdPhotobean(CardType.OTHER, getString(R.string.function_core_scan_other_title), "", R.mipmap.fun_scan_other));
    }

    /**
     * Needs a device: with none it shows the no-printer dialog and returns. Otherwise it picks the
     * host name by model and requests scan code 4, which differs from the codes 0 to 3 used by the
     * card items.
     */
    private void startDocumentScan(){
        if (device == null) {
            DialogUtils.showNoPrinterUseScanner(requireActivity());
            return;
        }
        // ROSEMARY, LAGER and APRICOT pass an empty host name, and GINGER passes its device's host
        // name. Any other model gets the no-scanner dialog, so for example an unlisted model never
        // reaches openIdScanScan.
        if (device.getDeviceModel().equals(DeviceType.ROSEMARY.getModel()) || device.getDeviceModel().equals(DeviceType.LAGER.getModel()) || device.getDeviceModel().equals(DeviceType.APRICOT.getModel())) {
            IdcardScanService idcardScanService = RouterUtil.getIdCardScanService();
            idcardScanService.setBackHomeResponse(ScanFragment::backToFunctionCoreFromScan);
            idcardScanService.setPrintResponse(ScanFragment::showPreviewFromScan);
            IdcardScanService idCardScanService = RouterUtil.getIdCardScanService();
            // The IoT type comes from a fresh ModuleConfig lookup, not from the device field.
            idCardScanService.openIdScanScan(requireContext(), "", 4, Objects.requireNonNull(ModuleConfig.getCurrentDevice()).getIotType());
        } else if (device.getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            IdcardScanService idcardScanService = RouterUtil.getIdCardScanService();
            idcardScanService.setBackHomeResponse(ScanFragment::backToFunctionCoreFromGinger);
            idcardScanService.setPrintResponse(ScanFragment::showPreviewFromGinger);
            IdcardScanService idCardScanService = RouterUtil.getIdCardScanService();
            idCardScanService.openIdScanScan(requireContext(), device.getGallanorDevice().getHostName(), 4, Objects.requireNonNull(ModuleConfig.getCurrentDevice()).getIotType());
        } else{
            DialogUtils.showScannerNoScanner(requireActivity());
        }
    }

    /**
     * Forwards the finished scan result unchanged to the print preview service.
     */
    private static Unit showPreviewFromScan(DocModuleResultEntity entity) {
        RouterUtil.getPrintPreviewService().showDocPreview(entity);
        return null;
    }

    /**
     * The context argument is unused. If the function core service cannot be routed, it logs an
     * error instead of navigating.
     */
    private static Unit backToFunctionCoreFromScan(Context context) {
        if (RouterUtil.getFunctionCoreService() != null) {
            RouterUtil.getFunctionCoreService().back2FunctionCore();
        } else {
            LogUtils.e(TAG, "RouterUtil.getFunctionCoreService() == null");
        }
        return null;
    }

    /**
     * Forwards the result to print preview, like the other preview handlers.
     */
    private static Unit showPreviewFromGinger(DocModuleResultEntity entity) {
        RouterUtil.getPrintPreviewService().showDocPreview(entity);
        return null;
    }

    /**
     * Returns to the function core screen, or logs when that service is absent.
     */
    private static Unit backToFunctionCoreFromGinger(Context context) {
        if (RouterUtil.getFunctionCoreService() != null) {
            RouterUtil.getFunctionCoreService().back2FunctionCore();
        } else {
            LogUtils.e(TAG, "RouterUtil.getFunctionCoreService() == null");
        }
        return null;
    }

    /**
     * Set in initData; forwards the result to print preview.
     */
    private static Unit showPreviewFromInit(DocModuleResultEntity entity) {
        RouterUtil.getPrintPreviewService().showDocPreview(entity);
        return null;
    }

    /**
     * Set in initData; navigates back, or logs when the function core service is absent.
     */
    private static Unit backToFunctionCoreFromInit(Context context) {
        if (RouterUtil.getFunctionCoreService() != null) {
            RouterUtil.getFunctionCoreService().back2FunctionCore();
        } else {
            LogUtils.e(TAG, "RouterUtil.getFunctionCoreService() == null");
        }
        return null;
    }

    /**
     * Maps the tapped item's card type to a scan code: IDCARD 0, RESIDENCE 1, PASSPORT 2, OTHER 3.
     * Tapping position 2 reads PASSPORT and calls startIdScan(2), and any other type does nothing.
     */
    private void onCardItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (photoBeans.get(position).getCardType() == CardType.IDCARD) {
            startIdScan(0);
        } else if (photoBeans.get(position).getCardType() == CardType.RESIDENCE) {
            startIdScan(1);
        } else if (photoBeans.get(position).getCardType() == CardType.PASSPORT) {
            startIdScan(2);
        }else if (photoBeans.get(position).getCardType() == CardType.OTHER){
            startIdScan(3);
        }
    }

    /**
     * Same device checks and host names as startDocumentScan. The handlers used are those last
     * set on the service.
     */
    private void startIdScan(int scanType){
        if (device == null) {
            DialogUtils.showNoPrinterUseScanner(requireActivity());
            return;
        }
        if (device.getDeviceModel().equals(DeviceType.ROSEMARY.getModel()) || device.getDeviceModel().equals(DeviceType.LAGER.getModel()) || device.getDeviceModel().equals(DeviceType.APRICOT.getModel())) {
            // Uses the service instance stored by initData, so initData must run before any card
            // tap.
            idCardScanService.openIdScanScan(requireContext(), "", scanType, Objects.requireNonNull(ModuleConfig.getCurrentDevice()).getIotType());
        } else if (device.getDeviceModel().equals(DeviceType.GINGER.getModel())){
            idCardScanService.openIdScanScan(requireContext(), device.getGallanorDevice().getHostName(), scanType, Objects.requireNonNull(ModuleConfig.getCurrentDevice()).getIotType());
        }else{
            DialogUtils.showScannerNoScanner(requireActivity());
        }
    }
    @Override
    public void onClick(View view) {
        // Only the document-scan layout is handled; clicks from any other view id are ignored.
        int i = view.getId();
        if (i == R.id.document_scan_layout) {
            startDocumentScan();
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the adapter is built so photoBeans, device and the service are ready
        // when the grid shows and is tapped.
        initData();
        LoadingDialog loadingDialog = new LoadingDialog(requireActivity());
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        LinearLayout documentScanLayout = view.findViewById(R.id.document_scan_layout);
        documentScanLayout.setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.card_type_list);
        BaseQuickAdapter photoEditAdapter = new ScanAdapter(R.layout.scan_item, photoBeans);
        // Two columns, so the four card items fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(photoEditAdapter);
        photoEditAdapter.setOnItemClickListener((adapter, view1, position) -> onCardItemClick(adapter, view1, position));
    }

}
