/*
 * Turns a list of alert entries into status flags: door open, tray empty, any error, cartridge
 * missing, single-cartridge mode, and one or both cartridges incompatible. parseAlerts scans each
 * entry once and keeps the highest-level colour and black cartridge alerts. It then derives the
 * cartridge flags from those two statuses. Getters report the result, and productStatus can also
 * be set directly.
 */
package com.gallanor.ginger.bean;

import com.gallanor.log.LogUtils;

import java.util.List;

/**
 * Flags derived from an alert list by parseAlerts. The flags start false and are only ever set to
 * true there.
 */
public class PrinterSetPageStatusEntity {
    private String productStatus;
    private String colorCartridgeAlert;
    private String blackCartridgeAlert;
    private boolean singleCartridgeMode = false;
    private boolean cartridgeMissing = false;
    private boolean oneIncompatible;
    private boolean bothIncompatible;
    private boolean doorOpen = false;
    private boolean trayEmpty = false;
    private boolean hasError = false;

    public String getBlackCartridgeAlert() {
        return blackCartridgeAlert;
    }

    public String getColorCartridgeAlert() {
        return colorCartridgeAlert;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public boolean isCartridgeMissing() {
        return cartridgeMissing;
    }

    public boolean isDoorOpen() {
        return doorOpen;
    }

    public boolean isBothIncompatible() {
        return bothIncompatible;
    }

    public boolean isOneIncompatible() {
        return oneIncompatible;
    }

    public boolean isTrayEmpty() {
        return trayEmpty;
    }

    public boolean isError() {
        return hasError;
    }

    public boolean isSingleCartridgeMode() {
        return singleCartridgeMode;
    }

    /**
     * list must not be null; an empty list leaves every flag false and both alert strings "".
     */
    public void parseAlerts(List<AlertEntity> list) {
        AlertEntity colorAE = null;
        AlertEntity blackAE = null;

        for (int i = 0; i < list.size(); i++) {
            AlertEntity ae = list.get(i);
            String inkValue = ae.getInkCartridgeValue();
            String productStatus = ae.getProductStatus();
            int statusLevel = ae.getStatusLevel();

            if (ae.isInkCartridge()) {
                //墨盒告警
                if ("CyanMagentaYellow".equals(inkValue)) {
                    // Ties go to the later entry because the test is <=: two colour alerts at
                    // level 2 keep the second, while levels 3 then 1 keep the first.
                    if (colorAE == null) {
                        colorAE = ae; //还没有记录，记录下来
                    } else if (colorAE.getStatusLevel() <= ae.getStatusLevel()) {
                        //等级不低于已记录的，替换记录
                        colorAE = ae;
                    }
                } else if ("Black".equals(inkValue)) {
                    if (blackAE == null) {
                        blackAE = ae;
                    } else if (blackAE.getStatusLevel() <= ae.getStatusLevel()) {
                        blackAE = ae;
                    }
                }
            }

            if (statusLevel == 3 && "closeDoorOrCover".equals(productStatus)) {
                //门盖开
                doorOpen = true;
            }

            // Example: level 1 with "trayEmptyOrOpen" sets trayEmpty and, through the check below,
            // also hasError; level 1 with "trayEmpty" sets neither.
            if ((statusLevel == 1 && "trayEmptyOrOpen".equals(productStatus))
                    || statusLevel == 2 && "trayEmpty".equals(productStatus)) {
                //纸盒空
                trayEmpty = true;
            }

            // Once an entry sets hasError, the later entries keep it. For example, levels [3, 0]
            // end with true.
            if (!hasError && ((statusLevel == 1 && !"trayEmptyOrOpen".equals(productStatus))
                    || statusLevel == 0)) {
                // An entry counts as no error only at level 0, or at level 1 with any status other
                // than "trayEmptyOrOpen"; any other level, such as 2 or 3, counts as an error.
                hasError = false;
            } else {
                hasError = true;
            }

        }

        colorCartridgeAlert = colorAE == null ? "" : colorAE.getProductStatus();
        blackCartridgeAlert = blackAE == null ? "" : blackAE.getProductStatus();

        if (hasError) {
            // Takes the first entry's status, whichever entry raised the error; hasError can only
            // be true after at least one entry, so the list is not empty here.
            this.productStatus = list.get(0).getProductStatus();
        }

        LogUtils.log(colorCartridgeAlert + "----------" + blackCartridgeAlert);

        // The checks run in priority order and return early: with colour "cartridgeMissing" and
        // black "incompatibleConsumable", only cartridgeMissing is set.
        if ("cartridgeMissing".equals(colorCartridgeAlert) || "cartridgeMissing".equals
                (blackCartridgeAlert)) {
            //缺墨盒
            cartridgeMissing = true;
            return;
        }

        if ("singleCartridgeMode".equals(colorCartridgeAlert) || "singleCartridgeMode".equals
                (blackCartridgeAlert)) {
            //单墨盒模式
            singleCartridgeMode = true;
            return;
        }

        // Both alerts at "incompatibleConsumable" set only bothIncompatible; exactly one sets
        // oneIncompatible.
        if ("incompatibleConsumable".equals(colorCartridgeAlert)&&"incompatibleConsumable".equals
                (blackCartridgeAlert)) {
            //墨盒不兼容
            bothIncompatible = true;
        }else if("incompatibleConsumable".equals(colorCartridgeAlert)
                ||"incompatibleConsumable".equals(blackCartridgeAlert)){
            //一个墨盒不兼容
            oneIncompatible = true;
        }
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }
}
