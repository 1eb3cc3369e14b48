/*
 * Holds an OkHttp request together with its response or the exception that replaced it, assembled
 * through the nested Builder. The chosen Builder constructor sets the starting request and
 * exception, and build() copies those references once, so later Builder changes leave the
 * container alone. Only payload stays writable afterwards.
 */
package com.hp.sdd.jabberwocky.chat

import okhttp3.Request
import okhttp3.Response

class OkHttpRequestResponseContainer(builder: Builder) {
    @JvmField
    val request: Request?
    @JvmField
    val response: Response?
    @JvmField
    var payload: String? = null
    @JvmField
    val exception: Exception?

    init {
        this.request = builder.mRequest
        this.response = builder.mResponse
        this.exception = builder.mException
    }

    class Builder {
        val mRequest: Request?
        var mResponse: Response? = null
        var mException: Exception? = null

        constructor() {
            mRequest = null
            // Without a request, the container reports NoHTTPRequestException unless setException
            // replaces it.
            mException = NoHTTPRequestException()
        }

        constructor(request: Request) {
            mRequest = request
        }

        constructor(exception: Exception) {
            mRequest = null
            mException = exception
        }

        /**
         * Returns this builder so calls can chain before build().
         */
        fun setResponse(response: Response?): Builder {
            mResponse = response
            return this
        }

        fun setException(exception: Exception?): Builder {
            mException = exception
            return this
        }

        fun build(): OkHttpRequestResponseContainer {
            return OkHttpRequestResponseContainer(this)
        }
    }
}
