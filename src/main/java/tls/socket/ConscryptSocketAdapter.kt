package tls.socket

import androidx.lifecycle.s0_2
import app.account.ui.ConscryptAvailability
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {
    /**
     * Only sockets that Conscrypt itself reports as its own are handled here.
     */
    override fun matchesSocket(sslSocket: SSLSocket) =
        Conscrypt.isConscrypt(sslSocket)

    override fun isSupported() =
        ConscryptAvailability.isAvailable

    /**
     * Any other socket gives null instead of failing a cast.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<String>) {
        // Any other socket is left unchanged.
        if (matchesSocket(sslSocket)) {
            // Enable session tickets.
            Conscrypt.setUseSessionTickets(sslSocket, true)

            // Enable ALPN.
            Conscrypt.setApplicationProtocols(sslSocket, s0_2.q(protocols).toTypedArray())
        }
    }

    companion object {
        val FACTORY = ConscryptAdapterFactory()
    }
}
