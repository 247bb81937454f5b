/*
 * Drives the profile editor end to end through the Compose UI on Robolectric, then checks the
 * backend through app.graph. The first pass edits the name, picks country, language and time zone
 * rows, and answers the image picker with a temporary file. It then saves and reads the profile
 * and preferences back from the server. The second pass reopens the editor, removes the avatar and
 * saves again, so it depends on the first pass having uploaded one.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.App
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** The round buttons beside the avatar (pick, then remove when there is one), left to right. */
    private fun avatarButtons(): List<Int> {
        // The avatar buttons are looked for in a vertical band from the bottom of the "Profile
        // photo" label to the top of the "Display name" label. single() fails if either text is
        // absent or appears more than once in the unmerged tree.
        val top = compose.onAllNodes(hasText("Profile photo"), true).fetchSemanticsNodes().single().boundsInRoot.bottom
        val bottom = compose.onAllNodes(hasText("Display name"), true).fetchSemanticsNodes().single().boundsInRoot.top
        val nodes = compose.onAllNodes(hasClickAction(), true).fetchSemanticsNodes()
        // Returns indices into the full clickable-node list, not the nodes themselves, so callers
        // must index the same onAllNodes(hasClickAction(), true) query. Sorting by left edge makes
        // first() the pick button and last() the remove button when both are shown.
        return nodes.indices.filter { nodes[it].boundsInRoot.top >= top && nodes[it].boundsInRoot.bottom <= bottom }
            .sortedBy { nodes[it].boundsInRoot.left }
    }

    @Test fun savesNameCountryLanguageAndTimeZoneThenUploadsAndRemovesAnAvatar() {
        val scenario = app.signedIn().launch()
        app.tap("Account").see(app.email!!).tap("Edit profile").see("Profile photo")
        compose.onAllNodes(hasSetTextAction(), true)[0].performTextReplacement("Ada Lovelace")
        // Options are tapped in the listed order, each scrolled into view first. The assertions
        // below expect "IT", Europe/Paris and a ui_language of "ja", so the later pick in each
        // group is the one that counts.
        listOf("—", "Italy", "en-US", "日本語", "UTC", "Europe/Paris").forEach { app.scrollTo(it).tap(it) }
        app.scrollTo("Profile photo")
        // The leftmost button beside the avatar starts an activity for result, which the scenario
        // block below answers.
        compose.onAllNodes(hasClickAction(), true)[avatarButtons().first()].performClick()
        val png = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)) }
        scenario.onActivity { a ->
            val started = shadowOf(a).nextStartedActivityForResult
            // Hands the temp file's Uri back as a successful result for the activity that was last
            // started for result, as a system picker would.
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        }
        // Seeing "Change plan" shows that the save returned to the account screen.
        app.tap("Save changes").see("Change plan").see("Ada Lovelace")
        val me = runBlocking { app.graph.profiles.fetchSelfProfile() }
        // The time zone is read from the raw preferences, not from the profile.
        assertEquals(listOf("Ada Lovelace", "IT", "Europe/Paris"), listOf(me.displayName, me.country, runBlocking { app.graph.profiles.fetchRawPreferences() }.timezone))
        assertTrue(me.avatarUrl, me.avatarUrl!!.contains("/avatars/"))
        // The UI language is checked only on a recorded request body, as an exact JSON fragment,
        // so a change in spacing or key name fails it.
        assertTrue(app.graph.server.requests().any { it.path().endsWith("me/preferences") && it.body().contains("\"ui_language\":\"ja\"") })

        app.tap("Edit profile").see("Profile photo")
        // With an avatar present there are two buttons, and last() is the remove one.
        compose.onAllNodes(hasClickAction(), true)[avatarButtons().last()].performClick()
        app.tap("Save changes").see("Change plan")
        // Passes whether removal leaves avatarUrl null or empty.
        assertTrue(runBlocking { app.graph.profiles.fetchSelfProfile() }.avatarUrl.isNullOrEmpty())
    }
}
