/*
 * Holds the parameters for opening a web page, parcelable so they can travel between components,
 * and works out which app template applies: a "_app_template" query parameter in the URL wins over
 * the constructor value.
 */
package com.brirafen.tools.data

import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebIntentParams(
    val url: String?,
    private val appTemplate: String? = null,
    val webViewName: String? = null,
    val noExitAnim: Boolean = false
) : Parcelable {

    /**
     * Returns "" when url is null or empty, even if appTemplate was given.
     */
    fun getAppTemplate(): String? {
        if (!url.isNullOrEmpty()) {
            val parse = Uri.parse(url)
            // For hash-routed URLs the query string sits inside the fragment, so rebuild a URI from it
            val nativeType = if (!TextUtils.isEmpty(parse.fragment)) {
                val uri =
                    Uri.parse(parse.scheme + "://" + parse.host + parse.path + parse.fragment)
                uri.getQueryParameter("_app_template")
            } else {
                parse.getQueryParameter("_app_template")
            }
            return nativeType ?: appTemplate
        }
        return ""
    }
}
