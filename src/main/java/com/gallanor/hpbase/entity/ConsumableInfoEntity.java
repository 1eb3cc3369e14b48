/*
 * Holds one printer's consumable and device details: six text fields and three tri-state flags,
 * each starting at -1 or the text "-1" until a setter runs. Text setters store empty text in place
 * of null, and the flag setters parse boolean text into 0 or 1. Once set, a value can never go
 * back to the unset -1. equals and hashCode both cover all nine fields, so equal objects hash
 * alike.
 */
package com.gallanor.hpbase.entity;

import java.util.Objects;

/**
 * description ：耗材信息
 */
public class ConsumableInfoEntity {

    /*耗材用墨量*/
    private String percentageLevel ="-1";

    /*耗材状态*/
    private String state ="-1";

    /*介质尺寸*/
    private String mediaSize ="-1";

    /*版本信息*/
    private String revision ="-1";

    /*打印机序列号*/
    private String serialNumber ="-1";

    /*产品编号信息*/
    private String productNumber ="-1";

    /*安静打印, -1标识未设置，0-false,1-true*/
    private int quietPrintMode = -1;
    /*彩色打印模式,-1标识未设置, 0-false, 1-true*/
    private int cmyFlag = -1;
    /*黑白打印模式,-1表示未设置, 0-false, 1-true*/
    private int kFlag = -1;

    public ConsumableInfoEntity() {

    }

    /*
    * 值为true（不区分大小写）时返回1，否则返回0
    * */
    private int parseFlag(String value){
        // Boolean.parseBoolean returns false for null and for any text other than true.
        // setCmyFlag("TRUE") gives 1, while setCmyFlag("yes") or setCmyFlag(null) gives 0.
        if(Boolean.parseBoolean(value)){
            return 1;
        }
        return 0;
    }

    /**
     * The fields start as "-1" and every setter replaces null with "", so a getter returns "-1"
     * when the field was never set, or the set text.
     */
    public String getState() {
        return state==null?"":state;
    }

    public String getMediaSize() {
        return mediaSize==null?"":mediaSize;
    }

    public String getRevision() {
        return revision==null?"":revision;
    }

    public String getProductNumber() {
        return productNumber==null?"":productNumber;
    }

    public String getPercentageLevel() {
        return percentageLevel==null?"":percentageLevel;
    }

    public String getSerialNumber() {
        return serialNumber==null?"":serialNumber;
    }

    public int getQuietPrintMode() {
        return quietPrintMode;
    }

    public int getCmyFlag() {
        return cmyFlag;
    }

    public int getKFlag() {
        return kFlag;
    }


    /**
     * A null argument becomes "", so a field cleared with null differs from one never set, which
     * still reads "-1".
     */
    public void setState(String state) {
        this.state = state==null?"":state;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize==null?"":mediaSize;
    }

    public void setRevision(String revision) {
        this.revision = revision==null?"":revision;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber==null?"":productNumber;
    }

    public void setPercentageLevel(String percentageLevel) {
        this.percentageLevel = percentageLevel==null?"":percentageLevel;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber==null?"":serialNumber;
    }


    /**
     * Takes text, not an int. Whatever the input, the stored value becomes 0 or 1, never -1 again.
     */
    public void setQuietPrintMode(String quietPrintMode) {
        this.quietPrintMode = parseFlag(quietPrintMode);
    }

    public void setCmyFlag(String cmyFlag) {
        this.cmyFlag = parseFlag(cmyFlag);
    }

    public void setKFlag(String kFlag) {
        this.kFlag = parseFlag(kFlag);
    }


    /**
     * Hashes the same nine fields that equals compares, which keeps the hashCode and equals
     * contract for use in hash sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(percentageLevel, state, mediaSize, revision, serialNumber,
                productNumber, quietPrintMode,cmyFlag,kFlag);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConsumableInfoEntity that = (ConsumableInfoEntity) obj;
        // The ints are compared first, a cheap check. The string fields are never null, because of
        // the defaults and the setters, so calling equals on them cannot throw.
        return quietPrintMode == that.quietPrintMode &&  cmyFlag == that.cmyFlag &&  kFlag == that.kFlag &&
                mediaSize.equals(that.mediaSize) && revision.equals(that.revision) && serialNumber.equals(that.serialNumber) &&
                productNumber.equals(that.productNumber) && percentageLevel.equals(that.percentageLevel) &&
                state.equals(that.state);
    }
}
