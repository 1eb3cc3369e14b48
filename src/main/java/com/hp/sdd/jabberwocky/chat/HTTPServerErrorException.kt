/*
 * An IOException with the message "HTTP Error" that carries an HTTP status code.
 */
package com.hp.sdd.jabberwocky.chat

import java.io.IOException

import kotlin.jvm.JvmField

open class HTTPServerErrorException(@JvmField val mHttpStatusCode: Int) : IOException("HTTP Error")
