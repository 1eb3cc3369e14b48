/*
 * Builds a "utk" token from a numeric user id, treating 0 and -1 (the fallback from userIdToLong)
 * as no user.
 */
package com.brirafen.tools.utils

object UtkUtils {
    @JvmStatic
    fun getUtkPost(userid: Long): String {
        // Infix xor binds looser than arithmetic, so the multiply and add run before the xor.
        return if (userid == 0L || userid == -1L) {
            ""
        } else {
            (userid * 7 + 12345689 xor 0x1343cb4).toString()
        }
    }

    @JvmStatic
    fun getUtk(userid: Long): String {
        return if (userid == 0L || userid == -1L) {
            "utk="
        } else {
            "utk=" + (userid * 7 + 12345689 xor 0x1343cb4)
        }
    }
}
