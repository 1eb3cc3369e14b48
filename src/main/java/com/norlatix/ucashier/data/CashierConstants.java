/*
 * Declares string keys for cashier data, several of which match the JSON names that
 * CardListData.parse and CardPayItem.fromJson read as literals, along with a few integer values.
 * It extends CommonConstants, so its own keys and the inherited ones can be reached through this
 * one class name.
 */
package com.norlatix.ucashier.data;

import com.norlatix.common.data.CommonConstants;

public class CashierConstants extends CommonConstants {
    /**
     * The string, not the constant name, is what gets matched in the data, so editing a value
     * changes every place that uses the constant.
     */
    public static final String ACTIVITY_DESC = "activityDesc";
    public static final String ACTIVITY_LIST = "activityList";
    /**
     * This is the same key that CardPayItem.fromJson reads with optLong, which stores 0 when the
     * key is absent.
     */
    public static final String AMOUNT = "amount";
    public static final String ALIPAY_FQ_NUM = "alipayFqNum";
    public static final String ALIPAY_VERSION = "alipayVersion";
    public static final String APP_NAME = "UCashier";

    /**
     * This is the same key that CardPayItem.fromJson reads with optBoolean, defaulting to true
     * when it is absent.
     */
    public static final String AVAILABLE = "available";

    public static final String BANK_ICON_URL = "bankIconUrl";
    public static final String BANK_NAME = "bankName";
    /**
     * BIND_ID, CARD_LIST, COUPON_INFO_MAP and COUPON_LIST name the same fields that the card
     * parsers read as literals, so editing these values alone does not change that parsing.
     */
    public static final String BIND_ID = "bindId";
    public static final String BOTTOM_PAY_TYPES = "bottomPayTypes";
    public static final String CARD_LIST = "cardList";
    public static final String CHARGE_TYPE = "chargeType";
    public static final String CHECKED = "checked";
    /**
     * CHECKED_2 holds the same text as CHECKED, as PAY_ICON_URL_2 and SUFFIX_ICON_URL_2 do for
     * their unsuffixed names, so each pair matches one and the same field.
     */
    public static final String CHECKED_2 = "checked";
    public static final String CHECK_STATUS = "checkStatus";
    public static final String COUPON_ID = "couponId";
    public static final String COUPON_INFO_MAP = "couponInfoMap";
    public static final String COUPON_LIST = "couponList";
    public static final String CREDIT_CARD_BANK = "creditCardBank";
    public static final String CREDIT_CARD_FQ_NUM = "creditCardFqNum";
    public static final String DEFAULT_PAY_TYPE_INDEX = "defaultPayTypeIndex";
    public static final String DESC = "desc";
    public static final String DETAILS = "details";
    public static final String DEVICE_ID = "deviceId";
    public static final String DISCOUNT = "discount";
    public static final String DISCOUNT_AMOUNT = "discountAmount";
    public static final String EBANK_EN_ABBR = "ebankEnAbbr";
    public static final String EBANK_HELP_URL = "ebankHelpUrl";
    public static final String EBANK_LIST = "ebankList";
    public static final String EBANK_NAME = "ebankName";
    public static final String FEE_RATE = "feeRate";
    public static final String FONTS_INFO = "fontsInfo";
    public static final String HELP_URL = "helpUrl";
    public static final String INDEX = "index";
    public static final String INSTALLMENT_ACTIVITY_LIST = "installmentActivityList";
    public static final String INSTALLMENT_LIST = "installmentList";
    public static final String IS_RECOMMEND = "isRecommend";
    /**
     * MAX_ITEM_COUNT is a plain integer, not a key, unlike the string constants around it.
     */
    public static final int MAX_ITEM_COUNT = 10;
    public static final String MERCHANT_NAME = "merchantName";
    public static final String MORE_ICON_URL = "moreIconUrl";
    public static final String MORE_PAY_TYPES = "morePayTypes";
    public static final String MORE_PAY_TYPE_INFO = "morePayTypeInfo";
    public static final String MORE_TIP = "moreTip";
    public static final String MORE_TITLE = "moreTitle";
    public static final String NOTICE_MESSAGE = "noticeMessage";
    public static final String ORDER = "order";
    /**
     * The constant name and its string differ here, so trace this field by searching for its
     * value, not its name.
     */
    public static final String OWN_FQ_NUM = "xiaomiFqNum";
    public static final String PAY_BANK = "payBank";
    public static final String PAY_ICON_URL = "payIconUrl";
    public static final String PAY_ICON_URL_2 = "payIconUrl";
    public static final String PAY_NAME = "payName";
    public static final String PAY_RECORDS = "payRecords";
    public static final String PAY_TIP = "payTip";
    public static final String PAY_TIP_EXT = "payTipExt";
    public static final String PAY_TITLE = "payTitle";
    public static final String PAY_TYPE = "payType";
    public static final String PAY_TYPES = "payTypes";
    public static final String POS_OFFLINE_PAY_DETAIL = "posOfflinePayDetail";

    public static final String PRIORITY = "priority";

    public static final String RECOMMEND = "recommend";
    /**
     * Both CardListData.parse and CardPayItem.fromJson read this key, but it indexes different
     * lists: the display cards in the first, the card's coupons in the second.
     */
    public static final String SELECTED_POSITION = "selectedPosition";
    public static final String SHOW_COUNT_DOWN = "showCountDown";
    public static final String SHOW_EXIT_TIP = "showExitTip";
    public static final String SHOW_MSG = "showMsg";
    public static final String SHOW_PAY_RESULT_DETAIL_PAGE = "showPayResultDetailPage";

    public static final String SPLIT_PAYMENT_PAY_FEE = "splitPaymentPayFee";
    public static final String SPLIT_PAYMENT_PAY_FEE_LIMIT = "splitPaymentPayFeeLimit";
    /**
     * STATE_NONE, STATE_FIRST and STATE_SECOND take 0, 1 and 2 and are declared out of numeric
     * order; they must stay distinct so the states can be told apart.
     */
    public static final int STATE_FIRST = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_SECOND = 2;
    public static final String SUFFIX_ICON_URL = "suffixIconUrl";
    public static final String SUFFIX_ICON_URL_2 = "suffixIconUrl";
    public static final String SUPPORT_PAY_TYPES = "supportPayTypes";
    public static final String TERM = "term";
    public static final String TERM_COST = "termCost";
    public static final String TERM_INFO_LIST = "termInfoList";
    public static final String TERM_NUM_LIST = "termNumList";
    public static final String TIPS_WHEN_EXIT = "tipsWhenExit";
    public static final String TOTAL_COST = "totalCost";
    public static final String TRADE_INFO = "tradeInfo";
    public static final String TRADE_QUERY_URL = "tradeQueryUrl";

    public static final String USER_ID = "userId";
    public static final String USE_SPLIT_PAYMENT = "useSplitPayment";
    public static final String V2 = "v2";

    public static final String DEFAULT_TRADE_PAY_TIMEOUT_FAQ_URL = "defaultTradePayTimeoutFaqUrl";
    public static final String DEFAULT_TRADE_PAY_TIMEOUT_TIP = "defaultTradePayTimeoutTip";
}
