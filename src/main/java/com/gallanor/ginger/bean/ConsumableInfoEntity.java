package com.gallanor.ginger.bean;

import java.util.Objects;

/**
 * Remaining levels are kept as strings and presence flags as ints. Every string getter and setter
 * maps null to "".
 */
public class ConsumableInfoEntity {

    /**
     * "-1" means never set; a setter given null stores "", which is a different value from "-1".
     */
    private String cyanRemaining = "-1";
    private String magentaRemaining = "-1";
    private String yellowRemaining = "-1";
    private String blackRemaining = "-1";
    private String grayRemaining = "-1";
    private String partNumber = "-1";
    /**
     * -1 means never set, 1 means the string was "true", and 0 means anything else.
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
     * Takes a string and stores 1 or 0; once set, the field never goes back to -1.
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
     * Boolean.parseBoolean gives true only for "true" in any case, so null, "1" or "yes" all give
     * 0.
     */
    private int parseFlag(String flag){
        return Boolean.parseBoolean(flag) ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsumableInfoEntity entity = (ConsumableInfoEntity) o;
        // The string fields start non-null and setters replace null with "", so these equals calls
        // cannot throw NullPointerException.
        return cyanPresent == entity.cyanPresent &&
                magentaPresent == entity.magentaPresent &&
                yellowPresent == entity.yellowPresent &&
                cyanRemaining.equals(entity.cyanRemaining) &&
                magentaRemaining.equals(entity.magentaRemaining) &&
                yellowRemaining.equals(entity.yellowRemaining) &&
                blackRemaining.equals(entity.blackRemaining) &&
                grayRemaining.equals(entity.grayRemaining) &&
                partNumber.equals(entity.partNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals; keep both lists in sync.
        return Objects.hash(cyanRemaining, magentaRemaining, yellowRemaining,
                blackRemaining, grayRemaining, partNumber,
                cyanPresent, magentaPresent, yellowPresent);
    }
}
