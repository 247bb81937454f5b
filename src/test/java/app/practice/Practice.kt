package app.practice

import android.Manifest
import android.app.Application
import android.media.MediaRecorder
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dalvario.syrovio.data.remote.dto.VerifyEmailRequest
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import testing.App
import testing.Backend
import testing.speechWav
import java.io.File

/** The microphone: each take is [takeMs] (3.5 s) of voice (speechWav), at the path the app told the recorder to write. */
@Implements(MediaRecorder::class)
class SpeakingMicrophone : ShadowMediaRecorder() {
    companion object { var takeMs = 3500 }

    @Implementation
    override fun stop() {
        speechWav(takeMs).copyTo(File(outputPath), overwrite = true)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(outputPath), ShadowMediaPlayer.MediaInfo(takeMs, 0))
        super.stop()
    }
}

/**
 * Signed in with the email verified (media routes sit behind the email gate) and the microphone allowed; launched and
 * on the media detail of "Ordering Coffee Like a Local" (cat-003), found through search ([launched] runs first). The clock is then driven by
 * [wait], since the practice screen's indicators animate without end.
 */
fun App.openDetail(before: () -> Unit = {}, launched: () -> Unit = {}) = apply {
    firstCall = Backend.server.requests().size
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    signedIn()
    runBlocking { graph.api.verifyEmail(VerifyEmailRequest(Backend.server.lastVerificationCode(email)!!)) }
    before()
    launch()
    launched()
    tap("Search").see("All items")
    compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().apply { performTextInput("Ordering"); performImeAction() }
    see("1 result").tap("Ordering Coffee").see("Practise")
    compose.mainClock.autoAdvance = false
    pump(1000)
}

fun App.openPractice(before: () -> Unit = {}) = openDetail(before).tap("Practise").wait("small").pump(1000)

/** Lets [ms] of the app's time pass (screen transitions end). */
fun App.pump(ms: Long) = apply { repeat((ms / 100).toInt()) { compose.mainClock.advanceTimeBy(100); ShadowLooper.idleMainLooper(); Thread.sleep(40) } }

/** Advances the app's clock until [text] (text or description) shows. */
fun App.wait(text: String) = apply {
    repeat(200) {
        if (has(text)) return@apply
        compose.mainClock.advanceTimeBy(100); ShadowLooper.idleMainLooper(); Thread.sleep(40)
    }
    throw AssertionError("'$text' never showed; screen:\n${screen()}")
}

/** The last clickable node showing [text] (the play button repeats the mode's label above it). */
fun App.tapLast(text: String) = apply {
    val nodes = compose.onAllNodes(hasText(text) and hasClickAction())
    nodes[nodes.fetchSemanticsNodes().size - 1].performClick()
}

/** The record button: the unlabelled one right of the play button. */
fun App.record() = apply {
    val play = compose.onAllNodes(hasText("Shadow") and hasClickAction()).fetchSemanticsNodes().last().boundsInRoot
    val all = compose.onAllNodes(hasClickAction())
    all[all.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.left >= play.right && Math.abs(it.boundsInRoot.center.y - play.center.y) < 40 }].performClick()
    wait("Stop recording")
}

private var firstCall = 0

/** Paths the backend stand-in was asked for since this test opened the detail, in order. */
fun calls() = Backend.server.requests().drop(firstCall).map { "${it.method} ${it.path.substringBefore('?')}" }
