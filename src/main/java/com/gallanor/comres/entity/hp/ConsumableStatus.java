/*
 * Holds four status strings for consumables with plain getters and setters. The getters return the
 * stored value unchanged, so any field that was never set reads back as null.
 */
package com.gallanor.comres.entity.hp;

public class ConsumableStatus {
    private String colorStatus;
    private String blackStatus;
    private String firstRemaining;
    private String secondRemaining;

    public String getBlackStatus() {
        return blackStatus;
    }

    public String getColorStatus() {
        return colorStatus;
    }

    public String getFirstRemaining() {
        return firstRemaining;
    }

    public String getSecondRemaining() {
        return secondRemaining;
    }

    public void setBlackStatus(String blackStatus) {
        this.blackStatus = blackStatus;
    }

    public void setColorStatus(String colorStatus) {
        this.colorStatus = colorStatus;
    }

    public void setFirstRemaining(String firstRemaining) {
        this.firstRemaining = firstRemaining;
    }

    public void setSecondRemaining(String secondRemaining) {
        this.secondRemaining = secondRemaining;
    }

    @Override
    public String toString() {
        // Each value is quoted in the output, so a field that was never set appears as null inside
        // the quotes.
        return "ConsumableStatus{" + "colorStatus='" + colorStatus + '\'' + ", blackStatus='" + blackStatus + '\''
                + ", firstRemaining='" + firstRemaining + '\'' + ", secondRemaining='" + secondRemaining + '\'' + '}';
    }
}
