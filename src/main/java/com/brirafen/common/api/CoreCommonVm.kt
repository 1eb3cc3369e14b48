package com.brirafen.common.api

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.common.vm.BaseGlobalLoadModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Each method wraps one ApiHandler.baseApi call in load and hands result's success value to
 * onSuccess and its error to onError; the listener's type argument must match what that call
 * returns.
 */
public class CoreCommonVm : BaseGlobalLoadModel() {

    /**
     * Calls postForObject(url), while the URL-only commonJsonPostVM calls postForElement(url); choose by the API
     * call, not by the name.
     */
    fun commonJsonPostVMJsonObject(url: String, netJavaListener: NetJavaListener<JsonObject>) {
        load { ApiHandler.baseApi.postForObject(url) }.result(
            success = {
                netJavaListener.onSuccess(it)
            },
            error = {
                netJavaListener.onError(it)
            }
        )
    }

    fun commonJsonPostVM(url: String, netJavaListener: NetJavaListener<JsonElement>) {
        load { ApiHandler.baseApi.postForElement(url) }.result(
            success = {
                netJavaListener.onSuccess(it)
            },

            error = {
                netJavaListener.onError(it)
            }
        )
    }

    /**
     * body may be null and is passed on unchanged to postJsonForElement.
     */
    fun commonJsonPostVM(url: String, body: JsonElement?, netJavaListener: NetJavaListener<JsonElement>) {
        load { ApiHandler.baseApi.postJsonForElement(url, body) }.result(
            success = {
                netJavaListener.onSuccess(it)
            },

            error = {
                netJavaListener.onError(it)
            }
        )
    }

    /**
     * Takes the same arguments as commonFieldPostVM but goes through postJson rather than post.
     */
    fun commonJsonPostVM(url: String, field: Map<String, Any>, netJavaListener: NetJavaListener<JsonObject>) {
        load { ApiHandler.baseApi.postMapForObject(url, field.toMutableMap()) }.result(
            success = {
                netJavaListener.onSuccess(it)
            },

            error = {
                netJavaListener.onError(it)
            }
        )
    }


    fun commonFieldPostVM(url: String, field: Map<String, Any>, netJavaListener: NetJavaListener<JsonObject>) {
        load { ApiHandler.baseApi.postFormForObject(url, field.toMutableMap()) }.result(
            success = {
                netJavaListener.onSuccess(it)
            },

            error = {
                netJavaListener.onError(it)
            }
        )
    }

    /**
     * Same arguments as the JsonElement-body commonJsonPostVM, but goes through postJsonForObject and
     * delivers a JsonObject.
     */
    fun commonJsonPostJsonObjectVM(
        url: String,
        body: JsonElement?,
        netJavaListener: NetJavaListener<JsonObject>,
    ) {
        load { ApiHandler.baseApi.postJsonForObject(url, body) }.result(
            success = {
                netJavaListener.onSuccess(it)
            },
            error = {
                netJavaListener.onError(it)
            }
        )
    }


    fun commonJsonGetVM(url: String, netJavaListener: NetJavaListener<JsonObject>) {
        load { ApiHandler.baseApi.getObject(url) }.result(
            success = {
                netJavaListener.onSuccess(it)
            },
            error = {
                netJavaListener.onError(it)
            }
        )
    }

}
