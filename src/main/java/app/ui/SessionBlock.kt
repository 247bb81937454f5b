@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import android.content.Context
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.material3.TooltipState
import coil.disk.DiskLruCache
import okio.blackholeSink
import okio.buffer
import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Segment
import java.io.IOException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs the action for the given state on the captured object, which must be the type that state
 * casts to or the cast throws. Only states 1 and 10 return a real value; the others return Unit.
 */
suspend fun sessionBlock(state: Int, captured: Any?): Any? {
    when (state) {
        0 -> {
            val startup = captured as TooltipState
            startup.dismiss()
            return Unit
        }
        1 -> {
            val manager = captured as com.dalvario.syrovio.scoring.local.PhonemeModelManager
            if (manager.currentManifest == null) {
                manager.findInstalledModel()
            }
            // Looks up an installed model only when no manifest is loaded yet; the result is true
            // only if the state is then an InstalledVersion.
            return manager.state.value is com.dalvario.syrovio.scoring.local.InstalledVersion
        }
        2 -> {
            val viewModel = captured as settings.FeedbackViewModel
            viewModel.submitFeedback()
            return Unit
        }
        3 -> {
            val viewModel = captured as app.account.ReferralViewModel
            viewModel.telemetry.logEvent("invite_viewed", null)
            // Loading is set and the old error cleared before the coroutine launches, so the state
            // shows loading before any result arrives.
            viewModel.state.update { it.copy(loading = true, error = null) }
            viewModel.viewModelScope.launch(block = ActionContinuation(viewModel, null, 17))
            return Unit
        }
        4 -> {
            val viewModel = captured as app.account.PreferencesViewModel
            viewModel.resetSavedState()
            return Unit
        }
        5 -> {
            val controller = captured as paywall.ReportController
            controller.load()
            return Unit
        }
        6 -> {
            val viewModel = captured as app.discover.DiscoverViewModel
            // The first call sets started and launches refresh mode 0 once. Later calls launch
            // mode 1, but only after loaded is set.
            if (!viewModel.started) {
                viewModel.started = true
                viewModel.viewModelScope.launch(block = app.discover.RefreshCoroutine(viewModel, null, 0))
            } else if (viewModel.loaded) {
                viewModel.viewModelScope.launch(block = app.discover.RefreshCoroutine(viewModel, null, 1))
            }
            return Unit
        }
        7 -> {
            val viewModel = captured as app.library.ImportViewModel
            viewModel.refresh()
            return Unit
        }
        8 -> {
            val viewModel = captured as app.library.LibraryViewModel
            viewModel.clearError()
            return Unit
        }
        9 -> {
            val it = captured as Function0<Unit>
            it.invoke()
            return Unit
        }
        10 -> {
            // Creates the text classification session for the field's widget type
            val holder = captured as PlatformSelectionBehaviorsImpl
            val context: Context = holder.context
            val fieldType = holder.selectedTextType
            val manager = context.getSystemService(TextClassificationManager::class.java)
            val widgetType = when (fieldType.ordinal) {
                0 -> "edittext"
                1 -> "textview"
                else -> throw NoWhenBranchMatchedException()
            }
            val session = manager.createTextClassificationSession(TextClassificationContext.Builder(context.packageName, widgetType).build())
            holder.textClassificationSession = session
            return session
        }
        11 -> {
            // Trims the cache and rebuilds its journal when too many operations have piled up
            val writer = captured as DiskLruCache
            synchronized(writer) {
                if (!writer.initialized) {
                    return Unit
                }
                if (writer.closed) {
                    return Unit
                }
                try {
                    // A failure here is only recorded in mostRecentTrimFailed; the rebuild check below still runs.
                    writer.trimToSize()
                } catch (e: IOException) {
                    writer.mostRecentTrimFailed = true
                }
                try {
                    // Rebuilds only once operationsSinceRewrite reaches 2000; below that it returns without rebuilding.
                    if (writer.operationsSinceRewrite >= 2000) {
                        writer.writeJournal()
                        return Unit
                    }
                    return Unit
                } catch (e: IOException) {
                    writer.mostRecentRebuildFailed = true
                    writer.journalWriter = blackholeSink().buffer()
                    return Unit
                }
            }
        }
        12 -> {
            val controller = captured as player.MediaController
            val uiState = controller.uiState.value
            val media: MediaItem = uiState.media
            val exoPlayerController = controller.playerController
            val id = media.id
            val name = media.mediaType.name.lowercase()
            val title = media.title
            val platform = media.platform
            val durationMs = media.durationMs
            val language = media.language
            // The previous session is flushed before it is replaced with the new media's info.
            exoPlayerController.flushSession()
            exoPlayerController.session = app.audio.MediaSessionInfo(id, name, title, platform, durationMs, language)
            // Cancels the old job first, so only one playback job runs per controller.
            controller.playbackJob?.cancel(null)
            controller.playbackJob = controller.scope.launch(block = app.audio.ResumableLambda(controller, null, 18))
            // Resume from the saved position, else from the active segment's start
            val savedPosition = exoPlayerController.savedPositionMs.value
            // A saved position of 0 or less means none. If the active index is out of range,
            // playback starts at 0.
            var startMs: Int? = if (savedPosition <= 0) null else savedPosition
            if (startMs == null) {
                val segments = controller.segments()
                val index = controller.uiState.value.activeSegmentIndex
                val segment: Segment? = segments.getOrNull(index)
                startMs = segment?.startMs
                if (startMs == null) {
                    startMs = 0
                }
            }
            exoPlayerController.seekTo(startMs)
            return Unit
        }
        else -> {
            val controller = captured as app.report.ReportViewModel
            controller.telemetry.logEvent("report_viewed", null)
            return Unit
        }
    }
}
