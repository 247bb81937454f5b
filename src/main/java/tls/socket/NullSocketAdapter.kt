/*
 * Gives OkHttp's deferred socket adapter a BouncyCastle adapter for sockets from BouncyCastle's
 * JSSE provider.
 */
package tls.socket

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket

/** Makes a BouncyCastleSocketAdapter for BouncyCastle's sockets. */
class NullSocketAdapter : DeferredSocketAdapter.Factory {
    /**
     * The && short-circuits, so the BCSSLSocket check runs only when BouncyCastlePlatform reports
     * support.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

    /**
     * Ignores the socket and returns a new adapter on each call.
     */
    override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
}
