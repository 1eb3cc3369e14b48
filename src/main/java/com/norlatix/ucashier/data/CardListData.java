/*
 * Parses a card-list pay type from JSON into the full card list, plus a display list that holds at
 * most the first two cards. It also tracks three separate indexes into that display list:
 * selected, current and pending. The selected card's chosen coupon gives the discount that
 * getDiscountAmount reports. Every card lookup checks bounds and returns null instead of throwing.
 */
package com.norlatix.ucashier.data;

import com.norlatix.sdk.common.utils.CommonLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListData extends PayType {
    private static final String LOG_TAG = "UPaySdk_WPT";
    public ArrayList<CardPayItem> cardList = new ArrayList<>();
    public ArrayList<CardPayItem> displayCardList = new ArrayList<>();
    /**
     * currentIndex and pendingIndex start at -1, so getCurrentCard returns null until
     * setCurrentIndex is called; the setters accept any value and only the getters check the
     * range.
     */
    private int currentIndex = -1;
    private int pendingIndex = -1;
    private int selectedIndex = -1;
    private int selectedPosition = 0;

    public CardListData() {
    }

    public static CardListData parse(JSONObject json) throws JSONException {
        CardListData data = new CardListData();
        // The inherited fromJson reads the base PayType fields before the card-specific keys are
        // read.
        data.fromJson(json);
        data.selectedPosition = json.optInt("selectedPosition", 0);
        JSONArray cardListArray = json.optJSONArray("cardList");
        JSONObject couponInfoMapObject = json.optJSONObject("couponInfoMap");
        if (cardListArray != null) {
            for (int i = 0; i < cardListArray.length(); i++) {
                // Every card resolves its coupons against the same couponInfoMap; an entry that is
                // not an object throws JSONException and aborts the whole parse.
                CardPayItem card = CardPayItem.fromJson(cardListArray.getJSONObject(i), couponInfoMapObject);
                if (card != null) {
                    data.cardList.add(card);
                }
            }
        }

        // only the first two cards are shown
        if (data.cardList.size() > 2) {
            data.displayCardList.addAll(data.cardList.subList(0, 2));
        } else {
            data.displayCardList.addAll(data.cardList);
        }
        // Only positions 0 and 1 can exist in the display list, so larger values fall back to the
        // first card: selectedPosition 3 with five cards gives selectedIndex 0. A value of 1 with
        // a single card is kept, and getSelectedCard then returns null, so the discount is 0.
        if (data.selectedPosition > 1) {
            CommonLog.d(LOG_TAG, "The default selected AirStar Payment returned is not the first two");
            data.selectedPosition = 0;
            data.selectedIndex = 0;
        } else {
            data.selectedIndex = data.selectedPosition;
        }
        return data;
    }

    @Override
    public long getDiscountAmount() {
        CardPayItem payType = getSelectedCard();
        return payType == null ? 0L : payType.getSelectedCouponAmount();
    }

    public CardPayItem getSelectedCard() {
        if (!this.displayCardList.isEmpty() && this.selectedIndex >= 0 && this.selectedIndex < this.displayCardList.size()) {
            return this.displayCardList.get(this.selectedIndex);
        }

        return null;
    }

    public CardPayItem getCurrentCard() {
        if (!this.displayCardList.isEmpty() && this.currentIndex >= 0 && this.currentIndex < this.displayCardList.size()) {
            return this.displayCardList.get(currentIndex);
        }

        return null;
    }

    public int getPendingIndex() {
        return this.pendingIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
