/*
 * Drives the sentence practice screen opened through openPractice and checks both the screen and
 * the requests logged by Backend since the detail opened. Cloud scoring is checked as an exact
 * sequence of calls with per-run ids masked. On-device scoring is checked by the missing cloud
 * recording and the present device-score call. SpeakingMicrophone supplies each take, and tests
 * that shorten it restore 3500 ms in finally.
 */
package app.practice

import android.media.MediaPlayer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.dalvario.syrovio.scoring.local.CloudLaneMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import testing.arm64Phone
import testing.App
import testing.Backend
import testing.onMobileData
import testing.scrollTo
import androidx.compose.ui.test.isToggleable
import java.time.LocalDate

/**
 * Sentence practice: the segments, playing one, a take scored in the cloud (its score arrives as a socket
 * event, then is fetched) or on the device, the lock, discard, report, replaying the take against the original, the mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeakingMicrophone::class], qualifiers = "w411dp-h2400dp")
class SentencePracticeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    @Test fun practiseShowsTheSentencesAndPlayLoadsTheSegmentsAudio() {
        app.openPractice().see("Would").see("How").see("much")
        app.tapLast("Shadow")
        // Returns as soon as the playlist request is logged. Each round's wait advances the app's
        // clock, so up to 100 rounds give playback time to start before the failure is thrown.
        repeat(100) { if ("GET play/cat-003/index.m3u8" in calls()) return; app.wait("Shadow"); Thread.sleep(50) }
        throw AssertionError("no playback was loaded: ${calls()}")
    }

    @Test fun aSlowerSpeedIsPickedFromTheSpeedMenu() {
        // The speed button shows the current value. Once 0.75× is picked, the other choice 1.5× no
        // longer shows, so the menu closed with the new speed kept.
        app.openPractice().tap("1×").wait("0.75×").pump(500).tap("0.75×").pump(500)
        assertTrue(app.screen(), app.has("0.75×") && !app.has("1.5×"))
    }

    @Test fun aTakeIsScoredInTheCloudByWordAndNextSegmentMovesOn() {
        app.openPractice().record().tap("Stop recording").wait("Record again")
        assertTrue(app.screen(), Regex("(?m)^coffee \\d+$").containsMatchIn(app.screen()))
        // Recording ids with a rec- or rec_ prefix and scoring request ids starting sr_ differ
        // each run, so they become * before the list is compared.
        val cloud = calls().filter { it.contains("scoring/") || it.startsWith("PUT upload/") }.map { it.replace(Regex("rec[-_][0-9a-z_]+|sr_\\w+"), "*") }
        // Expected order: create the recording, upload its audio, mark it complete, request the
        // segment's score, then fetch the scoring request. The item's score fetches are left out
        // of the comparison.
        assertEquals(listOf("POST scoring/v2/api/recordings", "PUT upload/*", "POST scoring/v2/api/recordings/*/complete",
            "POST scoring/v2/api/segments/cat-003-s0/score", "GET scoring/v2/api/scoring_requests/*"), cloud.filter { !it.contains("media/cat-003/scores") })
        assertTrue(calls().toString(), "GET media/v2/api/media/cat-003/segments" in calls())
        // The second take must be scored for segment s1, which shows Next segment moved the
        // selection on.
        app.tap("Next segment").pump(1000).record().tap("Stop recording").wait("Record again")
        assertTrue(calls().toString(), "POST scoring/v2/api/segments/cat-003-s1/score" in calls())
    }

    @Test fun aTakeTheCloudRejectsAsTooShortShowsWhyAndTheControlsReturn() {
        SpeakingMicrophone.takeMs = 250
        try {
            // A 250 ms take is rejected, and the reason must appear on screen.
            app.openPractice().record().tap("Stop recording").wait("too short")
        } finally { SpeakingMicrophone.takeMs = 3500 }
        // A rejected take offers no result controls.
        assertFalse(app.has("Record again"))
    }

    @Test fun onAnArmPhoneTheModelDownloadedOnTheOnDevicePageScoresTheTakeOnTheDevice() {
        app.openDetail({
            arm64Phone()
            onMobileData(app.graph.context)
            // commit writes synchronously, so the routing value is stored before the app reads it
            // at launch.
            app.graph.context.getSharedPreferences("se_local_scoring", 0).edit().putString("localScoring.routing", CloudLaneMode.ALWAYS.key).commit()
        }) {
            app.tap("Account").scrollTo("On-device scoring").tap("On-device scoring").press("Download").see("Downloading")
            // queued for Wi-Fi until downloads over mobile data are allowed (the second switch)
            compose.onAllNodes(isToggleable())[1].performClick()
            app.see("Scoring model installed")
        }.tap("Practise").wait("small").pump(1000).record().tap("Stop recording").wait("Record again")
        assertTrue(app.screen(), Regex("(?m)^coffee \\d+$").containsMatchIn(app.screen()))
        // No cloud recording was created for this take. Its result went to the segment's
        // device-score call instead.
        assertFalse(calls().toString(), "POST scoring/v2/api/recordings" in calls())
        assertTrue(calls().toString(), "POST scoring/v2/api/segments/cat-003-s0/device-score" in calls())
    }

    @Test fun onceTheDaysPhonemeAllowanceIsSpentAFreeUsersWordsAreLocked() {
        // Seeded before launch with today's date and a count of 5, which stands for the day's
        // allowance already used.
        app.openPractice {
            app.graph.context.getSharedPreferences("se_phoneme_allowance", 0).edit()
                .putString("day", LocalDate.now().toString()).putInt("count", 5).commit()
        }
        app.record().tap("Stop recording").wait("Record again")
        // A picked word shows why its sounds are locked.
        compose.onAllNodes(hasText("coffee ", substring = true) and hasClickAction())[0].performClick()
        // The locked word explains the limit and offers an upgrade.
        app.wait("sound-by-sound feedback. More tomorrow.").see("Upgrade")
    }

    @Test fun aDiscardedTakeIsNotScoredAndATakeCanBeRecordedAgain() {
        // Cancelling stops the recording without a result, so the stop control disappears.
        app.openPractice().record().tap("Cancel recording").pump(1000)
        assertFalse(app.has("Stop recording"))
        app.record().tap("Stop recording").wait("Record again").tap("Record again").pump(1000)
        assertFalse(app.has("Record again"))
        app.record()
        // Three takes were started (discarded, scored, and one still running), but only the scored
        // one created a cloud recording.
        assertEquals(1, calls().count { it == "POST scoring/v2/api/recordings" })
    }

    @Test fun aSegmentIsReported() {
        app.openPractice().tap("Report a problem").wait("Broken or wrong").pump(1000).tap("Broken or wrong").tap("Send report")
        app.wait("Thanks, your report was sent")
        // The last report request must have succeeded with status 200 and must name the first
        // segment.
        val report = Backend.server.requests().last { it.path.startsWith("media/v2/api/reports") }
        assertEquals(200 to true, report.status to report.body.contains("cat-003-s0"))
    }

    @Test fun afterScoringTheOwnTakeAndTheOriginalArePlayedInTurn() {
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer the app creates is collected so the one playing the take can be found
        // later.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        app.openPractice().record().tap("Stop recording").wait("Record again")
        app.tap("Hear my recording").pump(300)
        // single fails unless exactly one player is playing.
        val take = players.single { it.isPlaying }
        app.tap("Play segment").pump(300)
        // Starting the segment stops the take first, so the two never overlap.
        assertFalse(take.isPlaying)
        repeat(100) { if ("GET play/cat-003/index.m3u8" in calls()) return; app.pump(100) }
        throw AssertionError("the original was not loaded: ${calls()}")
    }

    @Test fun theBlindModeIsKeptForTheNextPractice() {
        app.openPractice().tap("Blind").pump(500).tap("Back").wait("Practise").pump(1000)
        app.tap("Practise").wait("small").pump(1000)
        // Two Blind nodes, the mode toggle and the play button that repeats the mode label, show
        // Blind was still chosen after leaving and reopening practice.
        assertEquals(app.screen(), 2, app.compose.onAllNodesWithText("Blind").fetchSemanticsNodes().size)
    }
}
