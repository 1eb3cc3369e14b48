/*
 * Encodes bytes as lowercase hex or padded Base64, and hashes strings with MessageDigest. Each
 * hash turns the string into UTF-8 bytes, digests them and hex-encodes the result, so md5 gives 32
 * characters and sha256 gives 64.
 */
package com.brirafen.tools.utils

import java.security.MessageDigest

val BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray()
val BASE64_URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toByteArray()
val HEX_DIGIT_CHARS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

/**
 * The byte is sign-extended before the shift, so callers must mask afterwards: byte 0xAB becomes
 * 0xFFFFFFAB, and shr 4 gives 0xFFFFFFFA.
 */
infix fun Byte.shr(i: Int): Int {
    return this.toInt() shr i
}

infix fun Byte.and(i: Int): Int {
    return this.toInt() and i
}

fun ByteArray.toUtf8String(): String = String(this, Charsets.UTF_8)

/**
 * Infix calls bind left to right, so b shr 4 and 0x0f means (b shr 4) and 0x0f. Byte 0xAB yields
 * 'a' and then 'b'.
 */
fun ByteArray.commonHex(): String {
    val result = CharArray(size * 2)
    var c = 0
    forEach { b ->
        // 提取高 4 位的16进制值 0xF0:11110000
        val high = b shr 4 and 0x0f
        result[c++] = HEX_DIGIT_CHARS[high]
        // 提取低 4 位的16进制值 0x0F:00001111
        val low = b and 0x0f
        result[c++] = HEX_DIGIT_CHARS[low]
    }
    return result.concatToString()
}

private fun ByteArray.encodeBase64(map: ByteArray = BASE64): String {
    // Gives four output bytes for each started group of three: size 4 gives (4 + 2) / 3 * 4 = 8,
    // and an empty array gives an empty string.
    val encodedLength = (size + 2) / 3 * 4
    val buffer = ByteArray(encodedLength)
    val bodyLen = size - size % 3
    var i = 0
    var j = 0
    while (i < bodyLen) {
        val a = this[i]
        val b = this[i + 1]
        val c = this[i + 2]
        // 0xFC, 0xFC=1111_1100 0xFC >> 2, 3F = 00111111
        buffer[j++] = map[a and 0xFF shr 2]
        // 0x03, 0x30 = 00110000, 0x0F = 00001111
        buffer[j++] = map[(a and 0x03) shl 4 or (b and 0xFF shr 4)]
        // 0xC0 = 11000000, 0x3C=00111100
        buffer[j++] = map[(b and 0x0F) shl 2 or (c and 0xFF shr 6)]
        // 0x3F = 00111111
        buffer[j++] = map[c and 0x3F]
        i += 3
    }
    // One leftover byte becomes two characters plus ==, and two leftover bytes become three
    // characters plus =. With no leftover, no padding is added.
    when (size - bodyLen) {
        1 ->{
            val a = this[i]
            buffer[j++] = map[a and 0xFF shr 2]
            buffer[j++] = map[(a and 0x03) shl 4]
            buffer[j++] = '='.code.toByte()
            buffer[j] = '='.code.toByte()
        }
        2 -> {
            val a = this[i]
            val b = this[i + 1]
            buffer[j++] = map[a and 0xFF shr 2]
            buffer[j++] = map[(a and 0x03) shl 4 or (b and 0xFF shr 4)]
            buffer[j++] = map[(b and 0x0F) shl 2]
            buffer[j] = '='.code.toByte()
        }
    }
    return buffer.toUtf8String()
}

fun String.base64(): String = this.toByteArray().encodeBase64()

private fun String.digest(algorithm: String): String {
    val digest = MessageDigest.getInstance(algorithm)
    val bytes = this.toByteArray()
    digest.update(bytes, 0, bytes.size)
    val digestArray = digest.digest()
    return digestArray.commonHex()
}

fun String.md5(): String = digest("MD5")

fun String.sha1(): String = digest("SHA-1")

fun String.sha256(): String = digest("SHA-256")

fun String.sha512(): String = digest("SHA-512")
