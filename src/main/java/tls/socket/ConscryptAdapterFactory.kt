/*
 * Gives OkHttp's deferred socket adapter a Conscrypt adapter, but only for sockets that Conscrypt
 * itself created.
 */
package tls.socket

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

/** Makes a ConscryptSocketAdapter for Conscrypt's own sockets. */
class ConscryptAdapterFactory : DeferredSocketAdapter.Factory {
    /**
     * The && short-circuits, so isConscrypt is only called once ConscryptPlatform reports support.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

    /**
     * Ignores the socket and returns a new adapter on each call.
     */
    override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
}
