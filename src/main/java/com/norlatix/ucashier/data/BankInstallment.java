/*
 * Holds one bank's credit-card installment offer parsed from JSON: the bank identity, its allowed
 * term counts, per-term fee details as InstallmentTerm objects, and optional activity texts.
 */
package com.norlatix.ucashier.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankInstallment implements Serializable {
    private String payBank;
    private String bankName;
    private String bankIconUrl;
    private List<InstallmentTerm> termInfoList;
    /**
     * termNumList and termInfoList are filled independently, and nothing here ties their sizes or
     * order together.
     */
    private List<Integer> termNumList;
    private List<String> installmentActivityList;

    /**
     * Returns null for a null object. payBank, bankName, bankIconUrl, termNumList and termInfoList
     * are required, so a missing one throws JSONException. A missing installmentActivityList just
     * leaves an empty list.
     */
    public static BankInstallment parse(JSONObject json) throws JSONException {
        if (null == json) {
            return null;
        }
        BankInstallment info = new BankInstallment();
        info.payBank = json.getString("payBank");
        info.bankName = json.getString("bankName");
        info.bankIconUrl = json.getString("bankIconUrl");

        // Created before the optional lookup, so getInstallmentActivityList never returns null
        // after parse.
        info.installmentActivityList = new ArrayList<String>();
        JSONArray activityList = json.optJSONArray("installmentActivityList");
        if (activityList != null && activityList.length() > 0) {
            for (int i = 0; i < activityList.length(); i++) {
                info.installmentActivityList.add(activityList.getString(i));
            }
        }
        JSONArray termNumInfo = json.getJSONArray("termNumList");
        info.termNumList = new ArrayList<Integer>();
        for (int i = 0; i < termNumInfo.length(); i++) {
            info.termNumList.add(termNumInfo.getInt(i));
        }
        JSONArray termInfoListInfo = json.getJSONArray("termInfoList");
        info.termInfoList = new ArrayList<InstallmentTerm>();
        for (int i = 0; i < termInfoListInfo.length(); i++) {
            // getJSONObject throws for a non-object element, so one malformed term fails the whole
            // bank entry.
            info.termInfoList.add(InstallmentTerm.parse(termInfoListInfo.getJSONObject(i)));
        }

        return info;
    }

    public List<String> getInstallmentActivityList() {
        return installmentActivityList;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public List<InstallmentTerm> getTermInfoList() {
        return termInfoList;
    }

    public List<Integer> getTermNumList() {
        return termNumList;
    }

    public String getPayBank() {
        return payBank;
    }

}
