/*
 * Holds one bindable card parsed from JSON, with its coupons resolved through a shared map from id
 * to object, a selected coupon position, and flags that decide whether the card can be chosen.
 * CardListData builds these through fromJson, and the selected coupon's amount flows up as the
 * discount. The coupon getters check bounds and return null, and getSelectedCouponAmount turns
 * that null into 0.
 */
package com.norlatix.ucashier.data;

import android.text.TextUtils;

import com.norlatix.sdk.common.utils.CommonLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardPayItem implements Serializable {
    private static final String LOG_TAG = "UCashier_WalletSubPT";
    /**
     * The -1 default does not survive fromJson, which stores the 0 that optLong returns when the
     * key is absent.
     */
    private long amount = -1L;
    private String bindId;
    private String cardType;

    private ArrayList<Coupon> coupons = new ArrayList<>();
    private boolean available;
    /**
     * disabled is not read from JSON; it stays false until setDisabled is called.
     */
    private boolean disabled;
    public int cardItemType = 0;

    private String icon;
    private String specialIconUrl;

    private String summary;

    /**
     * This is an index into coupons, not into any card list; an out-of-range value makes both
     * coupon getters return null.
     */
    private int selectedPosition = 0;

    public CardPayItem() {

    }

    public static CardPayItem fromJson(JSONObject itemData, JSONObject couponInfoMap) throws JSONException {
        if (itemData == null) {
            return null;
        }
        CardPayItem item = new CardPayItem();
        // bindId and cardType are required, because getString throws JSONException when either is
        // missing; the opt reads fall back to empty strings, to 0, or to true for available.
        item.bindId = itemData.getString("bindId");
        item.cardType = itemData.getString("cardType");
        item.summary = itemData.optString("summary");
        item.icon = itemData.optString("icon");
        item.specialIconUrl = itemData.optString("specialIconUrl");

        item.amount = itemData.optLong("amount");
        item.available = itemData.optBoolean("available", true);
        item.selectedPosition = itemData.optInt("selectedPosition", 0);
        item.cardItemType = itemData.optInt("cardItemType", 0);

        // couponList holds ids that are looked up in couponInfoMap
        JSONArray couponList = itemData.optJSONArray("couponList");
        // Coupons are resolved only when both the id list and the map are present. An id with no
        // matching object in the map throws JSONException, and entries that Coupon.parse turns
        // into null are skipped.
        if (couponList != null && couponInfoMap != null) {
            for (int i = 0; i < couponList.length(); i++) {
                JSONObject couponIdObject = couponInfoMap.getJSONObject(couponList.getString(i));
                Coupon coupon = Coupon.parse(couponIdObject);
                if (coupon != null) {
                    item.coupons.add(coupon);
                }
            }
        }

        return item;
    }

    public Coupon getActiveCoupon() {
        if (!this.coupons.isEmpty() && this.selectedPosition >= 0 && this.selectedPosition < this.coupons.size()) {
            return this.coupons.get(selectedPosition);
        }

        return null;
    }

    public long getAmount() {
        return this.amount;
    }

    public String getBindId() {
        return bindId;
    }

    public String getCardType() {
        return cardType;
    }

    public ArrayList<Coupon> getCoupons() {
        return this.coupons;
    }

    public String getIcon() {
        return icon;
    }

    public long getSelectedCouponAmount() {
        Coupon coupon = getSelectedCoupon();
        return coupon == null ? 0L : coupon.getCouponAmount();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSpecialIconUrl() {
        return specialIconUrl;
    }

    public Coupon getSelectedCoupon() {
        if (!this.coupons.isEmpty() && this.selectedPosition >= 0 && this.selectedPosition < this.coupons.size()) {
            return this.coupons.get(this.selectedPosition);
        }

        return null;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Compares the displayed fields, amount, availability and cardItemType, but not the coupons,
     * the selected coupon or the disabled flag; data must be non-null once bindId is set.
     */
    public boolean isSameCard(CardPayItem data) {
        if (this.bindId == null) {
            CommonLog.d(LOG_TAG, "typeId is null");
            return false;
        } else {
            return TextUtils.equals(this.bindId, data.getBindId()) && TextUtils.equals(this.cardType, data.getCardType()) && TextUtils.equals(this.summary, data.getSummary()) && TextUtils.equals(this.icon, data.getIcon()) && TextUtils.equals(this.specialIconUrl, data.getSpecialIconUrl()) && this.amount == data.getAmount() && this.available == data.isAvailable() && this.cardItemType == data.cardItemType;
        }
    }

    /**
     * A card is selectable only if it is not disabled, its bindId is non-empty, and that bindId is
     * neither "0" nor "1".
     */
    public boolean isSelectable() {
        return !this.isDisabled() && !this.isTypeZero() && !this.isTypeOne() && !TextUtils.isEmpty(this.getBindId());
    }

    public boolean isTypeOne() {
        return TextUtils.equals(this.getBindId(), "1");
    }

    public boolean isTypeZero() {
        return TextUtils.equals(this.getBindId(), "0");
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
