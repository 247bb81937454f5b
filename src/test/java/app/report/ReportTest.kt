/*
 * Drives the Report screen through the composed app. Device-lane scores reported through
 * RecordDeviceScoreCoroutine fill the streak, week, session and achievement sections. A pull-down
 * refresh then shows a score added after the screen loaded. The compose rule starts empty, so App
 * launches the screen itself after sign-in and any scoring.
 */
package app.report

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.dalvario.syrovio.scoring.local.RecordDeviceScoreCoroutine
import com.dalvario.syrovio.scoring.local.ScoringDependencies
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** A sentence of [segment] scored [overall] on the device lane, as the practice screen reports it. */
    private fun practise(segment: String, overall: Int) = runBlocking {
        // Only the overall score and the duration are set in the reported JSON.
        val score = JsonObject().apply { addProperty("overall", overall); addProperty("duration_ms", 4000) }
        RecordDeviceScoreCoroutine(ScoringDependencies(app.graph.api, app.graph.gson), segment, score)()
    }

    @Test fun showsStreakWeekMonthSessionsAndAchievementsAndRefreshes() {
        app.signedIn()
        practise("cat-002-s1", 95)
        // Launched after the first score, so the screen's first load already includes it.
        app.launch()
        app.tap("Report").see("Day streak").see("Best: 1").see("This week")
        app.scrollTo("days practised").scrollTo("How Bridges Stand Up").see("95")
        app.scrollTo("Sharp ear").see("Achievements  2/8")
        // This score is added after the screen loaded, so it only appears once the swipe-down
        // below refreshes the screen.
        practise("cat-001-s1", 80)
        app.scrollTo("Day streak")
        // The first scrollable node is swiped down to trigger the refresh.
        compose.onAllNodes(hasScrollAction(), true)[0].performTouchInput { swipeDown() }
        app.scrollTo("Morning Routines of Busy People").see("80")
    }

    @Test fun aNewAccountShowsTheEmptyHistory() {
        app.signedIn().launch()
        app.tap("Report").see("Best: 0").scrollTo("No sessions yet.").see("Achievements  0/8")
    }
}
