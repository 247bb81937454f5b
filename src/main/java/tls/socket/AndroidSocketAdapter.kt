package tls.socket

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import androidx.lifecycle.s0_2
import app.account.ui.SslSocketCompat
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket) =
        SSLSockets.isSupportedSocket(sslSocket)

    /**
     * Both s0_2.w() and API level 29 or higher are required.
     */
    override fun isSupported() =
        s0_2.w() && Build.VERSION.SDK_INT >= 29

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val bytes = sslSocket.applicationProtocol

        return when {
            // Null before the handshake and empty when nothing was negotiated both reach the
            // caller as null.
            bytes == null || bytes == "" -> null
            else -> bytes
        }
    }

    /**
     * These platform TLS calls need API 29, the level isSupported checks.
     */
    @SuppressLint("NewApi")
    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<String>) {
        try {
            SslSocketCompat.enableSessionTickets(sslSocket)

            // The parameters are a copy, so the change only takes effect once they are set back.
            val parameters = sslSocket.sslParameters
            parameters.applicationProtocols = s0_2.q(protocols).toTypedArray()

            sslSocket.sslParameters = parameters
        } catch (iae: IllegalArgumentException) {
            // Rethrown as IOException so callers handle one failure type.
            throw IOException("Android internal error", iae)
        }
    }
}
