package app.errors

import android.content.Context
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.remote.NetworkException

/** User-facing text for a failure: the network error's own text, else the message, else the generic string. */
object ErrorMessages {
    fun describe(context: Context, error: Throwable): String =
        (error as? NetworkException)?.displayMessage(context) ?: error.message ?: context.getString(R.string.error_generic)
}
