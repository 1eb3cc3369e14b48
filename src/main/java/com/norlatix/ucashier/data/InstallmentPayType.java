/*
 * Extends PayType with installment data read after the common fields. The credit-card installment
 * name gets one BankInstallment per bank. The other two installment names get a single
 * InstallmentTerms taken from the first element of installmentList. At most one of the two getters
 * returns non-null, chosen by payName.
 */
package com.norlatix.ucashier.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallmentPayType extends PayType {

    private static final String LOG_TAG = "UPaySdk_WPT";

    private List<BankInstallment> installmentList;
    private InstallmentTerms installmentInfo;

    public static InstallmentPayType parse(JSONObject json) throws JSONException {
        InstallmentPayType pt = new InstallmentPayType();
        pt.fromJson(json);

        if (pt.isCreditCardInstallment()) {
            pt.installmentList = new ArrayList<BankInstallment>();

            // Required for this name. getJSONObject throws on a non-object element, so one bad
            // bank fails the parse.
            JSONArray installmentList = json.getJSONArray("installmentList");
            for (int i = 0; i < installmentList.length(); i++) {
                pt.installmentList.add(BankInstallment.parse(installmentList.getJSONObject(i)));
            }
        } else if (pt.isAlipayInstallment() || pt.isXiaomiInstallment()) {
            JSONArray installmentList = json.getJSONArray("installmentList");
            // Reading index 0 throws JSONException when the array is empty, and elements after the
            // first are ignored.
            JSONObject installmentInfoJson = installmentList.getJSONObject(0);
            pt.installmentInfo = InstallmentTerms.parse(installmentInfoJson);
        }

        return pt;
    }

    public List<BankInstallment> getInstallmentList() {
        return installmentList;
    }

    public InstallmentTerms getInstallmentInfo() {
        return installmentInfo;
    }

}
