// Kinds of app.ui5.ActionLambda kept out of the build (listed in compile.leftout by the lead).
// Kind 8 is foundation's animateScrollBy step and kinds 6, 9 and 10 call material3 internals, under
// compiler-made names that do not compile against the real jars. Kinds 0, 1, 3, 5, 7 and the last
// call composables that exist nowhere in the app (components.PronunciationPanel,
// practice.IconActionButton, components.PracticeHistoryRow, practice.PhonemeScoreRow,
// achievements.ReportScreenAchievement, common.StreakCard). No app code builds these kinds (only
// kinds 2 and 4, from PointerGestureHandler and PointerTapHandler); their `when` lines and bodies
// stand here unchanged.
package app.ui5

import achievements.ReportScreenAchievement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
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

@Suppress("UNCHECKED_CAST")
private class ActionLambdaCopies(private val value: Any?, private val extra: Any?, private val kind: Int) {
    fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> PronunciationPanel(
                value as () -> Unit,
                extra as PronunciationViewModel,
                p1 as Composer,
                updateChangedFlags(7),
            )

            1 -> IconActionButton(extra as n1.l, value as () -> Unit, p1 as Composer, updateChangedFlags(1))

            3 -> PracticeHistoryRow(
                value as String,
                extra as MediaHistoryStats,
                p1 as Composer,
                updateChangedFlags(1),
            )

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
