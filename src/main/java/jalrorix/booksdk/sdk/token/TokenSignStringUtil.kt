/*
 * Builds request signatures from the sorted keys, each followed by its value, then the app key,
 * and hashes the result with SHA-256.
 */
package jalrorix.booksdk.sdk.token

import com.brirafen.tools.utils.sha256
import com.jalrorix.util.LogUtil

object TokenSignStringUtil {

    const val APPID = "appid"
    const val APP_KEY = "appkey"
    const val TS = "ts"
    const val USER_ID = "userid"
    const val APP_BUNDLE_ID = "app_bundle_id"
    const val SIGN = "sign"

    @JvmStatic
    fun getSign(paramKeys: MutableList<String>, map: Map<String, Any?>, appkey: String): String {
        // Sorts the caller's list in place.
        paramKeys.sort()
        val sb = StringBuilder()
        for (paramKey in paramKeys) {
            sb.append(paramKey)
            // A missing or null value is appended as the text null.
            sb.append(map[paramKey])
        }
        // the app key is appended after logging so it never reaches the log
        LogUtil.log(null, 2, sb.toString())
        sb.append(appkey)
        val signString = sb.toString()
        return signString.sha256()
    }

}
