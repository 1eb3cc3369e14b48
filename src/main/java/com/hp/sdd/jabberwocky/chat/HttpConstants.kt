/*
 * Holds shared HTTP values in an interface's companion object: timeouts, a redirect limit, method
 * and scheme names, status codes, header names and values, and the UTF-8 charset.
 */
package com.hp.sdd.jabberwocky.chat

import java.nio.charset.Charset

/**
 * Constants commonly used with HTTP requests.
 */
interface HttpConstants {
    companion object { // Socket timeout values (ms)

        /**
         * Both timeouts are in milliseconds: 60 * 1000 = 60000, which is one minute.
         */
        const val CONNECTION_TIMEOUT = 60 * 1000

        const val SOCKET_TIMEOUT = 60 * 1000 // Currently, the maximum number of redirect responses we will follow

        const val MAX_REDIRECT_COUNT = 5

        const val METHOD_GET = "GET"
        const val METHOD_HEAD = "HEAD"
        const val METHOD_PUT = "PUT"
        const val METHOD_PATCH = "PATCH"
        const val METHOD_POST = "POST"
        const val METHOD_DELETE = "DELETE"

        const val SCHEME_HTTP = "http"
        const val SCHEME_HTTPS = "https"

        const val DEFAULT_TEXT_ENCODING = "UTF-8"
        /**
         * The Charset object for DEFAULT_TEXT_ENCODING, for APIs that take a Charset rather than a
         * charset name.
         */
        val UTF_8: Charset = Charset.forName("UTF-8")

        const val HTTP_OK = 200
        const val HTTP_CREATED = 201
        const val HTTP_BAD_REQUEST = 400
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_SERVER_ERROR = 500
        const val HTTPS_PORT = 443
        const val HEADER__CONTENT_TYPE = "Content-Type"
        const val HEADER__CONTENT_LENGTH = "Content-Length"
        const val HEADER__DATE = "Date"
        const val HEADER__CONNECTION = "Connection"
        /**
         * Sent with the Connection header, "close" asks that the connection not be kept open after
         * the response.
         */
        const val HEADER_VALUE__CONNECTION = "close"
        const val HEADER__TRANSFER_ENCODING = "Transfer-Encoding"
        const val HEADER__TRANSFER_ENCODING_CHUNKED = "chunked"
        const val HTTP_HEADER__LOCATION = "Location"

        // Redirect Status Codes
        const val HTTP_STATUS__TEMPORARY_REDIRECT = 307
    }
}
