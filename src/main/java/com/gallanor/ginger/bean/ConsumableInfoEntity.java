/*
 * Records one consumable's levels and state, with per-colour remaining strings, presence flags and
 * the fields a consumable list supplies. The first group of string fields starts at "-1", and
 * their setters turn null into "", so they are never null, which equals relies on. equals and
 * hashCode cover the same fourteen fields, so equal objects hash alike. consumableId, the refill,
 * setup and trial strings, the colour type, the dates and the page counts take no part in either.
 */
package com.gallanor.ginger.bean;

import java.util.Objects;

public class ConsumableInfoEntity {

    /**
     * "-1" marks a value that was never set; a setter given null stores "" instead, so the two
     * cases stay distinct.
     */
    private String cyanRemaining = "-1";
    private String magentaRemaining = "-1";
    private String yellowRemaining = "-1";
    private String blackRemaining = "-1";
    private String grayRemaining = "-1";
    private String partNumber = "-1";
    /**
     * Three states: -1 until a setter runs, then 1 or 0 from parseFlag.
     */
    private int cyanPresent = -1;
    private int magentaPresent = -1;
    private int yellowPresent = -1;

    public String getPartNumber() {
        return partNumber == null ? "" : partNumber;
    }

    public String getCyanRemaining() {
        return cyanRemaining == null ? "" : cyanRemaining;
    }

    public String getMagentaRemaining() {
        return magentaRemaining == null ? "" : magentaRemaining;
    }

    public String getBlackRemaining() {
        return blackRemaining == null ? "" : blackRemaining;
    }

    public String getGrayRemaining() {
        return grayRemaining == null ? "" : grayRemaining;
    }

    public String getYellowRemaining() {
        return yellowRemaining == null ? "" : yellowRemaining;
    }

    public int getCyanPresent() {
        return cyanPresent;
    }

    public int getMagentaPresent() {
        return magentaPresent;
    }

    public int getYellowPresent() {
        return yellowPresent;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber == null ? "" : partNumber;
    }

    public void setCyanRemaining(String cyanRemaining) {
        this.cyanRemaining = cyanRemaining == null ? "" : cyanRemaining;
    }

    public void setMagentaRemaining(String magentaRemaining) {
        this.magentaRemaining = magentaRemaining == null ? "" : magentaRemaining;
    }

    public void setBlackRemaining(String blackRemaining) {
        this.blackRemaining = blackRemaining == null ? "" : blackRemaining;
    }

    public void setGrayRemaining(String grayRemaining) {
        this.grayRemaining = grayRemaining == null ? "" : grayRemaining;
    }

    public void setYellowRemaining(String yellowRemaining) {
        this.yellowRemaining = yellowRemaining == null ? "" : yellowRemaining;
    }

    /**
     * Example: setCyanPresent("true") stores 1, setCyanPresent(null) stores 0, and getCyanPresent
     * returns -1 only if no setter was called.
     */
    public void setCyanPresent(String cyanPresent) {
        this.cyanPresent = parseFlag(cyanPresent);
    }

    public void setMagentaPresent(String magentaPresent) {
        this.magentaPresent = parseFlag(magentaPresent);
    }

    public void setYellowPresent(String yellowPresent) {
        this.yellowPresent = parseFlag(yellowPresent);
    }

    /**
     * Boolean.parseBoolean ignores case and gives false for null, so "true" or "TRUE" give 1,
     * while "yes", "1" or null give 0.
     */
    private int parseFlag(String flag){
        return Boolean.parseBoolean(flag) ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps a subclass instance from equalling
        // a base instance, so the relation stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ConsumableInfoEntity entity = (ConsumableInfoEntity) o;
        // Plain equals calls need the first six strings to be non-null, which the initializers and
        // setters ensure; the later fields may be null and go through Objects.equals.
        return cyanPresent == entity.cyanPresent &&
                magentaPresent == entity.magentaPresent &&
                yellowPresent == entity.yellowPresent &&
                cyanRemaining.equals(entity.cyanRemaining) &&
                magentaRemaining.equals(entity.magentaRemaining) &&
                yellowRemaining.equals(entity.yellowRemaining) &&
                blackRemaining.equals(entity.blackRemaining) &&
                grayRemaining.equals(entity.grayRemaining) &&
                partNumber.equals(entity.partNumber) &&
                Objects.equals(consumableLabelCode, entity.consumableLabelCode) &&
                Objects.equals(consumableUniqueId, entity.consumableUniqueId) &&
                Objects.equals(consumablePercentageLevelRemaining, entity.consumablePercentageLevelRemaining) &&
                Objects.equals(consumableState, entity.consumableState) &&
                Objects.equals(brand, entity.brand);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the three ints and accepts null entries, so unset consumable fields
        // hash without error.
        return Objects.hash(cyanRemaining, magentaRemaining, yellowRemaining,
                blackRemaining, grayRemaining, partNumber,
                cyanPresent, magentaPresent, yellowPresent, consumableLabelCode, consumableUniqueId,
                consumablePercentageLevelRemaining, consumableState, brand);
    }

    /** As the printer's consumable list gives them (the label code is K or CMY). */
    private String consumableId;
    /**
     * Compared and hashed; the setters store null as given.
     */
    private String consumableLabelCode;
    private String consumableUniqueId;
    private String consumablePercentageLevelRemaining;
    private String consumableState;
    private String brand;
    /**
     * These three flags are kept as strings rather than passed through parseFlag, so they hold
     * whatever text was set.
     */
    private String isRefilled;
    private String isSetup;
    private String isTrial;
    private String colorType;
    private String productionDate;
    private String expirationDate;
    private int maxPages;
    private int remainingPages;
    private int printedPages;

    public void setConsumableId(String consumableId) {
        this.consumableId = consumableId;
    }

    public void setConsumableLabelCode(String consumableLabelCode) {
        this.consumableLabelCode = consumableLabelCode;
    }

    public void setConsumableUniqueId(String consumableUniqueId) {
        this.consumableUniqueId = consumableUniqueId;
    }

    public void setConsumablePercentageLevelRemaining(String consumablePercentageLevelRemaining) {
        this.consumablePercentageLevelRemaining = consumablePercentageLevelRemaining;
    }

    public void setConsumableState(String consumableState) {
        this.consumableState = consumableState;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setIsRefilled(String isRefilled) {
        this.isRefilled = isRefilled;
    }

    public void setIsSetup(String isSetup) {
        this.isSetup = isSetup;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public String getConsumableLabelCode() {
        return consumableLabelCode;
    }

    public String getConsumableUniqueId() {
        return consumableUniqueId;
    }

    public String getBrand() {
        return brand;
    }

    public String getColorType() {
        return colorType;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public int getRemainingPages() {
        return remainingPages;
    }

    public int getPrintedPages() {
        return printedPages;
    }
}
