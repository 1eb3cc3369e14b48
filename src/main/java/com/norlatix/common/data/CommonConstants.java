/*
 * Holds process-wide constants: three debug-style switches read from marker files on the device,
 * string keys for session, fragment, jump-back and error values, numeric server error codes
 * grouped into ranges, and key names for analytics fields. The switches are evaluated once, when
 * the class is first loaded, so creating or deleting a marker file takes effect only in a new
 * process. A code is classified by finding the START and END pair whose inclusive bounds contain
 * it.
 */
package com.norlatix.common.data;

import java.io.File;

public class CommonConstants {

    /**
     * Each flag is true only if its marker file exists at class initialisation; File.exists
     * returns false both for a missing file and for one the process cannot see, so in either case
     * the flag stays off.
     */
    public static final boolean ACCOUNT_PREVIEW = new File("/data/system/xiaomi_account_preview").exists();
    public static final boolean DEBUG = new File("/data/system/payment_debug").exists();
    public static final boolean STAGING = new File("/data/system/server_staging").exists();

    public static final int PHONE_ANDROID = 1;

    /** Version of the cashier SDK, sent with every request. */
    public static final String SDK_VERSION = "1.0.0";

    /**
     * Key strings are compared by exact value, so readers and writers of a value must both use
     * these constants rather than retyped literals.
     */
    public static final String KEY_SESSION = "session";

    public static final String KEY_FRAGMENT = "fragment";
    public static final String KEY_FRAGMENT_REQUEST_CODE = "fragmentRequestCode";
    public static final String KEY_FRAGMENT_RESULT_WHO = "fragmentResultWho";
    public static final String KEY_FRAGMENT_RESULT = "fragmentResult";
    public static final String KEY_FRAGMENT_TITLE = "fragmentTitle";
    public static final String KEY_FRAGMENT_FLAG = "fragmentFlag";
    public static final String KEY_FRAGMENT_ARGUMENTS = "fragmentArguments";
    public static final String KEY_JUMP_BACK_RESULT = "jumpBackResult";
    public static final String KEY_JUMP_BACK_CONTINUE = "jumpBackContinue";

    /**
     * Mgc error code
     */
    public interface Mgc {
        /**
         * SUCCESS and DEFAULT_ERROR lie below every START bound, so no range check classifies them
         * as user, system or throttling errors.
         */
        int SUCCESS = 200;
        // 默认返回错误码
        int DEFAULT_ERROR = 201;

        /**
         * User errors fill the seven-digit band starting with 2; the next two digits group them,
         * e.g. 2010003 falls in the 201xxxx order and password group and 2020001 in the 202xxxx
         * bank-card group.
         */
        int USER_ERROR_START = 2000000;
        int USER_ERROR_END = 2999999;
        // 帐户冻结
        int USER_ACCOUNT_FROZEN_ERROR = 2000001;
        // 非法调用
        int USER_INVALID_CALL_ERROR = 2000002;
        // service token过期
        int USER_SERVICE_TOKEN_EXPIRED = 2000003;
        // 流程过期
        int USER_PROCESS_EXPIRED = 2000004;
        // 建议升级
        int USER_ADVICE_UPDATE_VERSION = 2000005;
        // 强制升级
        int USER_MUST_UPDATE_VERSION = 2000006;

        // 用户订单信息有误
        int USER_ORDER_INFO_ERROR = 2010001;
        // 短信验证码有误
        int USER_CAPTCHA_VALIDATE_ERROR = 2010002;
        // 支付密码有误
        int USER_PAYPASS_VALIDATE_ERROR = 2010003;
        // 订单Id有误
        int USER_ORDER_ID_ERROR = 2010004;
        // 用户账户信息有误
        int USER_ACCOUNT_INFO_ERROR = 2010005;
        // 交易Id有误
        int USER_TRADE_ID_ERROR = 2010006;
        // 登录密码错误
        int USER_LOGIN_PASS_VALIDATE_ERROR = 2010007;
        // 密码锁定到0点
        int USER_PAYPASS_FROZE_PAY_TODAY = 2010008;
        // 密码永久锁定
        int USER_PAYPASS_FROZE_PAY_FOREVER = 2010009;

        // 用户用户银行卡错误
        int USER_BANKCARD_INFO_ERROR = 2020001;
        // 银行卡状态错误
        int USER_BANKCARD_STATUS_ERROR = 2020002;
        // 银行卡暂不支持
        int USER_BANKCARD_UNSUPPORT_ERROR = 2020003;
        // 银行卡已绑定
        int USER_BANKCARD_HAS_BINDED_ERROR = 2020004;
        // 银行卡仅支持支付，不支持绑定
        int USER_BANKCARD_BIND_ONLY_PAY_ERROR = 2020005;
        // 银联刷卡暂不支持绑卡
        int USER_BANKCARD_NEED_OPEN_CARD_IN_CHINA_UNION_PAY = 2020006;
        // 代扣签约暂不支持信用卡
        int USER_BANKCARD_CREDIT_UNSUPPORT_ERROR = 2020007;


        // 转帐不能给自己转帐
        int USER_TRANSFER_ONESELF = 2040001;
        // 转帐对方未通过实名认证
        int USER_TRANSFER_NOT_VERIFIED_ERROR = 2040002;
        // 转帐对方账户已冻结
        int USER_TRANSFER_ACCOUNT_FROZEN_ERROR = 2040003;
        // 手机号对应用户不存在
        int USER_TRANSFER_USER_NOT_EXIST = 2040004;

        // 交易过期
        int USER_TRADE_EXPIRED = 2030001;
        // 交易订单已支付
        int USER_TRADE_HAS_PAID = 2030002;
        // 交易取消
        int USER_TRADE_CANCEL = 2030003;

        /**
         * Business bands use nine digits and mirror the seven-digit bands by leading digit (1
         * system, 2 user, 3 throttling), so 200000001 is a business user error but fails the plain
         * user check because it exceeds USER_ERROR_END.
         */
        int BUSINESS_SYSTEM_ERROR_START = 100000000;
        int BUSINESS_SYSTEM_ERROR_END = 199999999;
        int BUSINESS_USER_ERROR_START = 200000000;
        int BUSINESS_USER_ERROR_END = 299999999;

        /**
         * Bounds are inclusive, so a test START <= code <= END places 3000002 here and 4000000 in
         * no throttling band.
         */
        int THROTTING_ERROR_START = 3000000;
        int THROTTING_ERROR_END = 3999999;

        int BUSINESS_THROTTING_ERROR_START = 300000000;
        int BUSINESS_THROTTING_ERROR_END = 399999999;

        // 尝试过于频繁
        int THROTTING_VISITS_TOO_FREQUENT = 3000001;
        // 需要短信验证码
        int THROTTING_NEED_SMS_CAPTCHA = 3000002;
        // 需要卡背面cvv2码
        int THROTTING_NEED_CVV2 = 3000003;
        // 需要支付密码
        int THROTTING_NEED_PAYPASS = 3000004;


        /**
         * The system group digits match the user bands only loosely: 101xxxx covers user and
         * password queries, 102xxxx bank cards, 103xxxx account and trade work, 104xxxx gateway
         * trades.
         */
        int SYSTEM_ERROR_START = 1000000;
        int SYSTEM_ERROR_END = 1999999;

        // 系统错误
        int SYSTEM_DEFAULT_ERROR = 1000001;
        // redis错误
        int SYSTEM_REDIS_ERROR = 1000002;
        // 网络错误
        int SYSTEM_NETWORK_ERROR = 1000003;
        // DB错误
        int SYSTEM_DB_ERROR = 1000004;
        // 短信验证码发送错误
        int SYSTEM_CAPTCHA_SEND_ERROR = 1000005;
        // 流程id为空
        int SYSTEM_PROCESS_ID_EMPTY = 1000006;
        // 流程id错误
        int SYSTEM_PROCESS_ERROR= 1000007;

        // 用户查询错误
        int SYSTEM_USER_QUERY_ERROR = 1010001;
        // 用户还未设置密码
        int SYSTEM_PAYPASS_NOT_SETTED = 1010002;
        // 用户已设置密码
        int SYSTEM_PAYPASS_HAS_SETTED = 1010003;
        // 密码设置失败
        int SYSTEM_PAYPASS_SET_ERROR = 1010004;
        // 密码校验失败
        int SYSTEM_PAYPASS_VALIDATE_ERROR = 1010005;
        // 密码查询失败
        int SYSTEM_PAYPASS_QUERY_ERROR = 1010006;
        // 短信校验错误
        int SYSTEM_CAPTCHA_VALIDATE_ERROR = 1010007;

        // 银行卡不存在
        int SYSTEM_BANKCARD_NO_ERROR = 1020001;
        // 银行卡信息错误
        int SYSTEM_BANKCARD_INFO_ERROR = 1020002;
        // 银行卡绑定错误
        int SYSTEM_BANKCARD_BIND_ERROR = 1020003;
        // 银行卡信息查询错误
        int SYSTEM_BANKCARD_QUERY_ERROR = 1020004;
        // 银行卡解绑错误
        int SYSTEM_BANKCARD_UNBIND_ERROR = 1020005;

        // 账户信息查询错误
        int SYSTEM_ACCOUNT_QUERY_ERROR = 1030001;

        // 新建交易失败
        int SYSTEM_TRADE_CREATE_ERROR = 1030002;
        // 交易信息保存失败
        int SYSTEM_TRADE_SAVE_ERROR = 1030003;
        // 交易支付失败
        int SYSTEM_TRADE_PAY_ERROR = 1030004;
        // 交易查询错误
        int SYSTEM_TRADE_QUERY_ERROR = 1030005;

        // 网关生成交易失败
        int SYSTEM_GATE_TRADE_CREATE_ERROR = 1040001;
        // 网关交易支付失败
        int SYSTEM_GATE_TRADE_PAY_ERROR = 1040002;
    }

    /**
     * The two keys differ in case style ("errcode" versus "errDesc"), so looking either up by a
     * guessed spelling misses the value.
     */
    public static final String KEY_ERR_CODE = "errcode";
    public static final String KEY_ERR_DESC= "errDesc";

    /**
     * Language and country use the short keys "la" and "co", unlike the other analytics keys.
     */
    public static final String KEY_ANALYTICS_VERSION = "version";
    public static final String KEY_ANALYTICS_NETWORK_TYPE = "networkType";
    public static final String KEY_ANALYTICS_PHONE_TYPE = "phoneType";
    public static final String KEY_ANALYTICS_LANGUAGE = "la";
    public static final String KEY_ANALYTICS_COUNTRY = "co";
    public static final String KEY_ANALYTICS_UUID = "uuid";
    public static final String KEY_ANALYTICS_VERSION_CODE = "versionCode";
    public static final String KEY_ANALYTICS_APK_SIGN = "apkSign";
    public static final String KEY_ANALYTICS_PACKAGE = "package";
    public static final String KEY_ANALYTICS_NETWORK_METER = "networkMeter";
}
