/*
 * Holds OPC and toner status strings plus a jump-buy flag for each, like AccessoryEntity's
 * per-item jumpBuy but covering both parts in one object. Strings are stored as given, null
 * included.
 */
package com.gallanor.device_detail_module.entity;

/**
 * 描述:Lager耗材状态实体类
 *
 */
public class LagerOpcStatusEntity {
    private String opcStatus;
    private String tonerStatus;
    private boolean opcJumpBuy;
    private boolean tonerJumpBuy;

    public LagerOpcStatusEntity() {
        super();
    }

    /**
     * Leaves both jump-buy flags false; the four-argument form or the setters set them.
     */
    public LagerOpcStatusEntity(String opcStatus, String tonerStatus) {
        this.opcStatus = opcStatus;
        this.tonerStatus = tonerStatus;
    }

    /**
     * Argument order is opcStatus, tonerStatus, then opcJumpBuy, tonerJumpBuy; swapping within
     * either pair still compiles because the types match.
     */
    public LagerOpcStatusEntity(String opcStatus, String tonerStatus, boolean opcJumpBuy, boolean tonerJumpBuy) {
        this.opcStatus = opcStatus;
        this.tonerStatus = tonerStatus;
        this.opcJumpBuy = opcJumpBuy;
        this.tonerJumpBuy = tonerJumpBuy;
    }

    public String getOpcStatus() {
        return opcStatus;
    }

    public String getTonerStatus() {
        return tonerStatus;
    }

    public boolean isOpcJumpBuy() {
        return opcJumpBuy;
    }

    public boolean isTonerJumpBuy() {
        return tonerJumpBuy;
    }

    public void setOpcJumpBuy(boolean opcJumpBuy) {
        this.opcJumpBuy = opcJumpBuy;
    }

    public void setOpcStatus(String opcStatus) {
        this.opcStatus = opcStatus;
    }

    public void setTonerJumpBuy(boolean tonerJumpBuy) {
        this.tonerJumpBuy = tonerJumpBuy;
    }

    public void setTonerStatus(String tonerStatus) {
        this.tonerStatus = tonerStatus;
    }

    /**
     * Prints unset strings as the text null, with string values wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "LagerOpcStatusEntity{" +
                "opcStatus='" + opcStatus + '\'' +
                ", tonerStatus='" + tonerStatus + '\'' +
                ", opcJumpBuy=" + opcJumpBuy +
                ", tonerJumpBuy=" + tonerJumpBuy +
                '}';
    }
}
