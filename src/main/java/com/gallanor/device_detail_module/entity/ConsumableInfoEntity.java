/*
 * Holds ink levels, toner level, printer status and three cartridge-installed flags, with value
 * equality so two instances can be compared. Level and status strings start as "-1" and the flags
 * as -1 until set; string setters turn null into "", and the installed setters take a string and
 * store 1 or 0 through parseFlag. Because no string field can become null, equals calls
 * String.equals on each one without a null check.
 */
package com.gallanor.device_detail_module.entity;

import java.util.Objects;

public class ConsumableInfoEntity {

    /**
     * The "-1" default marks a value never set; it differs from "", which a null passed to a
     * setter produces.
     */
    private String blackInk = "-1";
    private String cyanInk = "-1";
    private String magentaInk = "-1";
    private String yellowInk = "-1";

    private String tonerLevel = "-1";
    private String printerStatus = "-1";

    /**
     * -1 means never set; once a setter runs only 0 or 1 can be stored, so -1 cannot come back.
     */
    private int blackInstalled = -1;
    private int cyanInstalled = -1;
    private int magentaInstalled = -1;

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConsumableInfoEntity that = (ConsumableInfoEntity) obj;
        if (blackInstalled != that.blackInstalled || cyanInstalled != that.cyanInstalled || magentaInstalled != that.magentaInstalled) {
            return false;
        }
        if (!blackInk.equals(that.blackInk)) {
            return false;
        }
        if (!cyanInk.equals(that.cyanInk)) {
            return false;
        }
        if (!magentaInk.equals(that.magentaInk)) {
            return false;
        }
        if (!yellowInk.equals(that.yellowInk)) {
            return false;
        }
        if (!tonerLevel.equals(that.tonerLevel)) {
            return false;
        }
        return printerStatus.equals(that.printerStatus);
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case; null, "1", "yes" or any other text
     * gives 0. Example: "TRUE" gives 1, "1" gives 0.
     */
    private int parseFlag(String flag) {
        boolean boolFlag = Boolean.parseBoolean(flag);
        return boolFlag ? 1 : 0;
    }

    public String getBlackInk() {
        // Never returns null; the defaults and setters already keep the field non-null, so this
        // check only adds a fallback.
        return blackInk == null ? "" : blackInk;
    }

    public int getBlackInstalled() {
        return blackInstalled;
    }

    public String getCyanInk() {
        return cyanInk == null ? "" : cyanInk;
    }

    public int getCyanInstalled() {
        return cyanInstalled;
    }

    /**
     * Hashes exactly the nine fields equals compares, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(blackInk, cyanInk, magentaInk, yellowInk, tonerLevel, printerStatus,
                blackInstalled, cyanInstalled, magentaInstalled);
    }

    public int getMagentaInstalled() {
        return magentaInstalled;
    }

    public String getMagentaInk() {
        return magentaInk == null ? "" : magentaInk;
    }

    public String getTonerLevel() {
        return tonerLevel == null ? "" : tonerLevel;
    }

    public String getPrinterStatus() {
        return printerStatus == null ? "" : printerStatus;
    }

    public String getYellowInk() {
        return yellowInk == null ? "" : yellowInk;
    }

    public void setBlackInk(String blackInk) {
        this.blackInk = blackInk == null ? "" : blackInk;
    }

    public void setCyanInk(String cyanInk) {
        this.cyanInk = cyanInk == null ? "" : cyanInk;
    }

    public void setYellowInk(String yellowInk) {
        this.yellowInk = yellowInk == null ? "" : yellowInk;
    }

    public void setMagentaInk(String magentaInk) {
        this.magentaInk = magentaInk == null ? "" : magentaInk;
    }

    public void setTonerLevel(String tonerLevel) {
        this.tonerLevel = tonerLevel == null ? "" : tonerLevel;
    }

    public void setBlackInstalled(String blackInstalled) {
        this.blackInstalled = parseFlag(blackInstalled);
    }

    public void setCyanInstalled(String cyanInstalled) {
        this.cyanInstalled = parseFlag(cyanInstalled);
    }

    public void setMagentaInstalled(String magentaInstalled) {
        this.magentaInstalled = parseFlag(magentaInstalled);
    }

    public void setPrinterStatus(String printerStatus) {
        this.printerStatus = printerStatus == null ? "" : printerStatus;
    }



}
