/*
 * Adapts Android's platform SSLSockets API to OkHttp's SocketAdapter. OkHttp uses it to turn on
 * session tickets and set ALPN names before the handshake, then reads the chosen protocol back.
 * isSupported limits use to Android API 29 and up, and matchesSocket accepts only sockets the
 * platform reports as supported.
 */
package tls.socket

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import df.Api29Calls
import java.io.IOException
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket) =
        SSLSockets.isSupportedSocket(sslSocket)

    /**
     * Both Platform.isAndroid and API level 29 or higher are required.
     */
    override fun isSupported() =
        Platform.isAndroid && Build.VERSION.SDK_INT >= 29

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val bytes = sslSocket.applicationProtocol

        return when {
            // A null or empty protocol both mean none was negotiated and are reported as null.
            bytes == null || bytes == "" -> null
            else -> bytes
        }
    }

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            Api29Calls.enableSessionTickets(sslSocket)

            // The parameters are copied out, changed and written back, because changing the
            // returned copy alone does not reconfigure the socket.
            val parameters = sslSocket.sslParameters
            parameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()

            sslSocket.sslParameters = parameters
        } catch (iae: IllegalArgumentException) {
            // Wraps the platform's IllegalArgumentException in an IOException that keeps it as the
            // cause.
            throw IOException("Android internal error", iae)
        }
    }
}
