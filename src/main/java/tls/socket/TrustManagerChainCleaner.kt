/*
 * Cleans a server certificate chain for OkHttp by passing it to Android's
 * X509TrustManagerExtensions. That call validates the chain for the hostname and returns the chain
 * it built.
 */
package tls.socket

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

internal class TrustManagerChainCleaner(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    @Suppress("UNCHECKED_CAST")
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        // The unchecked cast expects every element to be an X509Certificate.
        val certChain = (chain as List<X509Certificate>).toTypedArray()
        try {
            return extensions.checkServerTrusted(certChain, "RSA", hostname)
        } catch (ce: CertificateException) {
            // A validation failure is rethrown as SSLPeerUnverifiedException, keeping the original
            // exception as its cause.
            val ssle = SSLPeerUnverifiedException(ce.message)
            ssle.initCause(ce)
            throw ssle
        }
    }

    /**
     * Equality uses the identity of the trust manager, matching the identity hash below; the
     * extensions object is not compared.
     */
    override fun equals(other: Any?) =
        other is TrustManagerChainCleaner &&
            other.trustManager === trustManager

    override fun hashCode() =
        System.identityHashCode(trustManager)
}
