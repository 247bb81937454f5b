/*
 * Adapts Bouncy Castle's JSSE socket type to OkHttp's SocketAdapter. It reads the negotiated ALPN
 * protocol, and for matching sockets it writes ALPN names into the socket parameters. Support
 * follows BouncyCastlePlatform.isSupported.
 */
package tls.socket

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {
    /**
     * Because this returns false, configureTlsExtensions leaves every socket unchanged.
     */
    override fun matchesSocket(sslSocket: SSLSocket) = false

    override fun isSupported() =
        BouncyCastlePlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast is unchecked, so a socket that is not a BCSSLSocket throws ClassCastException
        // here.
        val bytes = (sslSocket as BCSSLSocket).applicationProtocol

        return when {
            bytes == null || bytes == "" -> null
            else -> bytes
        }
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(sslSocket)) {
            val bcSslSocket = sslSocket as BCSSLSocket

            val parameters = bcSslSocket.parameters
            parameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()

            bcSslSocket.parameters = parameters
        }
    }

    companion object {
        val FACTORY = NullSocketAdapter()
    }
}
