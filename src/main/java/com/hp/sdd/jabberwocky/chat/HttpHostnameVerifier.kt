package com.hp.sdd.jabberwocky.chat

import androidx.core.util.PatternsCompat

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * A Hostname verifier that provides the most common functionality: host verification is
 * skipped for blank and [IP Address] host names. If host verification is not skipped, then the [HostnameVerifier]
 * from [HttpsURLConnection] is used to verify the host.
 *
 * @param host the intended destination for the TLS connection.
 *
 */
class HttpHostnameVerifier constructor(val host: String) : HostnameVerifier {

    private val mSkipVerification: Boolean = host.isBlank()
            || OkHttpClientProvider.IPV6_HOST_PATTERN.matcher(host).matches()
            || PatternsCompat.IP_ADDRESS.matcher(host).matches()

    override fun verify(hostname: String, sslSession: SSLSession): Boolean {
        // Skip hostname verification for ip address hosts.
        if (mSkipVerification) {
            return true
        } else {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession)
        }
    }
}   // end class HttpHostnameVerifier
