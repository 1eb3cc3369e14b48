/*
 * Holds a collection account's number, name and bank, read from a JSON string; it is Serializable
 * so it can travel in a Bundle to TransferPayPresenter.
 */
package com.norlatix.channel.transfer.data;

import android.text.TextUtils;

import com.norlatix.sdk.common.utils.CommonLog;

import java.io.Serializable;

import org.json.JSONObject;

public class TransferBankAccountInfo implements Serializable {

    private static final String TAG = TransferBankAccountInfo.class.getSimpleName();
    private String mId;
    private String mName;
    private String mAddress;

    public String getAddress() {
        return mAddress;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns null for null or empty input, and also for malformed JSON or any of the three keys
     * missing, because getString throws and the catch logs and returns null, so a half-filled
     * object is never returned.
     */
    public static TransferBankAccountInfo parse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            TransferBankAccountInfo bankAccountInfo = new TransferBankAccountInfo();
            bankAccountInfo.mId = jsonObject.getString(TransferConstants.KEY_BANK_ACCOUNT_ID);
            bankAccountInfo.mName = jsonObject.getString(TransferConstants.KEY_BANK_ACCOUNT_NAME);
            bankAccountInfo.mAddress = jsonObject.getString(TransferConstants.KEY_BANK_ADDRESS);
            return bankAccountInfo;
        } catch (Exception e) {
            CommonLog.d(TAG, "parse bank account info failed", e);
            return null;
        }
    }
}
