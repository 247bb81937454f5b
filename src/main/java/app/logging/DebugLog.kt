package app.logging

import com.dalvario.syrovio.android.BuildConfig

/** Debug logging is on in debug builds only. */
object DebugLog {
    val enabled: Boolean get() = BuildConfig.DEBUG
}
