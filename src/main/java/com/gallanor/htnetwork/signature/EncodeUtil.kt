/*
 * Computes an HMAC-SHA1 digest of a string under a string key, turns bytes into Base64 text and
 * strips whitespace from strings, as independent helpers on a stateless object.
 */
package com.gallanor.htnetwork.signature

import com.gallanor.foundation.utils.EncodeUtils
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object EncodeUtil {

    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
    fun hmacSha1(base: String, key: String): ByteArray {
        // Kotlin's toByteArray defaults to UTF-8, so both key and base are hashed as UTF-8 bytes.
        val keyBytes = key.toByteArray()
        val secretKeySpec = SecretKeySpec(keyBytes, "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(secretKeySpec)
        return mac.doFinal(base.toByteArray())
    }


    /** Removes all whitespace, tabs and line breaks; returns an empty string for null. */
    fun replaceBlank(str: String?): String {
        var dest = ""
        if (str != null) {
            // \s* consumes whitespace runs, including tabs and line breaks; its empty matches
            // replace nothing, so "a b\n" becomes "ab".
            val p = Pattern.compile("\\s*|\t|\r|\n")
            val m = p.matcher(str)
            dest = m.replaceAll("")
        }
        return dest
    }

    fun base64(byteArray: ByteArray): String {
        return EncodeUtils.base64Encode2String(byteArray)
    }
}
