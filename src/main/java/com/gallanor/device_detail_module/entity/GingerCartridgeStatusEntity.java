/*
 * Holds a cartridge's serial, model, ink level and page count; the two string fields never read as
 * null, because setters and getters both map null to "", even before any setter runs.
 */
package com.gallanor.device_detail_module.entity;

/**
 * 描述:GingerCartridge耗材状态实体类
 *
 */
public class GingerCartridgeStatusEntity {

    private String cartridgeSerial;
    private String cartridgeModel;
    /**
     * inkLevel and pageCount stay 0 when unset, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int inkLevel;
    private int pageCount;

    public GingerCartridgeStatusEntity() {
    }
    public int getInkLevel() {
        return inkLevel;
    }

    public String getCartridgeModel() {
        return cartridgeModel==null?"":cartridgeModel;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getCartridgeSerial() {
        return cartridgeSerial==null?"":cartridgeSerial;
    }

    public void setInkLevel(int inkLevel) {
        this.inkLevel = inkLevel;
    }

    public void setCartridgeModel(String cartridgeModel) {
        this.cartridgeModel = cartridgeModel==null?"":cartridgeModel;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCartridgeSerial(String cartridgeSerial) {
        this.cartridgeSerial = cartridgeSerial==null?"":cartridgeSerial;
    }

}
