/*
 * Runs several UI callbacks through one invokable object: invoke branches on case, casts outer and
 * inner back to the values that branch captured, and casts the argument to the event it handles.
 * The branches turn a tap or drag offset into a 0..1 fraction, select a word and its timing, save
 * the practice mode, lock or show a word score by plan or daily allowance, and fill a lazy list
 * with media request sections. Only the word-score branch returns something other than Unit.
 */
package app.practice.ui

import app.navigation.asSlot
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.discover.search.SearchItemRenderer
import app.discover.search.SectionHeaderContent
import app.navigation.NavigationAction
import app.practice.ui2.DownloadState
import app.practice.ui2.Locked
import app.practice.ui2.PracticeMode
import app.practice.ui2.PracticeTarget
import app.practice.ui2.PracticeViewModel
import app.practice.ui2.Real
import app.toast.Failed
import app.toast.Idle
import app.toast.LoadState
import app.toast.Loaded
import app.toast.Loading
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.MediaRequest
import com.dalvario.syrovio.data.model.MediaRequestStatus
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.WordScore
import java.time.LocalDate

/** One function object shared by many small callbacks: [case] selects the body, [outer] and [inner] hold its captured values. */
class DispatchLambda : (Any?) -> Any? {
    /**
     * Bodies exist for 13 to 17 and 22; any other value makes invoke return Unit.
     */
    val case: Int
    val outer: Any?
    val inner: Any?

    constructor(case: Int, outer: Any?, inner: Any?, flag: Boolean) {
        this.case = case
        this.outer = outer
        this.inner = inner
    }

    override fun invoke(p1: Any?): Any? = when (case) {
        13 -> {
            val onSeek = inner as (Any?) -> Any?
            val duration = outer as MutableFloatState
            val offset = p1 as Offset
            // This guard avoids dividing by zero, e.g. x 150 over duration 600 seeks to 0.25.
            if (duration.floatValue > 0f) {
                // Taps past either end are clamped, e.g. x 700 over 600 gives 1.17, sent as 1.0.
                onSeek((offset.x / duration.floatValue).coerceIn(0f, 1f).toDouble())
            }
            Unit
        }
        14 -> {
            val viewModel = inner as PracticeViewModel
            val selected = outer as MutableState<Any?>
            val score = p1 as WordScore
            val text = score.text
            // Timing is looked up by the word text alone, and the new pair replaces any earlier
            // selection.
            val timing = viewModel.findWordTiming(score.text)
            selected.value = PracticeTarget(text, timing)
            Unit
        }
        15 -> {
            val prefs = inner as SharedPreferences
            val modeState = outer as MutableState<Any?>
            val mode = p1 as PracticeMode
            // State changes first so the UI sees the mode at once; apply() writes the key string
            // to disk asynchronously.
            modeState.value = mode
            prefs.edit().putString("practice.mode", mode.key).apply()
            Unit
        }
        16 -> {
            val viewModel = inner as PracticeViewModel
            val score = outer as Score
            val wordScore = p1 as WordScore
            // permit must hold a non-null Boolean; when it is false the score shows as Real
            // without touching the allowance.
            if (!(viewModel.permit.value as Boolean)) {
                Real(wordScore)
            } else if (!score.hasPhonemeDetail) {
                // Scores lacking phoneme detail are locked with PLAN and use up no allowance.
                Locked(wordScore, DownloadState.PLAN)
            } else {
                val summary = viewModel.userStore.billingFlow.value as BillingSummary?
                val cloudScoreCountPerDay = summary?.tierFeatures?.cloudScoreCountPerDay
                val allowance = viewModel.phonemeAllowance
                // Counts cloud scores per calendar day; re-scoring the last counted score is free.
                val allowed = synchronized(allowance) {
                    if (cloudScoreCountPerDay == null || score == allowance.cachedScore) {
                        true
                    } else {
                        // LocalDate.toString gives ISO yyyy-MM-dd; a stored day that differs
                        // leaves count at 0, restarting the tally each day.
                        val today = LocalDate.now().toString()
                        var count = 0
                        if (allowance.prefs.getString("day", null) == today) {
                            count = allowance.prefs.getInt("count", 0)
                        }
                        // With a limit of 3 and a stored count of 2, this call saves 3 and allows;
                        // the next new score sees 3 and is locked.
                        if (count < cloudScoreCountPerDay) {
                            allowance.prefs.edit().putString("day", today).putInt("count", count + 1).apply()
                            // Remembering the score lets an equal Score pass again without
                            // counting.
                            allowance.cachedScore = score
                            true
                        } else {
                            false
                        }
                    }
                }
                if (allowed) {
                    Real(wordScore)
                } else {
                    Locked(wordScore, DownloadState.ALLOWANCE_SPENT)
                }
            }
        }
        17 -> {
            val onChange = inner as (Any?) -> Any?
            val layout = outer as PointerInputScope
            // The y offset over the layout height, e.g. y 25 in height 100 gives 1 − 0.25 = 0.75,
            // clamped to 0..1.
            onChange(
                (
                    1f - (p1 as Offset).y /
                        layout.size.height
                ).coerceIn(
                    0f,
                    1f,
                ),
            )
            Unit
        }
        22 -> {
            val loadState = inner as State<*>
            val actions = outer as NavigationAction
            val list = p1 as LazyListScope
            // The spacer always comes first, whatever the load state.
            list.item(null, null, SearchItemRenderer.SECTION_SPACER)
            when (val value = loadState.value as LoadState) {
                is Idle, is Loading -> list.item(null, null, SearchItemRenderer.TITLE_ROW)
                is Failed -> list.item(null, null, SearchItemRenderer.ERROR_MESSAGE)
                is Loaded<*> -> {
                    val requests = value.data as List<MediaRequest>
                    // Order is kept within each group, e.g. PENDING, other, PENDING gives two
                    // pending and one handled.
                    val pending = requests.filter { it.status == MediaRequestStatus.PENDING }
                    val handled = requests.filter { it.status != MediaRequestStatus.PENDING }
                    // An empty result shows only the empty state, with no section items.
                    if (requests.isEmpty()) {
                        list.item(null, null, SearchItemRenderer.EMPTY_STATE)
                    } else {
                        if (pending.isNotEmpty()) {
                            // Index 0 marks the pending section and 1 the handled one; each gets
                            // its own ArrayList copy.
                            val section = SectionHeaderContent(0, ArrayList(pending), actions)
                            list.item(null, null, composableLambdaInstance(1962952998, true, section).asSlot<@Composable LazyItemScope.() -> Unit>())
                        }
                        // An empty group adds no item, so all-handled requests give the spacer and
                        // one section.
                        if (handled.isNotEmpty()) {
                            val section = SectionHeaderContent(1, ArrayList(handled), actions)
                            list.item(null, null, composableLambdaInstance(-736602993, true, section).asSlot<@Composable LazyItemScope.() -> Unit>())
                        }
                    }
                }
            }
            Unit
        }
        // The library cases (DispatchLambdaCopies.kt) are not in the build.
        else -> Unit
    }

    /**
     * Takes inner before outer, the reverse of the first constructor.
     */
    constructor(inner: Any?, outer: Any?, case: Int) {
        this.case = case
        this.inner = inner
        this.outer = outer
    }
}
