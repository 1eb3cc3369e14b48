/*
 * Sends the payment-order requests to the server: create, repay, status check, close, and fetching
 * pending orders. Each public method hands HttpClient.enqueue an anonymous
 * SignatureWithAuthHttpSettings that supplies the path, POST as the method, a body built on top of
 * super.body(), and an AuthEntity made from the current user's id, unionid and token. The caller's
 * callback receives the response. auth() reads AccountManager.getUserInfo() without a null check,
 * so user info must be present when a request is built.
 */
package com.gallanor.pay.network;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.pay.entity.ToPaidOrder;
import com.gallanor.pay.entity.TradeStatus;

import java.util.List;
import java.util.Map;

public class PayInterfaceUtils {

    /**
     * Every path below is built on this prefix, so changing it moves all five endpoints at once.
     */
    private static final String API_PREFIX = "/v1";

    /**
     * 创建订单
     */
    private static final String createOrderPath = API_PREFIX + "/c/vip/mi_print/create_order/";

    /**
     * 重新支付
     */
    private static final String repayOrderPath = API_PREFIX + "/c/vip/mi_print/repay_order/";

    /**
     * 通知服务器订单支付状态
     */
    private static final String noticeVerifyPath = API_PREFIX + "/c/vip/mi_print/notice_verify/";

    /**
     * 关闭订单
     */
    private static final String closeOrderPath = API_PREFIX + "/c/vip/mi_print/close_order/";

    /**
     * 待支付订单
     */
    private static final String toPaidOrderPath = API_PREFIX + "/c/vip/mi_print/to_paid_order/";

    /**
     * 创建订单
     */
    public static void createOrder(final String subjectId, final String channel, Callback<HtResponseEntity> callback) {
        // pay_type and os are sent as the fixed integer 1; only subject_id and channel come from
        // the caller.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return createOrderPath;
            }

            @Override
            public AuthEntity auth() {
                MiUserInfoEntity userInfoEntity = AccountManager.getUserInfo();
                String userID = userInfoEntity.getId();
                String unionid = userInfoEntity.getUnionid();
                String token = userInfoEntity.getToken();
                return new AuthEntity(userID, unionid, token);
            }

            @Override
            public Map<String, Object> body() {
                // Starting from super.body() keeps any entries the base settings add, then puts
                // this request's fields; a key with the same name replaces the base value.
                Map<String, Object> params = super.body();
                params.put("subject_id", subjectId);
                params.put("pay_type", 1);
                params.put("os", 1);
                params.put("channel", channel);
                return params;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * Resends an existing trade_no with pay_type 1 but, unlike createOrder, with no os or channel.
     */
    public static void repayOrder(final String trade_no, Callback<HtResponseEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return repayOrderPath;
            }

            @Override
            public AuthEntity auth() {
                MiUserInfoEntity userInfoEntity = AccountManager.getUserInfo();
                String userID = userInfoEntity.getId();
                String unionid = userInfoEntity.getUnionid();
                String token = userInfoEntity.getToken();
                return new AuthEntity(userID, unionid, token);
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = super.body();
                params.put("trade_no", trade_no);
                params.put("pay_type", 1);
                return params;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * This is the only call typed to read data back, so the callback gets a TradeStatus holding
     * the trade_status string.
     */
    public static void noticeVerify(final String trade_no, Callback<HtResponseEntity<TradeStatus>> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return noticeVerifyPath;
            }

            @Override
            public AuthEntity auth() {
                MiUserInfoEntity userInfoEntity = AccountManager.getUserInfo();
                String userID = userInfoEntity.getId();
                String unionid = userInfoEntity.getUnionid();
                String token = userInfoEntity.getToken();
                return new AuthEntity(userID, unionid, token);
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = super.body();
                params.put("trade_no", trade_no);
                return params;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * Takes a list, so several trade numbers can be closed in one request; the list object itself
     * is put in the body map as the trade_no value.
     */
    public static void closeOrder(final List<String> trade_no, Callback<HtResponseEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return closeOrderPath;
            }

            @Override
            public AuthEntity auth() {
                MiUserInfoEntity userInfoEntity = AccountManager.getUserInfo();
                String userID = userInfoEntity.getId();
                String unionid = userInfoEntity.getUnionid();
                String token = userInfoEntity.getToken();
                return new AuthEntity(userID, unionid, token);
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = super.body();
                params.put("trade_no", trade_no);
                return params;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * Uses HtCallback<ToPaidOrder> rather than Callback and sends no trade number, only os 1; the
     * returned trade_no list has the same type that closeOrder takes.
     */
    public static void toPaidOrder(HtCallback<ToPaidOrder> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                // This auth() override is the same as in the other calls; overriding it before
                // address() changes nothing, because each override is called by name.
                MiUserInfoEntity userInfoEntity = AccountManager.getUserInfo();
                String userID = userInfoEntity.getId();
                String unionid = userInfoEntity.getUnionid();
                String token = userInfoEntity.getToken();
                return new AuthEntity(userID, unionid, token);
            }

            @Override
            public String address() {
                return toPaidOrderPath;
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> params = super.body();
                params.put("os", 1);
                return params;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }
}
