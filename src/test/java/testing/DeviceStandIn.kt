// Device stand-in (not a test): the screen, touch, keyboard, microphone and intents of a phone, for a person to drive
// the app under Robolectric. Named without the Test suffix, so `mvn test` does not run it.
package testing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dalvario.syrovio.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.net.ServerSocket
import java.time.Duration

/** The microphone: the next take is the WAV file a person named with `wav`. */
@Implements(android.media.MediaRecorder::class)
class NamedTakeMicrophone : ShadowMediaRecorder() {
    @Implementation
    override fun stop() {
        DeviceStandIn.nextTake?.let { File(it).copyTo(File(outputPath), overwrite = true) }
        super.stop()
    }
}

/**
 * Device stand-in: starts the app (SyroVioApp, MainActivity) under Robolectric against the backend stand-in and
 * lets a person drive it with typed commands on 127.0.0.1:<device.port> (default 7777). No app logic here.
 * Run: mvn -q test -Dtest=DeviceStandIn [-Ddevice.port=7777], then e.g. `nc 127.0.0.1 7777`.
 * Commands (one a line): text | tap <text or description> | type <label> <text> (label: one word) | back | wait <text> | shot <file.png> | wav <file.wav> | link <url> | quit
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [NamedTakeMicrophone::class])
class DeviceStandIn {
    companion object { @JvmStatic var nextTake: String? = null }

    private fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun root(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): Sequence<SemanticsNode> = sequence { yield(this@all); children.forEach { yieldAll(it.all()) } }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
            (config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") ?: "") +
            (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** A wireframe of the screen (Robolectric's default graphics draw no pixels): each node's bounds, and its text. */
    private fun shot(root: View, nodes: Sequence<SemanticsNode>, file: File) {
        val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE; g.fillRect(0, 0, root.width, root.height)
        g.font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 32)
        for (n in nodes) {
            val b = n.boundsInRoot
            g.color = java.awt.Color.LIGHT_GRAY; g.drawRect(b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt())
            g.color = java.awt.Color.BLACK; if (n.children.isEmpty()) g.drawString(n.label(), b.left.toInt() + 4, b.bottom.toInt() - 8)
        }
        ImageIO.write(image, "png", file)
    }

    @Test
    fun drive() {
        val server = Backend.server
        FakeAndroidKeyStore.install()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle(1000)
        val port = System.getProperty("device.port", "7777").toInt()
        println("backend ${server.baseUrl()}  device 127.0.0.1:$port")
        ServerSocket(port, 1, java.net.InetAddress.getLoopbackAddress()).use { listen ->
            listen.accept().use { socket ->
                val out = socket.getOutputStream().bufferedWriter()
                fun say(s: String) { out.write(s + "\n"); out.flush() }
                fun nodes() = root(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()
                fun find(t: String) = nodes().firstOrNull { it.label().contains(t, ignoreCase = true) }
                socket.getInputStream().bufferedReader().lineSequence().forEach { line ->
                    val (cmd, arg) = line.trim().split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    try {
                        when (cmd) {
                            "text" -> say(nodes().map { it.label() }.filter { it.isNotBlank() }.distinct().joinToString("\n"))
                            "tap" -> nodes().filter { it.label().contains(arg, ignoreCase = true) }
                                .firstNotNullOfOrNull { n -> generateSequence(n) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) } }
                                ?.let { it.action?.invoke(); say("ok") } ?: say("nothing to tap: $arg")
                            "type" -> arg.split(" ", limit = 2).let { (label, text) ->
                                val top = find(label)?.boundsInRoot?.top
                                val field = nodes().firstOrNull { top != null && it.config.getOrNull(SemanticsActions.SetText) != null && it.boundsInRoot.bottom > top }
                                field?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))?.let { say("ok") } ?: say("no field: $label")
                            }
                            "back" -> { activity.onBackPressedDispatcher.onBackPressed(); say("ok") }
                            "wait" -> { var n = 0; while (find(arg) == null && n++ < 100) { idle(100); Thread.sleep(50) }; say(if (find(arg) != null) "ok" else "timeout") }
                            "shot" -> { shot(activity.window.decorView, nodes(), File(arg)); say("saved $arg") }
                            "wav" -> { nextTake = arg; say("next take: $arg") }
                            "link" -> { controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg))); say("ok") }
                            "quit" -> return
                            else -> say("? $cmd")
                        }
                    } catch (e: Exception) { say("error: $e") }
                    idle(300)
                }
            }
        }
    }
}
