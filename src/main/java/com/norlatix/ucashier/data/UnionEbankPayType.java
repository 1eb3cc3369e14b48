/*
 * Parses a UnionPay online-bank pay type and keeps only banks whose English abbreviation appears
 * in the direct apps that UPPayUtils reports. parse returns null when the JSON lists no banks or
 * none match. When no direct apps are found, it returns the object with an empty list and
 * noDirectApp set.
 */
package com.norlatix.ucashier.data;

import com.norlatix.channel.union.UPPayUtils;
import com.norlatix.sdk.common.data.Client;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionEbankPayType extends PayType {
    private List<EbankInfo> ebankList = new ArrayList<EbankInfo>();
    private String ebankHelpUrl; // 银行列表帮助链接

    private boolean noDirectApp; // 是否没有可直连的app
    private boolean noEbank;

    public static UnionEbankPayType parse(JSONObject json) throws JSONException {
        UnionEbankPayType pt = new UnionEbankPayType();
        pt.fromJson(json);
        // ebankHelpUrl is required even when no bank survives the filter.
        pt.ebankHelpUrl = json.getString("ebankHelpUrl");
        JSONArray ebankInfo = json.optJSONArray("ebankList");

        if (ebankInfo != null && ebankInfo.length() > 0) {
            // The direct-app lookup runs only when the server sent at least one bank.
            List<String> bankAbbrs = UPPayUtils.getDirectApps(Client.getContext());
            if (bankAbbrs == null || bankAbbrs.isEmpty()) {
                pt.noDirectApp = true;
                return pt;
            }
            int size = ebankInfo.length();
            for (int i = 0; i < size; i++) {
                EbankInfo bankInfo = EbankInfo.parse(ebankInfo.getJSONObject(i));
                // A bank whose abbreviation is not reported is dropped without error;
                // List.contains matches the exact string.
                if (bankAbbrs.contains(bankInfo.getEbankEnAbbr())) {
                    pt.ebankList.add(bankInfo);
                }
            }
        } else {
            pt.noEbank = true;
        }
        return pt.ebankList.isEmpty() ? null : pt;
    }

    public List<EbankInfo> getEbankList() {
        return ebankList;
    }

    public String getEbankHelpUrl() {
        return ebankHelpUrl;
    }

    public boolean isNoDirectApp() {
        return noDirectApp;
    }

    public boolean isNoEbank() {
        return noEbank;
    }
}
