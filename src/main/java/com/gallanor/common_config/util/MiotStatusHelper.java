/*
 * Converts printer status readings into PrinterStatusHTEntity values and display types for the
 * home page. One shared instance keeps the last good result and a count of consecutive unusable
 * readings, so handleMiotStatus can bridge short gaps before reporting offline. handleMiotStatus
 * maps the MIoT state code to a shown status and asks getShowText for the detail line. getShowText
 * uses PrinterStatusUtil text for MIoT and HIoT types and the first printer state of an
 * HpStatusEntity otherwise, taking error titles from the print error service reached through
 * RouterUtil. currentPrintStatusType turns a finished entity into a PrinterStatusType.
 */
package com.gallanor.common_config.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.common_config.R;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.PrinterStatusType;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;

public class MiotStatusHelper {

    private static final String TAG = "MiotStatusHelper";

    /**
     * Shared singleton; the private constructor makes this the only instance, so lastStatus and
     * mFailedCount are common to all callers.
     */
    public static MiotStatusHelper instance = new MiotStatusHelper();

    /**
     * Last entity built from a usable reading. It is null until the first one and is returned
     * while failures stay under three.
     */
    private PrinterStatusHTEntity lastStatus;
    /**
     * Counts consecutive unusable readings. Each usable reading resets it to 0; the device-offline
     * early return leaves it unchanged.
     */
    private int mFailedCount = 0;

    private MiotStatusHelper() {
    }

    // Shown status: 0 connecting, 1 ready, 2 working, 3 offline, 4 error
    public PrinterStatusType currentPrintStatusType(int type, @NonNull PrinterStatusHTEntity entity) {
        // Shown status codes outside 0 to 4 fall through the switch and keep OTHER.
        int statusCode = entity.getPrintShowedStatus();
        PrinterStatusType printerStatusType = PrinterStatusType.OTHER;
        switch (statusCode) {
            case 0:
                printerStatusType = PrinterStatusType.CONNECTING;
                break;
            case 2:
                printerStatusType = PrinterStatusType.WORKING;
                break;
            case 1:
                printerStatusType = PrinterStatusType.READY;
                // Ready becomes WARN for the MIOT type when there is at least one warning alert.
                // For every other type it becomes WARN when the first HpStatusEntity printer state
                // has the GINGER_PRINTER_WARNING code.
                if (type == MiDeviceEntity.IOT_TYPE_MIOT) {
                    if (entity.getPrinterStatusEntity() != null && entity.getPrinterStatusEntity().getWarningAlerts() != null && entity.getPrinterStatusEntity().getWarningAlerts().length > 0) {
                        printerStatusType = PrinterStatusType.WARN;
                    }
                } else {
                    if (entity.getHpStatusEntity() != null && entity.getHpStatusEntity().getPrinterStates() != null && entity.getHpStatusEntity().getPrinterStates().get(0).getStatusType() == HpPrinterStatus.GINGER_PRINTER_WARNING.getCode()) {
                        printerStatusType = PrinterStatusType.WARN;
                    }
                }
                break;
            case 3:
                printerStatusType = PrinterStatusType.OFFLINE;
                break;
            case 4:
                printerStatusType = PrinterStatusType.ERR;
                break;
        }

        return printerStatusType;
    }

    public PrinterStatusHTEntity handleMiotStatus(PrinterStatusEntity printerStatusEntity) {
        // A current device reported offline overrides any reading. It returns shown status 3,
        // level 4 and the offline text for both strings, and leaves lastStatus and mFailedCount
        // unchanged.
        if (ModuleConfig.getCurrentDevice() != null && ModuleConfig.getCurrentDevice().getAbstractDevice() != null && !ModuleConfig.getCurrentDevice().getAbstractDevice().isOnline()) {
            LogUtils.v(TAG, "当前设备离线");
            return new PrinterStatusHTEntity(3, 4, ApplicationKt.getApplication().getString(R.string.homepage_status_offline),
                    ApplicationKt.getApplication().getString(R.string.homepage_status_offline), printerStatusEntity);
        }
        LogUtils.v(TAG, "handleMiotStatus printerStatusEntity = " + printerStatusEntity);

        int status = 1;
        // A reading is usable only when the entity and its state entity exist and the state code
        // is not negative.
        if (printerStatusEntity != null && printerStatusEntity.getPrinterStateEntity() != null && printerStatusEntity.getPrinterStateEntity().getStatusCode() >= 0) {
            mFailedCount = 0;
            String statusText = PrinterStatusUtil.getStatusText(printerStatusEntity);
            int level = PrinterStatusUtil.getStatusLevel(printerStatusEntity);
            int statusCode = printerStatusEntity.getPrinterStateEntity().getStatusCode();
            // Map the MIoT state code to the shown status
            switch (statusCode) {
                // For example, 40 becomes 2 (working), 50 becomes 1 (ready), 60 becomes 4 (error),
                // and an unlisted non-negative code such as 70 becomes 0 (connecting).
                case 10:
                    status = 2;
                    break;
                case 20:
                case 30:
                    status = 1;
                    break;
                case 40:
                    status = 2;
                    break;
                case 50:
                    status = 1;
                    break;
                case 60:
                    status = 4;
                    break;
                default:
                    status = 0;
                    break;
            }
            // The detail text is built for the MIOT type with no HpStatusEntity, so only the MIoT
            // branches of getShowText apply.
            String moreText = getShowText(MiDeviceEntity.IOT_TYPE_MIOT, printerStatusEntity, null, status);
            lastStatus = new PrinterStatusHTEntity(status, level, statusText, moreText, printerStatusEntity);
            return lastStatus;
        }

        // The first two unusable readings in a row return lastStatus, or a connecting entity with
        // level 6 if there is none yet. The third and later ones return offline until a usable
        // reading resets the count.
        mFailedCount++;
        LogUtils.e(TAG, "mFailedCount:" + mFailedCount);
        if (mFailedCount >= 3) {
            return new PrinterStatusHTEntity(3, 4, ApplicationKt.getApplication().getString(R.string.homepage_status_offline),
                    ApplicationKt.getApplication().getString(R.string.homepage_status_offline), printerStatusEntity);
        }

        PrinterStatusHTEntity temp = lastStatus;
        if (null != temp) {
            return lastStatus;
        }
        return new PrinterStatusHTEntity(0, 6, ApplicationKt.getApplication().getString(R.string.homepage_status_connecting),
                ApplicationKt.getApplication().getString(R.string.homepage_status_connecting), printerStatusEntity);
    }


    /**
     * Returns the detail line for a shown status code. MIOT and HIOT types read the
     * PrinterStatusEntity. Any other type reads the HpStatusEntity, which must then be non-null
     * for codes 0, 2, 3 and 4 because the helpers dereference it.
     */
    @NonNull
    public String getShowText(int type, @Nullable PrinterStatusEntity printerStatusEntity,
                              @Nullable HpStatusEntity hpStatusedEntity, int statusCode) {
        String note;
        String showText;
        switch (statusCode) {
            case 0:
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_connecting);
                if (type == MiDeviceEntity.IOT_TYPE_MIOT || type == MiDeviceEntity.IOT_TYPE_HIOT) {
                    note = showText;
                } else {
                    note = handleHpDeviceStatusBusy(hpStatusedEntity);
                }
                break;

            case 2:
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_working);
                if (type == MiDeviceEntity.IOT_TYPE_MIOT || type == MiDeviceEntity.IOT_TYPE_HIOT) {
                    note = handleMiotDeviceStatusBusy(printerStatusEntity);
                } else {
                    note = handleHpDeviceStatusBusy(hpStatusedEntity);
                }
                break;

            case 1:
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_idle);
                if (type == MiDeviceEntity.IOT_TYPE_MIOT || type == MiDeviceEntity.IOT_TYPE_HIOT) {
                    note = handleMiotDeviceStatusBusy(printerStatusEntity);
                } else {
                    // For other types, a ready printer whose first state has the
                    // GINGER_PRINTER_WARNING code shows the mapped error title instead of its
                    // status info.
                    if (hpStatusedEntity != null && hpStatusedEntity.getPrinterStates() != null
                            && hpStatusedEntity.getPrinterStates().get(0) != null && hpStatusedEntity.getPrinterStates().get(0).getStatusType() == HpPrinterStatus.GINGER_PRINTER_WARNING.getCode()) {
                        note = handleHpDeviceStatusError(hpStatusedEntity);
                    } else {
                        note = handleHpDeviceStatusBusy(hpStatusedEntity);
                    }
                }
                break;
            case 3:
                if (type == MiDeviceEntity.IOT_TYPE_MIOT || type == MiDeviceEntity.IOT_TYPE_HIOT) {
                    note = ApplicationKt.getApplication().getString(R.string.homepage_status_offline);
                } else {
                    note = handleHpDeviceStatusBusy(hpStatusedEntity);
                }
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_offline);
                break;

            case 4:
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_error);
                if (type == MiDeviceEntity.IOT_TYPE_MIOT || type == MiDeviceEntity.IOT_TYPE_HIOT) {
                    note = handleMiotDeviceStatusError(printerStatusEntity);
                } else {
                    note = handleHpDeviceStatusError(hpStatusedEntity);
                }
                break;
            // Codes outside 0 to 4 give the connecting text.
            default:
                note = ApplicationKt.getApplication().getString(R.string.homepage_status_connecting);
                showText = ApplicationKt.getApplication().getString(R.string.homepage_status_connecting);
                break;
        }
        return note;
    }

    /**
     * Returns the statusInfo of the first printer state, or an empty string when the state list is
     * null.
     */
    private String handleHpDeviceStatusBusy(HpStatusEntity hpStatusedEntity) {
        String more = "";
        ArrayList<HpDeviceInfoEntity> infoEntities = hpStatusedEntity.getPrinterStates();
        if (infoEntities != null) {
            HpDeviceInfoEntity info = infoEntities.get(0);
            more = info.getStatusInfo();
        }
        return more;
    }

    /**
     * Converts the status to a spec error code for the current device type, then returns that
     * error's title, looked up with job type 0.
     */
    private String handleHpDeviceStatusError(HpStatusEntity hpStatusedEntity) {
        hpStatusedEntity.getErrorDetails();
        return RouterUtil.getPrintErrorService().getErrorInfo(RouterUtil.getPrintErrorService().hp2specCode(hpStatusedEntity, ModuleConfig.getDeviceType()), ModuleConfig.getDeviceType(), 0).getTitle();
    }

    /**
     * Uses the title of the first error alert, looked up with the device type and the entity's job
     * type. A null entity or an empty alert list gives the generic system error title.
     */
    private String handleMiotDeviceStatusError(PrinterStatusEntity printerStatusEntity) {
        String more;
        if (printerStatusEntity != null && printerStatusEntity.getErrorAlerts().length > 0) {
            more = RouterUtil.getPrintErrorService().getErrorInfo(printerStatusEntity.getErrorAlerts()[0].getCode(), ModuleConfig.getDeviceType(), printerStatusEntity.getJobType()).getTitle();
        } else {
            more = ApplicationKt.getApplication().getString(R.string.system_error_title);
        }
        return more;
    }

    /**
     * Gives the same text that handleMiotStatus stores as statusText.
     */
    private String handleMiotDeviceStatusBusy(PrinterStatusEntity printerStatusEntity) {
        return PrinterStatusUtil.getStatusText(printerStatusEntity);
    }
}
