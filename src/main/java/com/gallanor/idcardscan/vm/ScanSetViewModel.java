/*
 * Loads the scan options this device offers for resolution, color mode and scan area from the
 * plugin service, lets the user change them in picker dialogs, and builds scan parameters from the
 * confirmed choices. Each group keeps parallel lists (display names, values, and for areas also
 * codes and pixel rectangles) plus a committed index and a pending index. Each dialog copies the
 * committed index into the pending one, scrolling updates the pending index, and confirm commits
 * it and posts the new label. loadScanParams must run first, because it sets the activity the
 * dialogs need and fills the lists; the two builder methods assume every list it fills is
 * non-empty.
 */
package com.gallanor.idcardscan.vm;

import android.graphics.Rect;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.widget.ScrollChoice;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.iot.params.ScanParamsEntity;
import com.gallanor.comres.plugin.model.DynamicSecondListModel;
import com.gallanor.comres.plugin.model.ScanParameterModel;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.idcardscan.R;
import com.gallanor.log.LogUtils;
import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ScanTicket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScanSetViewModel extends BaseViewModel {
    private final static String TAG = "ScanSetViewModel";

    /**
     * -------------------------分辨率------------------------------
     */
    private int resolutionIndex;
    /**
     * The row scrolled to in the open resolution dialog; it becomes resolutionIndex only on
     * confirm.
     */
    private int pendingResolutionIndex = 0;
    /**
     * Parallel to resolutions: the name at index i describes the resolution at index i.
     */
    private List<String> resolutionNames;
    private List<Resolution> resolutions;
    /**
     * Label for the committed resolution; nothing is posted until loadScanParams finds at least
     * one entry.
     */
    public MutableLiveData<String> resolutionName;

    /**
     * -------------------------色彩模式----------------------------
     */
    private int colorModeIndex;
    private int pendingColorModeIndex = 0;
    private List<String> colorModeNames;
    /**
     * Raw color values as the plugin supplies them, in the same order as colorModeNames.
     */
    private List<Integer> colorModes;
    public MutableLiveData<String> colorModeName;

    /**
     * -------------------------扫描区域----------------------------
     */
    private int areaIndex;
    private int pendingAreaIndex = 0;
    private List<String> areaNames;
    /**
     * Raw size codes from the plugin; areas holds the rectangle that getScanAreaRect gives for
     * each code, at the same index.
     */
    private List<Integer> areaCodes;
    private List<Rect> areas;
    /**
     * Posts the code together with its name, so an observer gets both from one update.
     */
    public MutableLiveData<Pair<Integer, String>> areaName;

    /**
     * Set by loadScanParams; the dialogs use it for their builder and strings.
     */
    private FragmentActivity activity;

    /**
     * All indices start at 0 and all lists start empty until loadScanParams fills them. The
     * LiveData objects start with no value, so observers receive nothing until a label is posted.
     */
    public ScanSetViewModel() {
        resolutionIndex = 0;
        resolutionNames = new ArrayList<>();
        resolutions = new ArrayList<>();
        resolutionName = new MutableLiveData<>();

        colorModeIndex = 0;
        colorModeNames = new ArrayList<>();
        colorModes = new ArrayList<>();
        colorModeName = new MutableLiveData<>();

        areaIndex = 0;
        areaNames = new ArrayList<>();
        areaCodes = new ArrayList<>();
        areas = new ArrayList<>();
        areaName = new MutableLiveData<>();


    }

    /**
     * Maps a size code to a pixel rectangle at the origin; for example, 1005 gives 1748 by 2480.
     * Any code not listed falls back to the same rectangle as 1007.
     */
    private Rect getScanAreaRect(int scanSize) {
        // 获取对应Size下的宽高
        Rect rect;
        switch (scanSize) {
            case 1007:
                rect = new Rect(0, 0, 2480, 3507);
                break;
            case 1005:
                rect = new Rect(0, 0, 1748, 2480);
                break;
            case 2004:
                rect = new Rect(0, 0, 1200, 1800);
                break;
            case 3005:
                rect = new Rect(0, 0, 2149, 3035);
                break;
            case 2009:
                rect = new Rect(0, 0, 1500, 2100);
                break;
            default:
                rect = new Rect(0, 0, 2480, 3507);
                break;
        }
        return rect;
    }

    /**
     * Builds parameters for the current user from the committed indices. Width and height come
     * from the area rectangle, for example 2480 and 3507 for code 1007.
     */
    public ScanParamsEntity getScanParams2() {
        ScanParamsEntity scanParamsEntity = new ScanParamsEntity(ModuleConfig.getUid());
        scanParamsEntity.setxResolution(resolutions.get(this.resolutionIndex).getHorizontal());
        scanParamsEntity.setyResolution(resolutions.get(this.resolutionIndex).getVertical());
        scanParamsEntity.setScanColorMode((int) colorModes.get(this.colorModeIndex));
        scanParamsEntity.setWidth(areas.get(this.areaIndex).width());
        scanParamsEntity.setHeight(areas.get(this.areaIndex).height());
        LogUtils.e(TAG, "扫描创建 scanParamsEntity = " + scanParamsEntity);
        return scanParamsEntity;
    }

    /**
     * Created once and reused, so every earlier reference returned by getScanTicket changes when
     * it is called again.
     */
    private ScanTicket scanTicket;

    public ScanTicket getScanTicket() {
        if (scanTicket == null) {
            scanTicket = new ScanTicket("Custom", 0, null);
        }
        // Each call overwrites all three settings from the committed indices, so the ticket always
        // carries the latest confirmed choices.
        scanTicket.set("color", colorModes.get(this.colorModeIndex));
        scanTicket.set("resolution", resolutions.get(this.resolutionIndex));
        scanTicket.set("areas", Collections.singletonList(areas.get(this.areaIndex)));
        return scanTicket;
    }

    /**
     * Picks the plugin source by mode: modes 0 to 3 use the ID-card parameters, mode 4 uses the
     * document parameters, and any other mode leaves the model null. Both lookups also need a
     * plugin service and a device model. Entries are appended without clearing, so a second call
     * duplicates them. When several entries are flagged as default, the last one wins; when none
     * is, the index stays where it was.
     */
    public void loadScanParams(FragmentActivity activity) {
        this.activity = activity;
        ScanParameterModel scanParameterModel = null;

        // modes 0 to 3 are certificate scans, mode 4 is document scan
        if (IdCardScanController.getInstance().getMode() == 0
                || IdCardScanController.getInstance().getMode() == 1
                || IdCardScanController.getInstance().getMode() == 2
                || IdCardScanController.getInstance().getMode() == 3) {
            if (RouterUtil.getPluginService() != null && ModuleConfig.getDeviceModel() != null){
                scanParameterModel = RouterUtil.getPluginService().getIdcardScanParams(ModuleConfig.getDeviceModel());
            }else {
                LogUtils.e(TAG, "RouterUtil.getPluginService() != null is " + (RouterUtil.getPluginService() != null) + " ModuleConfig.getDeviceModel() != null is " + (ModuleConfig.getDeviceModel() != null));
            }
            LogUtils.e(TAG, "证件扫描 获取动态参数 ModuleConfig.getDeviceModel() = " + ModuleConfig.getDeviceModel() + " scanParameterModel = " + scanParameterModel);

        } else if (IdCardScanController.getInstance().getMode() == 4) {
            if (RouterUtil.getPluginService() != null && ModuleConfig.getDeviceModel() != null){
                scanParameterModel = RouterUtil.getPluginService().getScanParams(ModuleConfig.getDeviceModel());
            }else {
                LogUtils.e(TAG, "RouterUtil.getPluginService() != null is " + (RouterUtil.getPluginService() != null) + " ModuleConfig.getDeviceModel() != null is " + (ModuleConfig.getDeviceModel() != null));
            }
            LogUtils.e(TAG, "文档扫描 获取动态参数 ModuleConfig.getDeviceModel() = " + ModuleConfig.getDeviceModel() + " scanParameterModel = " + scanParameterModel);
        }

        if (scanParameterModel != null) {
            if (scanParameterModel.getResolution() != null) {
                List<DynamicSecondListModel> valueList = scanParameterModel.getResolution().getValueList();
                for (int i = 0; i < valueList.size(); i++) {
                    resolutionNames.add(valueList.get(i).getDescKey());
                    // The same value is used for both axes, so a value v gives a v by v
                    // resolution.
                    resolutions.add(new Resolution(valueList.get(i).getValue(), valueList.get(i).getValue()));
                    if (valueList.get(i).isDefaultValue()) {
                        resolutionIndex = i;
                        pendingResolutionIndex = i;
                    }
                }
            } else {
                LogUtils.e(TAG, "scanParameterModel.getResolution() != null is false");
            }
            if (scanParameterModel.getColorMode() != null) {
                List<DynamicSecondListModel> valueList = scanParameterModel.getColorMode().getValueList();
                for (int i = 0; i < valueList.size(); i++) {
                    colorModeNames.add(valueList.get(i).getDescKey());
                    colorModes.add(valueList.get(i).getValue());
                    if (valueList.get(i).isDefaultValue()) {
                        colorModeIndex = i;
                        pendingColorModeIndex = i;
                    }
                }
            } else {
                LogUtils.e(TAG, "scanParameterModel.getColorMode() != null is false");
            }
            if (scanParameterModel.getScanArea() != null) {
                List<DynamicSecondListModel> valueList = scanParameterModel.getScanArea().getValueList();
                for (int i = 0; i < valueList.size(); i++) {
                    areaNames.add(valueList.get(i).getDescKey());
                    areaCodes.add(valueList.get(i).getValue());
                    // Keeps areas, areaCodes and areaNames at the same index for each entry.
                    areas.add(getScanAreaRect(valueList.get(i).getValue()));
                    if (valueList.get(i).isDefaultValue()) {
                        areaIndex = i;
                        pendingAreaIndex = i;
                    }
                }
            } else {
                LogUtils.e(TAG, "scanParameterModel.getScanArea() != null is false");
            }
        } else {
            LogUtils.e(TAG, "扫描参数初始化失败");
        }
        // A group with an empty list has nothing to publish, so its name is not posted.
        if (!resolutionNames.isEmpty()) {
            resolutionName.postValue(resolutionNames.get(resolutionIndex));
        }
        if (!colorModeNames.isEmpty()) {
            colorModeName.postValue(colorModeNames.get(colorModeIndex));
        }
        if (!areaNames.isEmpty()) {
            areaName.postValue(new Pair<>(areaCodes.get(areaIndex), areaNames.get(areaIndex)));
        }
    }

    /**
     * Resetting the pending index first drops any pick abandoned in an earlier cancelled dialog.
     * The list opens on the committed row.
     */
    public void showAreaDialog() {
        pendingAreaIndex = areaIndex;
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.set_scan_region_sub))
                .setItems(areaNames, areaIndex, new ScrollChoice.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(ScrollChoice choice, int position, String text) {
                        pendingAreaIndex = position;
                    }
                })
                .setPositive(activity.getString(R.string.button_confirm), this::onAreaConfirmed)
                .setNegative(activity.getString(R.string.button_cancel), null)
                .show();
    }

    /**
     * Same pending-then-confirm pattern as the area dialog, applied to color mode.
     */
    public void showColorModeDialog() {
        pendingColorModeIndex = colorModeIndex;
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.set_color_mode_sub))
                .setItems(colorModeNames, colorModeIndex, new ScrollChoice.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(ScrollChoice choice, int position, String text) {
                        pendingColorModeIndex = position;
                    }
                })
                .setPositive(activity.getString(R.string.button_confirm), this::onColorModeConfirmed)
                .setNegative(activity.getString(R.string.button_cancel), null)
                .show();
    }

    /**
     * Same pattern again, for resolution.
     */
    public void showResolutionDialog() {
        pendingResolutionIndex = resolutionIndex;
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.scan_set_quality_sub))
                .setItems(resolutionNames, resolutionIndex, new ScrollChoice.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(ScrollChoice choice, int position, String text) {
                        pendingResolutionIndex = position;
                    }
                })
                .setPositive(activity.getString(R.string.button_confirm), this::onResolutionConfirmed)
                .setNegative(activity.getString(R.string.button_cancel), null)
                .show();
    }

    /**
     * Confirming without scrolling reposts the unchanged choice, because the pending index was
     * reset to the committed one.
     */
    private void onAreaConfirmed(View v) {
        areaIndex = pendingAreaIndex;
        areaName.postValue(new Pair<>(areaCodes.get(areaIndex), areaNames.get(areaIndex)));
    }

    /**
     * Commits the color pick and posts its name for the screen's label.
     */
    private void onColorModeConfirmed(View v) {
        colorModeIndex = pendingColorModeIndex;
        colorModeName.postValue(colorModeNames.get(colorModeIndex));
    }

    /**
     * Commits the resolution pick; getScanParams2 and getScanTicket use it from now on.
     */
    private void onResolutionConfirmed(View v) {
        resolutionIndex = pendingResolutionIndex;
        resolutionName.postValue(resolutionNames.get(resolutionIndex));
    }


}
