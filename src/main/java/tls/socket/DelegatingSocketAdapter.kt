/*
 * Defers building a real SocketAdapter until the first socket the factory matches. It then caches
 * that adapter and forwards protocol reads and TLS setup to it.
 */
package tls.socket

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

internal class DelegatingSocketAdapter(
    val factory: DeferredSocketAdapter.Factory
) : SocketAdapter {
    var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket) =
        factory.matchesSocket(sslSocket)

    /**
     * Always reports support, because whether anything happens is decided per socket by the
     * factory.
     */
    override fun isSupported() = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so that racing first calls create a single delegate. Once set, the delegate
     * serves every later socket, even ones the factory would not match.
     */
    @Synchronized
    fun getDelegate(sslSocket: SSLSocket): SocketAdapter? = when {
        delegate == null && factory.matchesSocket(sslSocket) -> {
            factory.create(sslSocket).also { delegate = it }
        }
        else -> delegate
    }
}
