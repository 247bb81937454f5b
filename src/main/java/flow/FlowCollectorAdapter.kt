package flow

import android.os.Build
import android.view.View
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.Segment
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.model.UserTier
import app.navigation.SearchIntent
import imports.ImportUiState
import app.library.ImportViewModel
import flow.i
import playback.PlaybackUiState
import playback.SegmentPrefetcher
import player.MediaController
import app.discover.search.SearchUiState
import app.discover.search.SearchViewModel
import session.SessionTracker
import u2.y1_2

/**
 * A collector whose behaviour is chosen by caseId; target holds the object that case acts on.
 */
class FlowCollectorAdapter(
    @JvmField val caseId: Int,
    @JvmField val target: Any?
) : i {

    override fun c(value: Any?, completion: sd.c_2): Any? {
        when (caseId) {
            0 -> {
                (target as kotlin.jvm.internal.u_2).n = value
                // This case always throws after storing the value, ending collection by exception
                // after the first element.
                throw qe.a_2(this)
            }
            1 -> {
                val owner = target as r0.k_2
                // The call is made only on SDK 34 and above; on older devices the value is
                // ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    owner.k().startStylusHandwriting(owner.n as View)
                }
                return od.p_2.a
            }
            2 -> {
                val profile = value as UserProfile?
                if (profile != null) {
                    val tier: UserTier? = profile.tier
                    if (tier != null) {
                        val state = (target as ImportViewModel).state
                        // This retries until no other writer changed the state between the read
                        // and the swap, so concurrent field updates are kept.
                        do {
                            val current = state.getValue()
                        } while (!state.compareAndSet(current, (current as ImportUiState).copy(tier = tier)))
                    }
                }
                return od.p_2.a
            }
            3 -> {
                val rate = (value as Number).toFloat()
                (target as y1_2).p.j(rate)
                return od.p_2.a
            }
            4 -> {
                val position = (value as Number).toInt()
                val controller = target as MediaController
                val segments = controller.segments()
                val state = controller.state as SharedStateFlow
                // Segments are half-open: with a start of 0 and an end of 1000, a position of 1000
                // does not match. A position in no segment changes nothing.
                val index = segments.indexOfFirst { item ->
                    val segment = item as Segment
                    segment.startMs <= position && position < segment.endMs
                }
                if (index >= 0) {
                    (controller.prefetcher as SegmentPrefetcher).prefetchAround(index)
                    val owner = controller.owner as SessionTracker
                    val startMs = (controller.segments()[index] as Segment).startMs
                    val sessionInfo = owner.mediaSessionInfo
                    if (sessionInfo != null) {
                        val playedStartTimes = sessionInfo.playedStartTimes
                        if (playedStartTimes != null) {
                            playedStartTimes.add(startMs)
                        }
                    }
                    // The state is written only when the index changes.
                    if (index != (state.getValue() as PlaybackUiState).activeSegmentIndex) {
                        do {
                            val current = state.getValue()
                        } while (!state.compareAndSet(
                                current,
                                (current as PlaybackUiState).copy(activeSegmentIndex = index)
                            )
                        )
                    }
                }
                return od.p_2.a
            }
            5 -> {
                val update = value as SearchIntent
                val viewModel = target as SearchViewModel
                viewModel.router.pendingRoute.clear(null)
                val telemetry = viewModel.telemetry
                val state = viewModel.uiState
                // These are declared outside the loop so the telemetry below uses the values from
                // the attempt that won.
                var category: String?
                var tag: String?
                do {
                    val current = state.getValue()
                    val searchContext = current as SearchUiState
                    var request: MediaSearchRequest = searchContext.request
                    category = update.category
                    tag = update.tag
                    if (category != null) {
                        request = request.copy(category = df.d_2.O(category))
                    }
                    if (tag != null) {
                        request = request.copy(tags = df.d_2.O(tag))
                    }
                    // A new category or tag filter clears the free-text query
                    if (category != null || tag != null) {
                        request = request.copy(query = "")
                    }
                } while (!state.compareAndSet(current, searchContext.copy(facet = update.facet, request = request)))
                if (category != null) {
                    telemetry.trackFeatureViewed("category_viewed", category)
                }
                if (tag != null) {
                    telemetry.trackFeatureViewed("tag_viewed", tag)
                }
                viewModel.setUpdateRequest(null)
                return od.p_2.a
            }
            else -> {
                val interaction = value as z.h_2
                val interactions = target as r1.q_2
                // Three interaction types are added; the others remove the interaction held in
                // their a field. Any other type is ignored.
                if (interaction is z.f_2) {
                    interactions.add(interaction)
                } else if (interaction is z.g_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is z.d_2) {
                    interactions.add(interaction)
                } else if (interaction is z.e_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is z.l) {
                    interactions.add(interaction)
                } else if (interaction is z.m_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is z.k_2) {
                    interactions.remove(interaction.a)
                }
                return od.p_2.a
            }
        }
    }
}
