/*
 * Sets learning language, native language, level, daily goal and topics on the Preferences screen
 * and saves them. It then checks the stored values through the backend and reopens the screen to
 * see the choices come back. The learning language is read from the self profile; the other values
 * come from the raw preferences.
 */
package app.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.App
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** The native-language field shows nothing while no language is set; it is the clickable row under its title. */
    private fun openNativeLanguage() {
        // The native-language row lies between the bottom of its title and the top of the helper
        // text below it.
        val top = compose.onAllNodes(hasText("Native language"), true).fetchSemanticsNodes().first().boundsInRoot.bottom
        val bottom = compose.onAllNodes(hasText("Helps us explain", substring = true), true).fetchSemanticsNodes().first().boundsInRoot.top
        val nodes = compose.onAllNodes(hasClickAction(), true)
        val all = nodes.fetchSemanticsNodes()
        // first throws if no clickable node sits fully inside that band.
        nodes[all.indices.first { all[it].boundsInRoot.top >= top && all[it].boundsInRoot.bottom <= bottom }].performClick()
    }

    @Test fun learningPreferencesAreSavedAndReloaded() {
        app.signedIn().launch()
        app.tap("Account").see(app.email!!).tap("Preferences").see("Learning language").scrollTo("Phoneme-level feedback comes with")
        app.scrollTo("Japanese").tap("Japanese")
        app.scrollTo("Helps us explain")
        openNativeLanguage()
        app.scrollTo("Polish").tap("Polish")
        listOf("Advanced", "30 min", "Podcasts").forEach { app.scrollTo(it).tap(it) }
        app.tap("Save changes").see("Saved")
        val saved = runBlocking { app.graph.profiles.fetchRawPreferences() }
        // The level is compared upper-cased, so a lower-case stored value also passes. "Advanced"
        // is expected to be stored as C1 and "30 min" as the number 30.
        assertEquals(listOf("pl", "C1", 30, listOf("podcasts")), listOf(saved.userL1, saved.cefrLevel?.uppercase(), saved.dailyGoalMins, saved.topics))
        assertEquals("ja", runBlocking { app.graph.profiles.fetchSelfProfile() }.language)

        // After reopening, "1 selected" is expected for the one saved topic, and Polish must be
        // found again as the native language.
        app.tap("Back").see("Edit profile").tap("Preferences").see("Learning language").scrollTo("1 selected")
        app.scrollTo("Polish")
    }
}
