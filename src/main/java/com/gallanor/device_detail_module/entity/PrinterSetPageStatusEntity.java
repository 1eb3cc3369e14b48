/*
 * Turns a list of AlertEntity objects into page state: evaluateAlerts picks the top colour and
 * black cartridge alerts, sets the door, tray and blocking flags, copies the first alert's status
 * as the primary message when something blocks, and then derives one cartridge condition flag. No
 * flag is ever reset from true to false, so calling evaluateAlerts twice on one object accumulates
 * results.
 */
package com.gallanor.device_detail_module.entity;

import com.gallanor.log.LogUtils;

import java.util.List;

public class PrinterSetPageStatusEntity {
    /**
     * Null until evaluateAlerts sees a blocking alert or setPrimaryMessage is called; a run with
     * no blocking alert leaves it unchanged.
     */
    private String primaryMessage;
    private String colorCartridgeStatus;
    private String blackCartridgeStatus;

    // 单颜色耗材
    private boolean singleCartridgeMode = false;
    // 无耗材
    private boolean cartridgeMissing = false;
    // 盖子开启
    private boolean doorOrCoverOpen = false;
    // 纸盒无纸
    private boolean trayEmptyOrOpen = false;

    private boolean incompatibleSingle;
    private boolean incompatibleBoth;

    private boolean hasBlockingAlert = false;

    /**
     * data must not be null. An empty list leaves both cartridge statuses at "", sets no flag and
     * leaves primaryMessage as it was.
     */
    public void evaluateAlerts(List<AlertEntity> data) {

        AlertEntity topColorAlert = null;
        AlertEntity topBlackAlert = null;

        for (int i = 0; i < data.size(); i++) {
            AlertEntity alert = data.get(i);
            String type  = alert.getInkCartridgeValue();
            String status = alert.getProductStatus();
            int level = alert.getStatusLevel();

            // 耗材
            if (alert.isInkCartridge()) {
                if ("CyanMagentaYellow".equals(type)) {
                    // Using <= lets a later alert of equal level replace an earlier one: levels 2
                    // then 2 keep the second, levels 3 then 2 keep the first.
                    if (topColorAlert == null || topColorAlert.getStatusLevel() <= alert.getStatusLevel()) {
                        topColorAlert = alert;
                    }
                } else if ("Black".equals(type)) {
                    if (topBlackAlert == null || topBlackAlert.getStatusLevel() <= alert.getStatusLevel()) {
                        topBlackAlert = alert;
                    }
                }
            }
            // 盖子
            if ((level == 3 && "closeDoorOrCover".equals(status))) {
                doorOrCoverOpen = true;
            }
            // 纸盒无纸
            if (((level == 1 && "trayEmptyOrOpen".equals(status)) )
                    || ((level == 2) && "trayEmpty".equals(status))) {
                // Only these two level and status pairs count; trayEmpty at level 1 or
                // trayEmptyOrOpen at level 2 does not.
                trayEmptyOrOpen = true;
            }
            // Once an alert blocks, the flag stays set for the later ones. Level 0, or level 1 other
            // than trayEmptyOrOpen, is non-blocking; any other level, including 2, 3 and negative
            // values, blocks.
            if (!hasBlockingAlert && ((level == 1 && !"trayEmptyOrOpen".equals(status))
                    || ((level == 0)))) {
                hasBlockingAlert = false;
            }else{
                hasBlockingAlert = true;
            }

        }

        // "" means no matching cartridge alert was found; before any evaluateAlerts call the field
        // is null instead.
        colorCartridgeStatus = null == topColorAlert ? "" : topColorAlert.getProductStatus();
        blackCartridgeStatus = null == topBlackAlert ? "" : topBlackAlert.getProductStatus();

        if (hasBlockingAlert && !data.isEmpty()) {
            // Takes the first list entry, not necessarily the alert that blocked: alerts at levels
            // 0 then 3 give the level-0 status.
            primaryMessage = data.get(0).getProductStatus();
        }

        LogUtils.d(colorCartridgeStatus+"----------"+blackCartridgeStatus);
        // Only the first matching branch sets a flag: colour cartridgeMissing with black
        // singleCartridgeMode sets cartridgeMissing alone, and incompatibleBoth needs both
        // statuses to be incompatibleConsumable.
        if ("cartridgeMissing".equals(colorCartridgeStatus) || "cartridgeMissing".equals(blackCartridgeStatus)) {
            cartridgeMissing = true;
        } else if ("singleCartridgeMode".equals(colorCartridgeStatus) || "singleCartridgeMode".equals(blackCartridgeStatus)) {
            singleCartridgeMode = true;
        } else if ("incompatibleConsumable".equals(colorCartridgeStatus)
                && "incompatibleConsumable".equals(blackCartridgeStatus)) {
            incompatibleBoth = true;
        } else if ("incompatibleConsumable".equals(colorCartridgeStatus)
                || "incompatibleConsumable".equals(blackCartridgeStatus)) {
            incompatibleSingle = true;
        }
    }

    public boolean hasBlockingAlert() {
        return hasBlockingAlert;
    }
    
    public String getBlackCartridgeStatus() {
        return blackCartridgeStatus;
    }

    public String getColorCartridgeStatus() {
        return colorCartridgeStatus;
    }

    public String getPrimaryMessage() {
        return primaryMessage;
    }

    public boolean isCartridgeMissing() {
        return cartridgeMissing;
    }

    public boolean isDoorOrCoverOpen() {
        return doorOrCoverOpen;
    }

    public boolean isIncompatibleBoth() {
        return incompatibleBoth;
    }

    public boolean isIncompatibleSingle() {
        return incompatibleSingle;
    }

    public boolean isTrayEmptyOrOpen() {
        return trayEmptyOrOpen;
    }

    public boolean isSingleCartridgeMode() {
        return singleCartridgeMode;
    }

    public void setPrimaryMessage(String primaryMessage) {
        this.primaryMessage = primaryMessage;
    }
}
