package app.ui5

import achievements.ReportScreenAchievement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import com.dalvario.syrovio.data.model.Achievement
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.MediaHistoryStats
import com.dalvario.syrovio.data.model.PhonemeScore
import common.StreakCard
import components.PracticeHistoryRow
import components.PronunciationPanel
import kotlin.jvm.internal.Ref
import practice.IconActionButton
import practice.PhonemeScoreRow

/**
 * Dispatches on kind. value and extra carry the objects captured for each kind. p1 is the
 * Composer, a PointerInputChange or a Float, depending on kind, and p2 is never read.
 */
class ActionLambda(
    private val value: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * The argument order differs from the primary constructor, and the first Int is ignored.
     */
    constructor(unused: Int, kind: Int, value: Any?, extra: Any?) : this(value, extra, kind)

    /**
     * This constructor always gives kind 1, and its Int argument is ignored.
     */
    constructor(extra: n1.l, value: () -> Unit, unused: Int) : this(value, extra, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> PronunciationPanel(
                value as () -> Unit,
                extra as PronunciationViewModel,
                p1 as Composer,
                updateChangedFlags(7),
            )

            1 -> IconActionButton(extra as n1.l, value as () -> Unit, p1 as Composer, updateChangedFlags(1))

            2 -> {
                val width = value as FloatState
                val progress = extra as MutableState<Float>
                val change = p1 as PointerInputChange
                // A width of 0 means there is nothing to divide by, so the update is skipped. For
                // example, x = 150 with width 300 gives 0.5. Drags past either edge are clamped to
                // 0 or 1.
                if (width.floatValue > 0f) {
                    progress.value = (change.position.x / width.floatValue).coerceIn(0f, 1f)
                }
            }

            3 -> PracticeHistoryRow(
                value as String,
                extra as MediaHistoryStats,
                p1 as Composer,
                updateChangedFlags(1),
            )

            // For example, y = 25 in an area 100 tall gives 0.75.
            4 -> {
                val onValueChange = value as (Float) -> Unit
                val scope = extra as PointerInputScope
                val change = p1 as PointerInputChange
                // Top of the area maps to 1, bottom to 0.
                onValueChange((1f - change.position.y / scope.size.height).coerceIn(0f, 1f))
            }

            5 -> PhonemeScoreRow(value as PhonemeScore, extra as String, p1 as Composer, updateChangedFlags(1))

            6 -> (value as x.d_2).a(extra as x.c_2, p1 as Composer, updateChangedFlags(1))

            7 -> ReportScreenAchievement(
                value as Achievement,
                extra as Modifier,
                p1 as Composer,
                updateChangedFlags(1),
            )

            8 -> {
                val previous = value as Ref.FloatRef
                val current = p1 as Float
                val last = previous.element
                // Applies only the step since the last frame and keeps the running total.
                previous.element = (extra as y.u1_2).a(current - last) + last
            }

            9 -> (value as z0.t0_2).a(extra as p8.i, p1 as Composer, updateChangedFlags(1))

            10 -> (value as z0.u0_2).a(extra as z0.y2_2, p1 as Composer, updateChangedFlags(1))

            else -> StreakCard(value as DailyChallenge, extra as Modifier, p1 as Composer, updateChangedFlags(49))
        }
    }
}
