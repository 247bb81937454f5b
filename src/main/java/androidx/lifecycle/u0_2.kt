/*
 * Packs several unrelated zero-argument actions into one Function0, picking the action by the
 * integer n and casting the single captured value o to the type that action needs. Some kinds
 * compute a value, such as an alpha of 1.0 or 0.3 or a media cache under the app's cache
 * directory. Others perform a side effect and return Unit, and any kind without a branch also
 * returns Unit.
 */
package androidx.lifecycle

import app.account.FeedbackState
import app.account.FeedbackViewModel
import app.account.PreferencesViewModel
import android.app.ActivityOptions
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import android.app.PendingIntent
import android.app.RemoteAction
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import app.audio.ExoPlayerController
import app.discover.DiscoverViewModel
import java.io.File
import kotlinx.coroutines.launch
import paywall.PaywallEffect
import paywall.PaywallViewModel
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

class u0_2(
    @JvmField val n: Int,
    @JvmField val o: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? = when (n) {
        // A result at or above 1.0 gives full 1.0, and anything lower, such as 0.5, gives 0.3.
        1 -> if ((o as () -> Float).invoke() >= 1.0f) 1.0f else 0.3f
        // NoOpCacheEvictor removes nothing, so the media-playback cache keeps every entry it
        // stores.
        2 -> SimpleCache(File((o as ExoPlayerController).context.cacheDir, "media-playback"), NoOpCacheEvictor())
        13 -> o
        16 -> {
            val actionIntent = (o as RemoteAction).actionIntent
            // On API 34 and later, the send passes options that explicitly allow a background
            // activity start, and a cancelled intent is only logged.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    actionIntent.send(ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                }
            } else {
                // Older releases send without options, and no CanceledException is caught here.
                actionIntent.send()
            }
            Unit
        }
        19 -> {
            (o as PreferencesViewModel).resetSavedState()
            Unit
        }
        23 -> {
            val viewModel = o as PaywallViewModel
            // The PaywallEffect coroutine is tied to the view model's scope, and invoke returns
            // Unit without waiting for it to finish.
            viewModel.viewModelScope.launch(block = PaywallEffect(viewModel, 0))
            Unit
        }
        // The other kinds (u0_2Copies.kt) are not in the build.
        else -> Unit
    }
}
