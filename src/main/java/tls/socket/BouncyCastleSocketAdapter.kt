package tls.socket

import androidx.lifecycle.s0_2
import app.account.ui.BouncyCastleAvailability
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket) = false

    override fun isSupported() =
        BouncyCastleAvailability.isAvailable

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Throws ClassCastException for a socket that is not a BCSSLSocket. Null and empty
        // protocols both become null.
        val bytes = (sslSocket as BCSSLSocket).applicationProtocol

        return when {
            bytes == null || bytes == "" -> null
            else -> bytes
        }
    }

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (matchesSocket(sslSocket)) {
            val bcSslSocket = sslSocket as BCSSLSocket

            // The parameters are read, changed and written back as a whole, so the new protocols
            // are applied in a single assignment.
            val parameters = bcSslSocket.parameters
            parameters.applicationProtocols = s0_2.q(protocols).toTypedArray()

            bcSslSocket.parameters = parameters
        }
    }

    companion object {
        val FACTORY = NullSocketAdapter()
    }
}
