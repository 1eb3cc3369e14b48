/*
 * Printer status with a model name, a status string and a list of alerts; each alert has a level,
 * type, description, solution and code. Strings are turned from null into "" both when set and
 * when read.
 */
package com.gallanor.ginger.bean;

import java.util.ArrayList;
import java.util.List;

public class PinterStatusEntity {
    private List<AlertsBean> alerts;
    private String printerModel;
    private String printerStatus;

    /**
     * A null list yields a new empty list on each call, and that list is not stored, so adding to
     * it does not change this object.
     */
    public List<AlertsBean> getAlerts() {
        return alerts == null ? new ArrayList<>() : alerts;
    }

    public String getPrinterModel() {
        return printerModel == null ? "" : printerModel;
    }

    public String getPrinterStatus() {
        return printerStatus == null ? "" : printerStatus;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getAlerts,
     * and null is kept as null.
     */
    public void setAlerts(List<AlertsBean> alerts) {
        this.alerts = alerts;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel == null ? "" : printerModel;
    }

    public void setPrinterStatus(String printerStatus) {
        this.printerStatus = printerStatus == null ? "" : printerStatus;
    }

    public static class AlertsBean {

        /**
         * Defaults to 0 and is returned as stored.
         */
        private int level;
        private String type;
        private String description;
        private String solution;
        private String code;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type == null ? "" : type;
        }


        public String getDescription() {
            return description == null ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description == null ? "" : description;
        }

        public String getSolution() {
            return solution == null ? "" : solution;
        }

        public void setSolution(String solution) {
            this.solution = solution == null ? "" : solution;
        }

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code == null ? "" : code;
        }
    }
}
