/*
 * Wraps the conversion and pay-per-view HTTP endpoints as static helpers. Every method builds an
 * anonymous SignatureWithAuthHttpSettings and hands it, with the caller's callback, to
 * HttpClient.enqueue. That settings object supplies the signed-in user's uid, unionid and token, a
 * path chosen from the constants below, an HTTP verb, and either query parameters or a body. No
 * state is kept between calls. Calls are linked only by values the caller passes back, such as the
 * task id for a submitted conversion or the trade number for an order.
 */
package com.gallanor.communication.utils.http;

import android.text.TextUtils;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.comres.entity.orion.Image2OfcNewCountEntity;
import com.gallanor.comres.entity.orion.Img2OfcEntity;
import com.gallanor.comres.entity.orion.Img2OfcTaskEntity;
import com.gallanor.comres.entity.orion.PpvAccountEntity;
import com.gallanor.comres.entity.orion.PpvProductEntity;
import com.gallanor.comres.entity.orion.PpvProductOrderDetailEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;

import java.util.Map;

public class Img2OfcInterfaceUtils extends HttpInterfaceUtils {
    private static final String TAG = "Img2OfcInterfaceUtils";
    //路径
    private static final String pdf2WordPath = "/v1/c/hcp/pdf2word/";
    /**
     * Conversion endpoints are fixed paths with a trailing slash. The storage paths below also act
     * as prefixes for derived sub-paths.
     */
    private static final String image2ExcelPath = "/v1/c/hcp/image2excel/";
    private static final String image2WordStoragePath = "/v1/c/hcp/image2word_storage/";
    /**
     * Sub-paths are built by appending to the storage prefix, so image2WordStoragePath + "change/"
     * yields "/v1/c/hcp/image2word_storage/change/". Changing a prefix moves every path derived
     * from it.
     */
    private static final String image2WordStorageChangePath = image2WordStoragePath + "change/";
    private static final String image2WordStorageRemovePath = image2WordStoragePath + "remove/";
    private static final String image2ExcelStoragePath = "/v1/c/hcp/image2excel_storage/";
    private static final String image2ExcelStorageChangePath = image2ExcelStoragePath + "change/";
    private static final String image2ExcelStorageRemovePath = image2ExcelStoragePath + "remove/";

    /**
     * Unread-count paths are derived the same way, one for each storage kind, and getNewCount
     * picks between them.
     */
    private static final String image2WordStorageNewCountPath = image2WordStoragePath + "new_count/";
    private static final String image2ExcelStorageNewCountPath = image2ExcelStoragePath + "new_count/";

    /**
     * The detail and repay_sign paths repeat the order path as a literal instead of deriving from
     * ppvProductOrderPath, so they must be edited on their own if that prefix changes.
     */
    private static final String ppvAccountPath = "/v1/c/vip/ppv_account/";
    private static final String ppvProductPath = "/v1/c/vip/ppv_product/";
    private static final String ppvProductOrderPath = "/v1/c/vip/ppv_product_order/";
    private static final String ppvProductOrderDetailPath =  "/v1/c/vip/ppv_product_order/detail/";
    private static final String ppvProductOrderRepaySignPath =  "/v1/c/vip/ppv_product_order/repay_sign/";


    /**
     * 上传文件至服务器
     *
     * @param type      0：PDF转Word操作，1：图片转Excel操作
     * @param sourceUrl 图片URL，即转换文档的链接
     * @param callback
     */
    public static void submitConvertTask(int type, String sourceUrl, HtCallback<Img2OfcTaskEntity> callback) {
        // Submits a conversion as a POST carrying only source_url. queryConvertTask reads from the
        // same type-selected path with GET, so the type used here must match the type used there.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                // Auth is rebuilt from AccountManager each time the settings object asks for it,
                // so the request carries whichever user is signed in at that moment. Every method
                // in this class reads the same three fields.
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public String address() {
                // Only 0 selects the pdf2word path. Every other value, including 1 and any
                // unexpected number, goes to image2excel.
                if (type == 0) {
                    return pdf2WordPath;
                } else {
                    return image2ExcelPath;
                }
            }

            /**
             * 数据请求方法
             *
             * @return 请求方式，"GET"或者"POST"
             */
            @Override
            public String method() {
                return "POST";
            }

            @Override
            public Map<String, Object> body() {
                // source_url is added on top of whatever map the base class returns, so any fields
                // already in the base body are kept.
                Map<String, Object> body = super.body();
                body.put("source_url", sourceUrl);
                return body;
            }
        }, callback, true);
    }

    /**
     * 查询转换任务
     *
     * @param type
     * @param taskId
     * @param callback
     */
    public static void queryConvertTask(int type, String taskId, HtCallback<Img2OfcTaskEntity> callback) {
        // Reads a submitted conversion back with a GET to the same type-selected path as
        // submitConvertTask, carrying task_id as a query parameter instead of in a body.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public String address() {
                // Routing matches submitConvertTask, so a task submitted with type 0 can only be
                // found by querying with type 0.
                if (type == 0) {
                    return pdf2WordPath;
                } else {
                    return image2ExcelPath;
                }
            }

            /**
             * 数据请求方法
             *
             * @return 请求方式，"GET"或者"POST"
             */
            @Override
            public String method() {
                return "GET";
            }

            @Override
            public Map<String, Object> queryParameter() {
                // task_id is the only parameter added to the base query, and a null taskId is put
                // into the map as is.
                Map<String, Object> query = super.queryParameter();
                query.put("task_id", taskId);
                return query;
            }
        }, callback, true);
    }

    /**
     * 获取pdfword转换服务未读数量
     *
     * @param type
     * @param callback
     */
    public static void getNewCount(int type, HtCallback<Image2OfcNewCountEntity> callback) {
        // Asks for the unread count of stored records of one kind, using a GET that adds no
        // parameters of its own.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public String address() {
                // Type 1 selects the Excel count. 0 and every other value fall back to the Word
                // count, so type 5 reads image2word_storage/new_count/.
                if (type == 0) {
                    return image2WordStorageNewCountPath;
                } else if (type == 1) {
                    return image2ExcelStorageNewCountPath;
                }
                return image2WordStorageNewCountPath;
            }

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public Map<String, Object> queryParameter() {
                return super.queryParameter();
            }
        }, callback, true);
    }

    /**
     * 获取pdf转word/excel 云存储服务口令
     *
     * @param productCode
     * @param callback
     */
    public static void getPpvAccount(String productCode, HtCallback<PpvAccountEntity> callback) {
        // Looks up the pay-per-view account for one product code with a GET. Only product_code is
        // added to the base query.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings(){
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> query = super.queryParameter();
                query.put("product_code", productCode);
                return query;
            }

            @Override
            public String address() {
                return ppvAccountPath;
            }

            @Override
            public String method() {
                return "GET";
            }
        },callback, true);
    }

    /**
     * 获取pdfword转换服务价格等信息
     *
     * @param productCode
     * @param callback
     */
    public static void getPpvProduct(String productCode, HtCallback<PpvProductEntity> callback) {
        // Sends the same request shape as getPpvAccount, but against the product path, and
        // delivers a PpvProductEntity.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings(){
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> query = super.queryParameter();
                query.put("product_code", productCode);
                return query;
            }

            @Override
            public String address() {
                return ppvProductPath;
            }

            @Override
            public String method() {
                return "GET";
            }
        },callback, true);
    }

    /**
     * 创建Pdfword服务订单
     *
     * @param productCode
     * @param callback
     */
    public static void createPpvOrder(String productCode, String extra, Callback<HtResponseEntity> callback) {
        // Creates an order with a POST whose body carries the product code, a fixed pay_type and
        // platform, and an optional extra. The plain Callback<HtResponseEntity> receives the whole
        // response wrapper, not a typed entity.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            /**
             * 数据请求方法
             *
             * @return 请求方式，"GET"或者"POST"
             */
            @Override
            public String method() {
                return "POST";
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> body = super.body();
                body.put("product_code", productCode);
                // Every order this method creates has pay_type fixed at 1 and platform fixed at
                // "android".
                body.put("pay_type", 1);
                body.put("platform", "android");
                // extra is sent only when non-empty, so a null or empty string leaves the key out
                // of the body entirely.
                if (!TextUtils.isEmpty(extra)) {
                    body.put("extra", extra);
                }
                return body;
            }

            @Override
            public String address() {
                return ppvProductOrderPath;
            }
        }, callback, true);
    }

    /**
     * 创建Pdfword服务订单
     *
     * @param productCode
     * @param callback
     */
    public static void createPpvOrderDefault(String productCode, Callback<HtResponseEntity> callback) {
        // Passes an empty extra, which fails the TextUtils.isEmpty check in createPpvOrder, so the
        // order body has no extra field.
        createPpvOrder(productCode, "", callback);
    }

    /**
     * 获取pdfword服务order信息
     *
     * @param tradeNo
     * @param callback
     */
    public static void getPpvOrderDetail(String tradeNo, HtCallback<PpvProductOrderDetailEntity> callback) {
        // Fetches one order by trade_no with a GET. getPpvOrderDetailResponse sends the identical
        // request and differs only in the callback type.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> query = super.queryParameter();
                query.put("trade_no", tradeNo);
                return query;
            }

            @Override
            public String address() {
                return ppvProductOrderDetailPath;
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback, true);
    }

    /**
     * 获取pdfword服务order信息
     *
     * @param tradeNo
     * @param callback
     */
    public static void getPpvOrderDetailResponse(String tradeNo, Callback<HtResponseEntity<PpvProductOrderDetailEntity>> callback) {
        // Sends the same request as getPpvOrderDetail, but the callback is a plain Callback typed
        // on HtResponseEntity<PpvProductOrderDetailEntity>, so the caller gets the response
        // wrapper around the detail.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> query = super.queryParameter();
                query.put("trade_no", tradeNo);
                return query;
            }

            @Override
            public String address() {
                return ppvProductOrderDetailPath;
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback, true);
    }

    /**
     * pdfWord订单重复支付参数
     *
     * @param tradeNo
     * @param callback
     */
    public static void requestRepaySign(String tradeNo, Callback<HtResponseEntity> callback) {
        // Requests fresh payment parameters for an existing order with a POST to repay_sign. It
        // carries trade_no and the same pay_type value 1 that createPpvOrder sends.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }


            @Override
            public Map<String, Object> body() {
                Map<String, Object> body = super.body();
                body.put("trade_no", tradeNo);
                body.put("pay_type", 1);
                return body;
            }

            @Override
            public String address() {
                return ppvProductOrderRepaySignPath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * 新增word
     * @param type
     * @param sourceUrl
     * @param targetUrl
     * @param fileSize
     * @param name
     * @param callback
     */
    public static void saveConvertRecord(int type, String sourceUrl, String targetUrl, long fileSize, String name, HtCallback<Img2OfcEntity> callback) {
        // Stores a finished conversion as a record with a POST. The body holds the source and
        // target URLs, the file size and the name.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public String address() {
                // Type 0 writes to image2word_storage and every non-zero type writes to
                // image2excel_storage. getNewCount instead sends values other than 0 and 1 to
                // Word, so type 2 is saved under Excel but counted under Word.
                if (type == 0) {
                    return image2WordStoragePath;
                } else {
                    return image2ExcelStoragePath;
                }
            }

            /**
             * 数据请求方法
             *
             * @return 请求方式，"GET"或者"POST"
             */
            @Override
            public String method() {
                return "POST";
            }

            @Override
            public Map<String, Object> body() {
                // file_size goes into the body as a long, so sizes above the int range are kept
                // unchanged.
                Map<String, Object> body = super.body();
                body.put("source_url", sourceUrl);
                body.put("target_url", targetUrl);
                body.put("file_size", fileSize);
                body.put("name", name);
                return body;
            }
        }, callback, true);
    }
}
