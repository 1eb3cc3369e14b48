/*
 * Holds one installment option parsed from JSON: the number of terms, fee rate, per-term and total
 * cost, a description, and whether it is preselected.
 */
package com.norlatix.ucashier.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallmentTerm implements Serializable {
    private int term;
    private double feeRate;
    private double termCost;
    private double totalCost;
    private String desc;
    private boolean checked;

    public static InstallmentTerm parse(JSONObject json) throws JSONException {
        // Returns null only for a null object.
        if (null == json) {
            return null;
        }
        InstallmentTerm info = new InstallmentTerm();

        // Every key is required, so a missing one throws JSONException and fails the enclosing
        // InstallmentTerms or BankInstallment parse. Costs are read as doubles exactly as sent.
        info.term = json.getInt("term");
        info.feeRate = json.getDouble("feeRate");
        info.termCost = json.getDouble("termCost");
        info.totalCost = json.getDouble("totalCost");
        info.desc = json.getString("desc");
        info.checked = json.getBoolean("checked");
        return info;
    }

    public String getDesc() {
        return desc;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public double getTermCost() {
        return termCost;
    }

    public int getTerm() {
        return term;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public boolean isChecked() {
        return checked;
    }
}
