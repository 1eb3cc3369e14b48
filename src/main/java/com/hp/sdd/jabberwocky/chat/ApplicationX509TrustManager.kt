/*
 * Wraps the platform's default X509 trust manager, built from the default algorithm with a null
 * KeyStore, and passes every client and server certificate check to it. If that manager cannot be
 * obtained, both checks throw CertificateException and no issuers are accepted.
 */
package com.hp.sdd.jabberwocky.chat

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.regex.Pattern

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ApplicationX509TrustManager(private val exceptionList: Array<String>) : X509TrustManager {
    /**
     * Null if the factory lookup or init throws, or if the first manager is not an
     * X509TrustManager; every check then fails.
     */
    private val platformTrustManager = try {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .also { it.init(null as KeyStore?) }
            .trustManagers[0] as? X509TrustManager
    } catch (e: Exception) {
        null
    }

    private fun getCNName(principalName: String): String? {
        // Splits on commas not preceded by a backslash, then splits each part on an unescaped '='
        // and keeps the last value for a repeated key; for example, "CN=printer,O=Lab" gives
        // "printer".
        val name = principalName.split(UNESCAPED_COMMA_PATTERN).associate {
            when (val strs = it.split(UNESCAPED_EQUAL_PATTERN)) {
                else -> strs[0].trim() to strs[1].trim()
            }
        }[CERTIFICATE_COMMON_NAME_KEY]
        return name
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        (platformTrustManager?.checkClientTrusted(chain, authType) ?: throw CertificateException("No platform trust manager"))
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // check the signature through the platform manager
        (platformTrustManager?.checkServerTrusted(chain, authType) ?: throw CertificateException("No platform trust manager"))
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager?.acceptedIssuers ?: arrayOf()
    }

    private companion object {
        @Deprecated("")
        val UNESCAPED_COMMA_PATTERN: Pattern = Pattern.compile("(?<!\\\\),")
        @Deprecated("")
        val UNESCAPED_EQUAL_PATTERN: Pattern = Pattern.compile("(?<!\\\\)=")
        @Deprecated("")
        const val CERTIFICATE_COMMON_NAME_KEY = "CN"
    }
}
