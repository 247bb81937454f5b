/*
 * One FlowCollector serves several unrelated collection jobs, picked by caseId, with target
 * holding the object each job acts on. emit casts value and target to the types its case expects,
 * so a mismatched pairing fails with ClassCastException on the first emission. Cases 2, 4 and 5
 * write back through compare-and-set retry loops on a state flow, so a concurrent write is not
 * lost, and the final branch keeps a list of in-progress UI interactions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import android.os.Build
import android.view.View
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.model.UserTier
import app.navigation.SearchIntent
import app.library.AddSourceUiState
import app.library.ImportViewModel
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import playback.PlaybackSessionState
import playback.SegmentPrefetcher
import player.MediaController
import app.discover.search.SearchUiState
import app.discover.search.SearchViewModel
import app.audio.ExoPlayerController
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl

class FlowCollectorAdapter(
    @JvmField val caseId: Int,
    @JvmField val target: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Keeps only the value just received, then throws AbortFlowException owned by this
                // collector, so collection ends after a single element.
                throw AbortFlowException(this)
            }
            1 -> {
                val owner = target as InputMethodManagerImpl
                // The emitted value is ignored; each emission only triggers stylus handwriting,
                // and below API level 34 nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    owner.startStylusHandwriting()
                }
                return
            }
            2 -> {
                val profile = value as UserProfile?
                if (profile != null) {
                    val tier: UserTier? = profile.tier
                    if (tier != null) {
                        val state = (target as ImportViewModel).uiStateFlow
                        // Retry loop: the copy is rebuilt from the latest state whenever another
                        // writer changed it between the read and the compare-and-set.
                        do {
                            val current = state.value
                        } while (!state.compareAndSet(current, (current as AddSourceUiState).copy(tier = tier)))
                    }
                }
                return
            }
            4 -> {
                val position = (value as Number).toInt()
                val controller = target as MediaController
                val segments = controller.segments()
                val state = controller.state as MutableStateFlow<Any?>
                // Segments are half-open ranges: with [0, 5000) and [5000, 9000), position 5000
                // picks index 1; a position inside no segment gives -1 and the emission is
                // ignored.
                val index = segments.indexOfFirst { item ->
                    val segment = item as Segment
                    segment.startMs <= position && position < segment.endMs
                }
                // Prefetches around the found segment and records its start time in the played
                // start times, but only when the player session and that collection both exist.
                if (index >= 0) {
                    (controller.prefetcher as SegmentPrefetcher).prefetchAround(index)
                    val owner = controller.playerController as ExoPlayerController
                    val startMs = (controller.segments()[index] as Segment).startMs
                    val sessionInfo = owner.session
                    if (sessionInfo != null) {
                        val playedStartTimes = sessionInfo.playedStartTimes
                        if (playedStartTimes != null) {
                            playedStartTimes.add(startMs)
                        }
                    }
                    // The state is rewritten only when the active index changes, so repeated
                    // positions inside one segment produce no new state.
                    if (index != (state.value as PlaybackSessionState).activeSegmentIndex) {
                        do {
                            val current = state.value
                        } while (!state.compareAndSet(
                                current,
                                (current as PlaybackSessionState).copy(activeSegmentIndex = index)
                            )
                        )
                    }
                }
                return
            }
            5 -> {
                val update = value as SearchIntent
                val viewModel = target as SearchViewModel
                // Clears the router's auth value before the new search intent is applied.
                viewModel.router._auth.value = null
                val telemetry = viewModel.telemetry
                val state = viewModel.uiState
                var category: String?
                var tag: String?
                do {
                    val current = state.value
                    val searchContext = current as SearchUiState
                    // Recomputed on every retry from the freshly read request, so only category,
                    // tag and query come from the intent and everything else from the current
                    // state.
                    var request: MediaSearchRequest = searchContext.request
                    category = update.category
                    tag = update.tag
                    if (category != null) {
                        // Each filter replaces its whole set: category "jazz" turns any categories
                        // into {jazz}, while tags stay as they were unless a tag is also given.
                        request = request.copy(categories = setOf(category))
                    }
                    if (tag != null) {
                        request = request.copy(tags = setOf(tag))
                    }
                    // A new category or tag filter clears the free-text query
                    if (category != null || tag != null) {
                        request = request.copy(query = "")
                    }
                } while (!state.compareAndSet(current, searchContext.copy(facet = update.facet, request = request)))
                // Telemetry runs once, after the compare-and-set succeeded, using the category and
                // tag from the final loop pass.
                if (category != null) {
                    telemetry.trackFeatureViewed("category_viewed", category)
                }
                if (tag != null) {
                    telemetry.trackFeatureViewed("tag_viewed", tag)
                }
                // runSearch is called for every intent, even one with neither category nor tag.
                viewModel.runSearch()
                return
            }
            else -> {
                val interaction = value as Interaction
                val interactions = target as SnapshotStateList<Interaction>
                // Three interaction types are added; the others remove the interaction they end. Any other type is ignored.
                if (interaction is HoverInteraction.Enter) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    // Removal uses the matching start interaction; if it is not in the list,
                    // nothing changes.
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Focus) {
                    interactions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Press) {
                    interactions.add(interaction)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                }
                return
            }
        }
    }
}
