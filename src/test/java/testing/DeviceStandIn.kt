// Device stand-in (not a test): the screen, touch, keyboard, microphone and intents of a phone, for a person to drive
// the app under Robolectric. Named without the Test suffix, so `mvn test` does not run it.
package testing

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.LocaleManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.LocaleList
import android.os.Looper
import android.provider.OpenableColumns
import android.view.KeyEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.webkit.MimeTypeMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocaleManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.time.Duration
import java.util.Locale
import javax.imageio.ImageIO
import javax.sound.sampled.AudioSystem

/** The microphone: the next take is the WAV file a person named with `wav` (else a 3.5 s voice stand-in). */
@Implements(android.media.MediaRecorder::class)
class NamedTakeMicrophone : ShadowMediaRecorder() {
    @Implementation
    override fun stop() {
        val take = DeviceStandIn.nextTake?.let(::File) ?: speechWav(3500)
        take.copyTo(File(outputPath), overwrite = true)
        val ms = AudioSystem.getAudioInputStream(take).use { (it.frameLength * 1000 / it.format.frameRate).toInt() }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(outputPath), ShadowMediaPlayer.MediaInfo(ms, 0))
        super.stop()
    }
}

/** The system's part of a change of the app's own language: as on a device, the activity is recreated in it. */
@Implements(LocaleManager::class)
class RecreatingLocaleManager : ShadowLocaleManager() {
    @Implementation
    override fun setApplicationLocales(packageName: String, locales: LocaleList) {
        super.setApplicationLocales(packageName, locales)
        // the region is kept when the language comes without one ("en" alone would pick a pseudo-locale here)
        if (!locales.isEmpty) locales[0].run { RuntimeEnvironment.setQualifiers("+$language-r${country.ifEmpty { Locale.getDefault().country }}") }
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach { it.recreate() }
    }
}

/**
 * The system's file picker: the file a person named with `file`, with its name, size and type as a phone's picker gives
 * them (its bytes come through Robolectric's content resolver: a ParcelFileDescriptor reaches into java.io, closed on Java 17).
 */
class PickedFile : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(uri.path!!).extension.lowercase())
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = File(uri.path!!).let { f ->
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(f.name, f.length())) } }
    override fun insert(uri: Uri, v: ContentValues?) = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

/**
 * Device stand-in: starts the app (SyroVioApp, MainActivity) under Robolectric and the Compose test rule against the
 * backend stand-in, and lets a person drive it with typed commands on 127.0.0.1:<device.port> (default 7777). It shows
 * the topmost window (activity, dialog, sheet or menu); taps are touches, scrolling lists as a finger would; the app's
 * time runs while it waits for input; what the app hands to other apps is named in the answer. No app logic here.
 * Run: mvn -q test -Dtest=DeviceStandIn [-Ddevice.port=7777], then e.g. `nc 127.0.0.1 7777`.
 * Commands (one a line): text | list | tap <text or description> | tapat <x> <y> | type <label> [<text>] | enter | back |
 * wait <text> | shot <file.png> | wav <file.wav> | file <file> | link <url> | quit
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [NamedTakeMicrophone::class, RecreatingLocaleManager::class])
class DeviceStandIn {
    companion object { @JvmStatic var nextTake: String? = null }
    private var nextFile: Uri? = null

    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)

    /** Lets [ms] of the app's time pass, in frames, with real time for the backend's answers. */
    private fun pump(ms: Long) = repeat((ms / 50).toInt()) {
        compose.mainClock.advanceTimeBy(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /** The Compose windows' roots, topmost last, in the window manager's order. */
    private fun windows(): List<SemanticsNode> {
        val views = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
            .sortedBy { views.indexOf((it.root as ViewRootForTest).view.rootView) }
    }

    private fun nodes() = windows().last().all()

    private fun SemanticsNode.label(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
        config.getOrNull(SemanticsProperties.EditableText)?.text).filter { it.isNotBlank() }.joinToString(" ")

    private fun SemanticsNode.disabled() = generateSequence(this) { it.parent }.any { SemanticsProperties.Disabled in it.config }

    private fun SemanticsNode.kind() = listOfNotNull(config.getOrNull(SemanticsProperties.Role)?.toString()
        ?: (if (SemanticsActions.OnClick in config) "click" else null),
        if (SemanticsActions.SetText in config) "field" else null, config.getOrNull(SemanticsProperties.ToggleableState)?.toString(),
        if (SemanticsProperties.Disabled in config) "disabled" else null).joinToString(",")

    private fun node(n: SemanticsNode) = compose.onNode(SemanticsMatcher("node ${n.id}") { it.id == n.id && it.root === n.root }, useUnmergedTree = true)

    private fun find(t: String) = nodes().filter { it.label().contains(t, ignoreCase = true) }.sortedBy { !it.label().equals(t, ignoreCase = true) }.toList()

    /** The elements showing [t], once they show (up to 15 s of the app's time; after 1 s, if [scroll], paging down the lists, then up). */
    private fun await(t: String, scroll: Boolean = false): List<SemanticsNode> {
        var n = 0
        var ways = if (scroll) listOf(true, false) else listOf()
        while (find(t).isEmpty() && n++ < 150) when {
            n <= 10 || ways.isEmpty() -> { pump(100); Thread.sleep(40) }
            !page(ways[0]) -> ways = ways.drop(1)
        }
        return find(t)
    }

    private fun swipe(list: SemanticsNode, by: Float) {
        val across = SemanticsProperties.HorizontalScrollAxisRange in list.config
        list.config[SemanticsActions.ScrollBy].action!!(if (across) by else 0f, if (across) 0f else by)
        pump(600)
    }

    /** A page further on ([down]) or back of the topmost window's first list (down, else across) that has more; false when none has. */
    private fun page(down: Boolean) = nodes().filter { SemanticsActions.ScrollBy in it.config }.sortedBy { SemanticsProperties.VerticalScrollAxisRange !in it.config }
        .firstOrNull { (it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) ?: it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange))
            ?.run { if (down) value() < maxValue() else value() > 0 } == true }
        ?.let { swipe(it, (if (down) 0.8f else -0.8f) * if (SemanticsProperties.VerticalScrollAxisRange in it.config) it.size.height else it.size.width); true } ?: false

    /** Scrolls each list holding [n], innermost first, until [n] is wholly shown (bounds below the fold are clipped). */
    private fun reveal(n: SemanticsNode) = generateSequence(n.parent) { it.parent }.filter { SemanticsActions.ScrollBy in it.config }.map { it.id }.toList().forEach { id ->
        val list = nodes().first { it.id == id }
        val m = nodes().firstOrNull { it.id == n.id } ?: return
        val across = SemanticsProperties.HorizontalScrollAxisRange in list.config
        val (start, end) = list.boundsInRoot.run { if (across) left to right else top to bottom }
        val at = if (across) m.positionInRoot.x else m.positionInRoot.y
        val by = if (at < start) at - start else minOf(maxOf(0f, at + (if (across) m.size.width else m.size.height) - end), at - start)
        if (by != 0f) swipe(list, by)
    }

    private fun activity() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()

    /** What the app handed to other apps (a chooser's: what it offers), each a line; the picker gets the `file` named. */
    private fun handedOut(): String {
        val picks = generateSequence { shadowOf(activity()).nextStartedActivityForResult }.filter { it.intent.action == Intent.ACTION_GET_CONTENT }.toList()
        return generateSequence { shadowOf(activity().application).nextStartedActivity }.joinToString("") { i -> (i.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: i)
            .run { "\nopened: ${action ?: component?.className} ${dataString ?: getStringExtra(Intent.EXTRA_TEXT) ?: type}" } } + picks.joinToString("") {
            val uri = nextFile
            shadowOf(activity()).receiveResult(it.intent, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent().setData(uri))
            pump(300)
            "\npicked: ${uri ?: "nothing (no file named: `file <path>`)"}"
        }
    }

    /** A wireframe of the windows (Robolectric's default graphics draw no pixels): each element's bounds and text. */
    private fun shot(file: File) {
        val all = windows()
        val size = all.first().boundsInRoot
        val image = BufferedImage(size.width.toInt(), size.height.toInt(), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE; g.fillRect(0, 0, image.width, image.height)
        g.font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 32)
        for (w in all) {
            val o = w.positionOnScreen
            if (w !== all.first()) { g.color = if (w.size.height < image.height) java.awt.Color(245, 245, 245) else java.awt.Color(0, 0, 0, 40); g.fillRect(o.x.toInt(), o.y.toInt(), w.size.width, w.size.height) }
            for (n in w.all()) {
                val b = n.boundsInRoot.translate(o)
                g.color = if (n.kind().isEmpty()) java.awt.Color.LIGHT_GRAY else java.awt.Color.BLUE
                g.drawRect(b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt())
                g.color = java.awt.Color.BLACK; if (n.children.isEmpty()) g.drawString(n.label(), b.left.toInt() + 4, b.bottom.toInt() - 8)
            }
        }
        ImageIO.write(image, "png", file)
    }

    private fun run(cmd: String, arg: String): String = when (cmd) {
        "text" -> nodes().map { it.label() }.filter { it.isNotBlank() }.joinToString("\n")
        "list" -> nodes().filter { it.label().isNotBlank() || it.kind().isNotEmpty() }.joinToString("\n") { n ->
            n.boundsInRoot.run { "${left.toInt()},${top.toInt()} ${right.toInt()},${bottom.toInt()}" } + "  " + n.label() + n.kind().let { if (it.isEmpty()) "" else "  [$it]" }
        }
        "tap" -> await(arg, true).mapNotNull { m -> generateSequence(m) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
            .let { hits -> hits.firstOrNull { !it.disabled() }?.let { reveal(it); node(it).performClick(); "ok" }
                ?: if (hits.isEmpty()) "nothing to tap: $arg" else "disabled: $arg" }
        "tapat" -> arg.split(" ").map { it.toFloat() }.let { (x, y) -> node(windows().last()).performTouchInput { click(Offset(x, y)) }; "ok" }
        "type" -> arg.split(" ", limit = 2).let { w ->
            val top = await(w[0], true).firstOrNull()?.boundsInRoot?.top
            nodes().firstOrNull { top != null && SemanticsActions.SetText in it.config && it.boundsInRoot.bottom > top }
                ?.let { node(it).apply { performTextClearance(); if (w.size > 1) performTextInput(w[1]) }; "ok" } ?: "no field: ${w[0]}"
        }
        "enter" -> nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.SetText in it.config }
            ?.let { node(it).performImeAction(); "ok" } ?: "no field has the keyboard"
        "back" -> (windows().last().root as ViewRootForTest).view.rootView.let { v ->
            v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); "ok"
        }
        "wait" -> if (await(arg).isEmpty()) "timeout" else "ok"
        "shot" -> { shot(File(arg)); "saved $arg" }
        "wav" -> if (arg.isNotBlank() && !File(arg).isFile) "no file: $arg" else { nextTake = arg.ifBlank { null }; "next take: ${nextTake ?: "a 3.5 s voice"}" }
        "file" -> File(arg).let { f -> if (!f.isFile) "no file: $arg" else Uri.parse("content://picker" + f.absolutePath).let {
            shadowOf(activity().contentResolver).registerInputStreamSupplier(it) { f.inputStream() }; nextFile = it; "next pick: $it" } }
        "link" -> { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity(), Intent(Intent.ACTION_VIEW, Uri.parse(arg))); "ok" }
        else -> "? $cmd"
    }

    @Test
    fun drive() {
        // A wrap-content window (a Compose Dialog) is measured by its view root at the platform's preferred dialog width
        // (320dp); Robolectric's window manager then gives it the display's width instead, so on a phone wider than 320dp
        // each layout pass resizes it and asks for the next, and it never settles. A device's window manager gives a window
        // the size its view root asked for; this Robolectric setting does the same.
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        // the person allows the microphone and notifications when the app asks (Robolectric shows no permission dialog)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // a phone driven by a finger
        arm64Phone()
        onMobileData(ApplicationProvider.getApplicationContext()) // a phone on mobile data
        val context = ApplicationProvider.getApplicationContext<Application>() // the app as installed from Google Play
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, "com.android.vending", "com.android.vending")
        Robolectric.setupContentProvider(PickedFile::class.java, "picker")
        app.launch()
        compose.mainClock.autoAdvance = false
        val port = System.getProperty("device.port", "7777").toInt()
        println("backend ${Backend.server.baseUrl()}  device 127.0.0.1:$port")
        ServerSocket(port, 1, java.net.InetAddress.getLoopbackAddress()).use { listen ->
            while (true) listen.accept().use { socket ->
                socket.soTimeout = 50
                val input = socket.getInputStream()
                val out = socket.getOutputStream()
                val line = ByteArrayOutputStream()
                while (true) {
                    val c = try { input.read() } catch (e: SocketTimeoutException) { pump(50); continue }
                    if (c < 0) break
                    if (c != '\n'.code) { line.write(c); continue }
                    val (cmd, arg) = line.toString(Charsets.UTF_8).trim().also { line.reset() }.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    if (cmd == "quit") return
                    val answer = try { run(cmd, arg).also { pump(500) } + handedOut() } catch (e: Throwable) { "error: $e" }
                    out.write((answer + "\n").toByteArray()); out.flush()
                }
            }
        }
    }
}
