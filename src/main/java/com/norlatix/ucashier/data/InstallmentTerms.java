/*
 * Holds the term choices for an installment pay type that has no per-bank list: the allowed term
 * counts and the term details, both parsed from one JSON object.
 */
package com.norlatix.ucashier.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallmentTerms implements Serializable {
    private List<InstallmentTerm> termInfoList;
    private List<Integer> termNumList;

    public static InstallmentTerms parse(JSONObject json) throws JSONException {
        if (null == json) {
            return null;
        }
        InstallmentTerms info = new InstallmentTerms();

        info.termNumList = new ArrayList<Integer>();
        // Both arrays are required. A missing one throws JSONException, while an empty one gives
        // an empty list. The two lists are parsed independently, and their sizes are not compared.
        JSONArray termNum = json.getJSONArray("termNumList");
        for (int i = 0; i < termNum.length(); i++) {
            info.termNumList.add(termNum.getInt(i));
        }
        info.termInfoList = new ArrayList<InstallmentTerm>();
        JSONArray termInfoList = json.getJSONArray("termInfoList");
        for (int i = 0; i < termInfoList.length(); i++) {
            info.termInfoList.add(InstallmentTerm.parse(termInfoList.getJSONObject(i)));
        }

        return info;
    }

    public List<InstallmentTerm> getTermInfoList() {
        return termInfoList;
    }

    public List<Integer> getTermNumList() {
        return termNumList;
    }

}
