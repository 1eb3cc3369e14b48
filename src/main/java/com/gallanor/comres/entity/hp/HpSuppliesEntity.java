/*
 * Holds the printer's black-toner details and its firmware and print-mode state. toner_black and
 * the fields of its nested Toner have getters only. The two version strings and the two flags have
 * both getters and setters, so code can change them after the object is filled.
 */
package com.gallanor.comres.entity.hp;

/**
 * Ink and firmware state of an HP-protocol printer.
 */
public class HpSuppliesEntity {
    private Toner toner_black;
    private String currentFwVersion;
    private String newFwVersion;
    /**
     * Stored on its own. Nothing here compares currentFwVersion with newFwVersion to set or clear
     * this flag.
     */
    private boolean upgrade;
    private boolean quietPrintMode;

    public Toner getToner_black() {
        return toner_black;
    }

    /** The black toner: its serial, the life left (percent) and the pages printed with it. */
    public static class Toner {
        private String serial;
        private int remaining;
        /**
         * Counts pages with this toner, kept apart from the life left in remaining.
         */
        private int cnt;

        public String getSerial() {
            return serial;
        }

        public int getRemaining() {
            return remaining;
        }

        public int getCnt() {
            return cnt;
        }
    }

    public String getCurrentFwVersion() {
        return currentFwVersion;
    }

    public void setCurrentFwVersion(String currentFwVersion) {
        this.currentFwVersion = currentFwVersion;
    }

    public String getNewFwVersion() {
        return newFwVersion;
    }

    public void setNewFwVersion(String newFwVersion) {
        this.newFwVersion = newFwVersion;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public boolean isQuietPrintMode() {
        return quietPrintMode;
    }

    public void setQuietPrintMode(boolean quietPrintMode) {
        this.quietPrintMode = quietPrintMode;
    }
}
