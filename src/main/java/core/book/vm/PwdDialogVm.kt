package core.book.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.vm.BaseViewModel
import com.brirafen.common.vm.StateLiveData
import com.google.gson.JsonObject
import core.book.api.ApiPwdBook

/**
 * Each answer-password request has its own StateLiveData, so a dialog observes only the call it
 * made.
 */
class PwdDialogVm : BaseViewModel() {

    //验证密保答案
    val verifyAnswerPasswordStateLiveData = StateLiveData<JsonObject>()
    fun verifyAnswerPasswordVM(map: MutableMap<String, Any>) {
        val flow = load {
            // The map goes to the API as given; the caller supplies all request fields.
            ApiHandler.getBaseApi(ApiPwdBook::class.java).verifyAnswerPassword(map)
        }
        // Both callbacks post to the same StateLiveData, so an observer gets every outcome of the
        // request on one stream.
        result(flow, {
            verifyAnswerPasswordStateLiveData.sddo(it)
        }, {
            verifyAnswerPasswordStateLiveData.sddo(it)
        })
    }
    //重置密保答案
    val resetAnswerPasswordStateLiveData = StateLiveData<JsonObject>()
    fun resetAnswerPasswordVM(map: MutableMap<String, Any>) {
        val flow = load {
            ApiHandler.getBaseApi(ApiPwdBook::class.java).resetAnswerPassword(map)
        }
        result(flow, {
            resetAnswerPasswordStateLiveData.sddo(it)
        }, {
            resetAnswerPasswordStateLiveData.sddo(it)
        })
    }

    //设置密保答案
    val setAnswerPasswordStateLiveData = StateLiveData<JsonObject>()
    fun setAnswerPasswordVM(map: MutableMap<String, Any>) {
        val flow = load {
            ApiHandler.getBaseApi(ApiPwdBook::class.java).setAnswerPassword(map)
        }
        result(flow, {
            setAnswerPasswordStateLiveData.sddo(it)
        }, {
            setAnswerPasswordStateLiveData.sddo(it)
        })
    }
}
