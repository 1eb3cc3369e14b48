package com.hp.sdd.jabberwocky.chat

import java.security.InvalidParameterException
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Definition of an HTTP Header.
 *
 * @property name of the header - must not be blank
 * @property value of the header
 */
data class HttpHeader(val name: String, val value: String) {

    init {
        if (name.isBlank()) {
            throw InvalidParameterException("invalid name")
        }
    }

    companion object {

        /**
         * Create a new [HttpHeader].
         *
         * @param name of the header - must not be blank
         * @param value of the header
         *
         * @return new header
         */
        @JvmStatic
        fun create(name: String, value: String) = HttpHeader(name, value)
    }

    override fun toString(): String {
        return String.format(Locale.US, "%s=%s", name, value)
    }

}
