/*
 * Holds two string constants whose values equal their own names.
 */
package com.jalrorix.tools.mmk

object MMKVPreference {

    const val APP_TOKEN_KEY_TOKEN = "APP_TOKEN_KEY_TOKEN"//token
    const val APP_TOKEN_KEY_CURRENT = "APP_TOKEN_KEY_CURRENT"//当前使用token键名
}
