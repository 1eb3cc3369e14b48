/*
 * Routes printer-status requests along two paths. The host-based methods forward to
 * HpInterfaceUtils and report only through the caller's callback. The status methods turn raw Miot
 * or Hp status entities into a PrinterStatusHTEntity and display text, using MiotStatusHelper and
 * HPStatusHelper. The deprecated getShowText builds its text from a numeric print status with the
 * private helpers, choosing the Miot or Hp source by targetMode, while the newer overload
 * delegates to MiotStatusHelper with the entity's showed status. Error titles come from the
 * print-error service, keyed by the device type from ModuleConfig.
 */
package com.mi.print.init;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PrinterStatusService;
import com.gallanor.common_config.util.MiotStatusHelper;
import com.gallanor.common_config.util.PrinterStatusUtil;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.PrinterStatusType;
import com.gallanor.comres.entity.hp.ConsumableStatus;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.hp.HpSuppliesEntity;
import com.gallanor.comres.entity.hp.HpUpgradeEntity;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.hpbase.utils.HPStatusHelper;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.network.base.Callback;
import com.mi.print.R;

import java.util.ArrayList;

@Route(path = "/mi_home/PrinterStatusService")
public class PrinterStatusServiceImpl implements PrinterStatusService {

    @Override
    public void init(Context context) {}

    /**
     * This method and the other host methods down to chageQuietPrintMode are pass-throughs with no
     * checks of their own. Their results or failures come only through the callback.
     */
    @Override
    public void getSupplies(@NonNull String host, @NonNull Callback<HpSuppliesEntity> callback) {
        HpInterfaceUtils.getSupplies(host, callback);
    }

    @Override
    public void getWifiDirectPw(@NonNull String host, @NonNull Callback<HpWifiDirectEntity> callback) {
        HpInterfaceUtils.getWifiDirectInfo(host, callback);
    }

    @Override
    public void getCartridgeStatus(@NonNull String host, @NonNull Callback<ConsumableStatus> callback) {
        HpInterfaceUtils.getInkVolume(host, callback);
    }

    @Override
    public void getUpgrade(@NonNull String host, @NonNull Callback<HpUpgradeEntity> callback) {
        HpInterfaceUtils.getFirmwareUpgradeInfo(host, callback);
    }

    @Override
    public void getProductConfig(@NonNull String host, @NonNull Callback<HpProductConfigEntity> callback) {
        HpInterfaceUtils.getProductConfig(host, callback);
    }

    @Override
    public void gingerModifyWifiDirectPw(@NonNull String host, @NonNull String deviceModule,@NonNull String oldPwd, @NonNull String newPwd, @NonNull Callback<String> callback) {
        HpInterfaceUtils.setWifiDirectPassword(host, deviceModule, oldPwd, newPwd, callback);
    }

    @Override
    public void setSmallPaper(@NonNull String host, @NonNull Callback<String> callback) {
        HpInterfaceUtils.setMediaHandlingConfig(host, callback);
    }

    @Override
    public void setIpv4(@NonNull String host, @NonNull Callback<String> callback) {
        HpInterfaceUtils.setNetworkProfile(host, callback);
    }

    @Override
    public void chageQuietPrintMode(boolean isClosed, @NonNull String host, @NonNull Callback<String> callback) {
        HpInterfaceUtils.setQuietPrintMode(isClosed, host, callback);
    }


    /**
     * Both handle methods convert a raw entity into the shared PrinterStatusHTEntity, so the
     * callers of currentPrintStatusType and getShowText can treat either source the same way.
     */
    @NonNull
    @Override
    public PrinterStatusHTEntity handleMiotStatus(PrinterStatusEntity miotEntity) {
        return MiotStatusHelper.instance.handleMiotStatus(miotEntity);
    }

    @NonNull
    @Override
    public PrinterStatusHTEntity handleHpStatus(HpStatusEntity hpEntity) {
        return HPStatusHelper.instance.getPrinterStatus(hpEntity);
    }

    @Override
    public PrinterStatusType currentPrintStatusType(int deviceType, @NonNull PrinterStatusHTEntity printStatusEntity) {

        return MiotStatusHelper.instance.currentPrintStatusType(deviceType, printStatusEntity);
    }

    /**
     * Returns the status text of the first entry, or an empty string when the entity or its state
     * list is null. Later entries are never shown.
     */
    private String getFirstPrinterStatusInfo(HpStatusEntity hpEntity) {
        ArrayList<HpDeviceInfoEntity> statusInfoEntry = hpEntity != null ? hpEntity.getPrinterStates() : null;
        if (statusInfoEntry != null) {
            return statusInfoEntry.get(0).getStatusInfo();
        }
        return "";
    }

    /**
     * A null entity gives the generic system-error title. Otherwise the entity is mapped to a spec
     * error code for the current device type, and that code's error info supplies the title, with
     * 0 passed as the job type.
     */
    private String getHpErrorTitle(HpStatusEntity hpEntity) {
        if (hpEntity == null) {
            return ApplicationKt.getApplication().getString(R.string.system_error_title);
        }
        hpEntity.getErrorDetails();
        return RouterUtil.getPrintErrorService().getErrorInfo(RouterUtil.getPrintErrorService().hp2specCode(hpEntity, ModuleConfig.getDeviceType()), ModuleConfig.getDeviceType(), 0).getTitle();
    }

    private String getMiotStatusText(PrinterStatusEntity miotEntity) {
        return PrinterStatusUtil.getStatusText(miotEntity);
    }

    /**
     * Takes the title from the first alert's code and the entity's job type. A null entity or an
     * empty alert array falls back to the system-error title.
     */
    private String getMiotErrorTitle(PrinterStatusEntity miotEntity) {
        if (miotEntity != null && miotEntity.getErrorAlerts().length > 0) {
            return RouterUtil.getPrintErrorService().getErrorInfo(miotEntity.getErrorAlerts()[0].getCode(), ModuleConfig.getDeviceType(), miotEntity.getJobType()).getTitle();
        }

        return ApplicationKt.getApplication().getString(R.string.system_error_title);
    }

    /**
     * Maps printStatus values 0 to 4 to text. In Miot mode, 0 and 3 give the fixed connecting and
     * offline strings, 1 and 2 give PrinterStatusUtil's text, and 4 gives the first alert's title.
     * In any other mode, 4 always gives the error title, and 0 to 3 give the first state's info.
     * Any other value shows connecting. For example, 4 in Miot mode with no alerts shows the
     * system-error title.
     */
    @Deprecated
    @NonNull
    @Override
    public String getShowText(int targetMode, @Nullable PrinterStatusEntity miotEntity, @Nullable HpStatusEntity hpEntity, int printStatus) {
        String showText = "";
        switch (printStatus) {
            case 0:
                showText = targetMode == MiDeviceEntity.IOT_TYPE_MIOT ? ApplicationKt.getApplication().getString(R.string.homepage_status_connecting) : getFirstPrinterStatusInfo(hpEntity);
                break;
            case 1:
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_idle);
                // On the Hp path, a first state whose type equals GINGER_PRINTER_WARNING's code
                // shows the error title instead of the plain status info.
                showText = targetMode == MiDeviceEntity.IOT_TYPE_MIOT ? getMiotStatusText(miotEntity) : hpEntity != null && hpEntity.getPrinterStates() != null && hpEntity.getPrinterStates().get(0) != null &&
                        hpEntity.getPrinterStates().get(0).getStatusType() == HpPrinterStatus.GINGER_PRINTER_WARNING.getCode() ? getHpErrorTitle(hpEntity) :
                        getFirstPrinterStatusInfo(hpEntity);
                break;
            case 2:
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_working);
                showText = targetMode == MiDeviceEntity.IOT_TYPE_MIOT ? getMiotStatusText(miotEntity) : getFirstPrinterStatusInfo(hpEntity);
                break;
            case 3:
                showText = targetMode == MiDeviceEntity.IOT_TYPE_MIOT ? ApplicationKt.getApplication().getString(R.string.homepage_status_offline) : getFirstPrinterStatusInfo(hpEntity);
                break;
            case 4:
                showText =  ApplicationKt.getApplication().getString(R.string.homepage_status_error);
                showText = targetMode == MiDeviceEntity.IOT_TYPE_MIOT ? getMiotErrorTitle(miotEntity) : getHpErrorTitle(hpEntity);
                break;
            default:
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_connecting);
                break;
        }

        return showText;
    }

    /**
     * The text depends only on the entity's showed status, which is passed to MiotStatusHelper
     * together with both raw entities.
     */
    @NonNull
    @Override
    public String getShowText(int targetMode, @Nullable PrinterStatusEntity miotEntity, @Nullable HpStatusEntity hpEntity, @NonNull PrinterStatusHTEntity printStatusEntity) {
        return MiotStatusHelper.instance.getShowText(targetMode, miotEntity, hpEntity, printStatusEntity.getPrintShowedStatus());
    }
}
