/*
 * Checks the media detail page reached through openDetail. A scored take's rounded score shows up
 * again in the item's history after returning from practice. On an arm64 device, the on-device
 * scoring offer can be turned down for good. openDetail stops the clock from advancing by itself,
 * so every later step moves it with wait or pump.
 */
package app.practice

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.arm64Phone
import testing.App

/** Media detail: the item, its practice history with scores, the practise button and the on-device offer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeakingMicrophone::class], qualifiers = "w411dp-h2400dp")
class MediaDetailTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun aScoredTakeShowsInTheItemsHistoryBackOnTheDetail() {
        // a take the backend stand-in scores 72.8: the sheet shows 73, and so does the history
        SpeakingMicrophone.takeMs = 2800
        try {
            app.openPractice().record().tap("Stop recording").wait("Record again")
        } finally { SpeakingMicrophone.takeMs = 3500 }
        // The first line made only of digits is taken as the sheet's score. For example, 73 must
        // then appear as the line right after #1 in the history.
        val sheet = Regex("(?m)^\\d+$").find(app.screen())!!.value
        app.tap("Record again").pump(1000)
        app.tap("Back").wait("History").pump(1000)
        app.tap("History").wait("#1")
        assertTrue(app.screen(), Regex("(?m)^#1\\n$sheet$").containsMatchIn(app.screen()))
        // At least two score fetches since the detail opened: one on the first visit, one after
        // coming back, so the history shows fresh data.
        assertTrue(calls().count { it == "GET scoring/v2/api/media/cat-003/scores" } >= 2)
    }

    @Test fun onAnArmPhoneTheOnDeviceOfferShowsAndNotNowDismissesItForGood() {
        app.openDetail { arm64Phone() }
        app.see("Score on your phone").tap("Not now").pump(500)
        assertFalse(app.screen(), app.has("Score on your phone"))
        // The default true means the assertion passes only if Not now actually stored false.
        assertFalse(app.graph.context.getSharedPreferences("se_local_scoring", 0).getBoolean("localScoring.suggestsInstall", true))
    }
}
