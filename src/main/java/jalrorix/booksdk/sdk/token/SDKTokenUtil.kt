/*
 * Refreshes and stores the SDK access token. updateAccessToken builds a parameter map and signs it
 * with TokenSignStringUtil using the app key. It then sends the request off the main thread and
 * saves the returned token in preferences under "sdk_token". errorMsg turns server error codes
 * into messages, and for the two token codes starts a refresh instead. Results reach callers
 * through an optional callback holding a code and message.
 */
package jalrorix.booksdk.sdk.token

import android.content.Context
import com.brirafen.common.api.ApiHandler
import com.jalrorix.commonlib.model.BookApiBaseModel
import com.brirafen.tools.app.ActivityUtil
import com.jalrorix.util.LogUtil
import com.jalrorix.util.NetworkUtil
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import core.book.api.ApiBookCore
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jalrorix.booksdk.sdk.model.SdkTokenCallBackModel
import jalrorix.booksdk.sdk.model.SdkTokenModel
import jalrorix.sdk.ReportHelper
import jalrorix.sdk.SDKController

object SDKTokenUtil {

    const val TOKEN_SUCCESS = 0

    /**
     * Codes 40001 and 40002 start a refresh, and its callback fires later from updateAccessToken;
     * every other code invokes the callback at once with a fixed message, and unlisted codes get
     * the generic one.
     */
    @JvmStatic
    @JvmOverloads
    fun errorMsg(errorCode: Int, refreshToken: Boolean = true, callBack: ((SdkTokenCallBackModel) -> Unit)? = null) {
        when (errorCode) {
            40001, 40002 -> {
                if (refreshToken) {
                    updateAccessToken(ActivityUtil.application, callBack)
                }
            }
            40003 -> {
                callBack?.invoke(SdkTokenCallBackModel(errorCode, "设备超限"))
            }
            40004 -> {
                callBack?.invoke(SdkTokenCallBackModel(errorCode, "书本打开失败"))
            }
            40005 -> {
                callBack?.invoke(SdkTokenCallBackModel(errorCode, "书籍证书过期，联网更新证书"))
            }
            40006 -> {
                callBack?.invoke(SdkTokenCallBackModel(errorCode, "该用户不存在"))
            }
            else -> {
                callBack?.invoke(SdkTokenCallBackModel(errorCode, "接口异常"))
            }
        }
    }

    /**
     * The callback gets the server code and message on any response, and 50004 on a request error.
     */
    @JvmOverloads
    fun updateAccessToken(context: Context, callBack: ((SdkTokenCallBackModel) -> Unit)? = null) {
        // When offline the method returns before any request, so the callback is never called.
        if (NetworkUtil.isNetworkAvailable(context) == false) {
            return
        }
        val key = SDKController.getInstance().appKey
        PreferenceUtil.getDeviceId2(context)

        val map = HashMap<String, Any>()
        map[TokenSignStringUtil.APPID] = SDKController.getInstance().appId
        // Seconds rather than milliseconds, as a string; e.g. 12345678 ms becomes "12345".
        map[TokenSignStringUtil.TS] = (System.currentTimeMillis() / 1000).toString()
        map[TokenSignStringUtil.USER_ID] = SDKController.getInstance().getUserId()
        map[TokenSignStringUtil.APP_BUNDLE_ID] = context.packageName
        val keys = ArrayList<String>()
        keys.add(TokenSignStringUtil.APPID)
        keys.add(TokenSignStringUtil.APP_BUNDLE_ID)
        keys.add(TokenSignStringUtil.TS)
        keys.add(TokenSignStringUtil.USER_ID)
        // getSign sorts the keys, so the order they are added in does not matter; the signed
        // string runs app_bundle_id, appid, ts, userid, then the app key.
        val sign = TokenSignStringUtil.getSign(keys, map, key)
        // The sign is added only after signing, so it is not part of its own input.
        map[TokenSignStringUtil.SIGN] = sign

        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callback runs there.
        ApiHandler.getBaseApi(ApiBookCore::class.java)
                .sdkRefToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BookApiBaseModel<SdkTokenModel>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(obj: BookApiBaseModel<SdkTokenModel>) {
                        if (obj.isSuceesssToken()) {
                            saveAccessToken(context, obj.data.token)
                        } else {
                            // Passing false keeps a failed refresh from starting another refresh.
                            errorMsg(obj.err_code, false)
                            ReportHelper.getInstance().reportError("token接口异常：${obj.err_code},${obj.message}")
                        }
                        // Invoked on success and failure alike; a null message becomes an empty
                        // string.
                        callBack?.invoke(SdkTokenCallBackModel(obj.err_code, obj.message?.toString() ?: ""))
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.error(null, e, "onError")
                        ReportHelper.getInstance().reportError("token接口异常：${e.message}")
                        callBack?.invoke(SdkTokenCallBackModel(50004, "TOKEN本地更新失败"))
                    }

                })
    }

    fun getAccessToken(context: Context?): String? {
        return PreferenceUtil.getStringPref(context, "sdk_token", "")
    }

    fun saveAccessToken(context: Context?, token: String?) {
        // A null token is stored as an empty string.
        PreferenceUtil.setStringPref(context, "sdk_token", token ?: "")
    }

    fun getThirdUserId(context: Context?): String? {
        return PreferenceUtil.getStringPref(context, "SDK_THIRD_USER_ID", "")
    }

    fun saveThirdUserId(context: Context?, userId: String?) {
        PreferenceUtil.setStringPref(context, "SDK_THIRD_USER_ID", userId ?: "")
    }
}
