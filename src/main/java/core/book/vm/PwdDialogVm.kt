/*
 * Wraps three security-answer requests on ApiPwdBook: each method copies the caller's map, runs
 * the request inside load, and passes the outcome to that request's own StateLiveData as success
 * or error. Screens observe only the live data matching the method they call.
 */
package core.book.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.vm.BaseViewModel
import com.brirafen.common.vm.StateLiveData
import com.google.gson.JsonObject
import core.book.api.ApiPwdBook

class PwdDialogVm : BaseViewModel() {

    //验证密保答案
    val verifyAnswerPasswordStateLiveData = StateLiveData<JsonObject>()
    fun verifyAnswerPasswordVM(map: MutableMap<String, Any>) {
        val flow = load {
            // The caller's map is copied into a new HashMap with nullable key and value types
            // before it is sent.
            ApiHandler.getBaseApi(ApiPwdBook::class.java).verifyAnswerPassword(HashMap<String?, Any?>(map))
        }
        flow.result({
            // A null response is replaced with an empty JsonObject, so success observers never
            // receive null.
            verifyAnswerPasswordStateLiveData.setSuccess(it ?: JsonObject())
        }, {
            verifyAnswerPasswordStateLiveData.setError(it)
        })
    }
    //重置密保答案
    val resetAnswerPasswordStateLiveData = StateLiveData<JsonObject>()
    /**
     * Follows the same copy, load and result pattern as verification.
     */
    fun resetAnswerPasswordVM(map: MutableMap<String, Any>) {
        val flow = load {
            ApiHandler.getBaseApi(ApiPwdBook::class.java).resetAnswerPassword(HashMap<String?, Any?>(map))
        }
        flow.result({
            resetAnswerPasswordStateLiveData.setSuccess(it ?: JsonObject())
        }, {
            resetAnswerPasswordStateLiveData.setError(it)
        })
    }

    //设置密保答案
    val setAnswerPasswordStateLiveData = StateLiveData<JsonObject>()
    /**
     * Follows the same pattern, posting to its own live data.
     */
    fun setAnswerPasswordVM(map: MutableMap<String, Any>) {
        val flow = load {
            ApiHandler.getBaseApi(ApiPwdBook::class.java).setAnswerPassword(HashMap<String?, Any?>(map))
        }
        flow.result({
            setAnswerPasswordStateLiveData.setSuccess(it ?: JsonObject())
        }, {
            setAnswerPasswordStateLiveData.setError(it)
        })
    }
}
