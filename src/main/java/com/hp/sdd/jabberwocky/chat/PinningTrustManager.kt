package com.hp.sdd.jabberwocky.chat

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts certificates the key store (the platform's when null) trusts, plus one pinned
 * certificate: a device's self-signed certificate is pinned when it is first seen after
 * [acceptNewCertificate], or right away with auto trust. Any other certificate fails with a
 * [PinningCertificateException].
 */
class PinningTrustManager @JvmOverloads constructor(
    keyStore: KeyStore?,
    private val autoTrustUnknownCertificate: Boolean = false
) : X509TrustManager {

    class PinningCertificateException(message: String, val chain: Array<X509Certificate>) : CertificateException(message)

    private val systemTrustManager: X509TrustManager? = try {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            init(keyStore)
            trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
        }
    } catch (e: Exception) {
        null
    }

    @Volatile
    private var pinnedCertificate: X509Certificate? = null

    @Volatile
    private var acceptNext = false

    /** Lets the next unknown certificate be pinned in place of the current one. */
    fun acceptNewCertificate() {
        acceptNext = true
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        systemTrustManager?.checkClientTrusted(chain, authType) ?: throw CertificateException("No trust manager")
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        if (chain.isEmpty()) throw CertificateException("Empty certificate chain")
        try {
            systemTrustManager?.checkServerTrusted(chain, authType) ?: throw CertificateException("No trust manager")
            return
        } catch (e: CertificateException) {
            // not trusted by the key store, check the pinned certificate
        }
        val leaf = chain[0]
        synchronized(this) {
            if (leaf == pinnedCertificate) return
            if (acceptNext || autoTrustUnknownCertificate && pinnedCertificate == null) {
                pinnedCertificate = leaf
                acceptNext = false
                return
            }
        }
        throw PinningCertificateException("Untrusted certificate: " + leaf.subjectX500Principal, chain)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> =
        systemTrustManager?.acceptedIssuers ?: emptyArray()
}
