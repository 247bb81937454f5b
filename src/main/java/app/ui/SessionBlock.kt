/*
 * Runs one screen action on a captured object, chosen by an integer state: dismissing a tooltip,
 * checking a phoneme model install, submitting, refreshing or resetting view models, or restarting
 * playback for the current media. Each branch casts captured to its own type and makes calls on
 * it, with no state shared between branches. States 10 and 11 and any other unlisted value go to
 * the else branch.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.material3.TooltipState
import androidx.lifecycle.viewModelScope
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.Segment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs the action for the given state on the captured object, which must be the type that state
 * casts to or the cast throws. Only state 1 returns a real value; the others return Unit.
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
            // currentModel() is called only while currentManifest is null, and the Boolean is read
            // from state.value after that call returns.
            if (manager.currentManifest == null) {
                manager.currentModel()
            }
            return manager.state.value is com.dalvario.syrovio.scoring.local.InstalledVersion
        }
        2 -> {
            val viewModel = captured as app.account.FeedbackViewModel
            viewModel.submit()
            return Unit
        }
        3 -> {
            val viewModel = captured as app.account.ReferralViewModel
            viewModel.telemetry.track("invite_viewed", emptyMap<String, Any>())
            // Loading is set and any old error is cleared before the fetch is launched, so the UI
            // shows loading at once; fetchInvites runs in viewModelScope and this function returns
            // without waiting for it.
            viewModel._state.update { it.copy(loading = true, error = null) }
            viewModel.viewModelScope.launch { viewModel.fetchInvites() }
            return Unit
        }
        4 -> {
            val viewModel = captured as app.account.PreferencesViewModel
            viewModel.resetSavedState()
            return Unit
        }
        5 -> {
            val controller = captured as app.report.ReportViewModel
            controller.refresh()
            return Unit
        }
        6 -> {
            val viewModel = captured as app.discover.DiscoverViewModel
            // The first call sets started and launches RefreshCoroutine with 0. Later calls launch
            // it with 1 only once loaded is true, and otherwise do nothing.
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
            // The old session is flushed before session is replaced by one built from the current
            // media item, with the media type name lowercased.
            exoPlayerController.flushSession()
            exoPlayerController.session = app.audio.MediaSessionInfo(id, name, title, platform, durationMs, language)
            // The previous job is cancelled first, so only one position collector runs per
            // controller.
            controller.playbackJob?.cancel(null)
            // The playback job follows the player's position: the active segment, prefetching and played starts.
            controller.playbackJob = controller.scope.launch { exoPlayerController.positionFlow.collect(flow.FlowCollectorAdapter(4, controller)) }
            // Resume from the saved position, else from the active segment's start
            val savedPosition = exoPlayerController.savedPositionMs.value
            // A saved position of zero or below counts as none. For example, with no saved
            // position, activeSegmentIndex 2 and segment 2 starting at 15000, playback seeks to
            // 15000. An index outside segments gives null, which falls back to 0.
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
            // This branch covers 10, 11 and every other unlisted state, and its only effect is a
            // report_viewed telemetry event.
            val controller = captured as app.report.ReportViewModel
            controller.telemetry.track("report_viewed", emptyMap<String, Any>())
            return Unit
        }
    }
}
