package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.remote.MediaRepository
import app.remote.ServiceBundle
import app.toast.ToastHost
import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.NetworkModule
import com.dalvario.syrovio.scoring.local.BundleStore
import com.dalvario.syrovio.scoring.local.LocalScorer
import com.dalvario.syrovio.scoring.local.LocalScoringSettings
import com.dalvario.syrovio.scoring.local.LocalScoringState
import com.dalvario.syrovio.scoring.local.ModelDownloadScheduler
import com.dalvario.syrovio.scoring.local.PhonemeModelManager
import com.dalvario.syrovio.scoring.local.PhonologyTableManager
import com.dalvario.syrovio.scoring.local.ScoringDependencies
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/** An arm64 phone, as phones are: the app checks Build.SUPPORTED_ABIS when its settings are built, so this comes first. */
fun arm64Phone() = ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))

/**
 * The on-device scoring singletons wired as app/di's ServiceSwitchProvider wires them (cases 0, 3-6 and 47-50), on an
 * arm64 phone.
 */
class Device(val g: Graph) {
    init { arm64Phone() }
    val settings = LocalScoringSettings(g.context)
    private val assets = NetworkModule.provideAssetClient()
    val models = PhonemeModelManager(g.context, assets, g.gson, settings)
    val tables = PhonologyTableManager(g.context, assets, g.gson, settings)
    val bundles = BundleStore(g.context, g.api, g.gson)
    val scorer = LocalScorer(g.context, models, tables, bundles, g.profiles, settings, g.gson)
    val reports = ScoringDependencies(g.api, g.gson)
    val scheduler by lazy {
        // the manifest's androidx.startup provider starts WorkManager with the app; Robolectric starts no providers and
        // WorkManager's instance is static, so each test's app gets one of its own
        WorkManagerImpl.setDelegate(WorkManagerImpl(g.context, Configuration.Builder().build()))
        ModelDownloadScheduler(g.context, settings)
    }
    internal val state by lazy {
        LocalScoringState(settings, models, scorer, bundles, reports, scheduler, g.syncer,
            MediaRepository(g.api, g.gson), ServiceBundle(g.api, g.bareClient, g.gson), ToastHost())
    }

    /** The first segment of a catalogue item, as the app lists them. */
    fun segmentOf(mediaId: String = "cat-001") = runBlocking { g.api.getSegments(Endpoints.Media.segments(mediaId)).content.first() }
}

/**
 * A 44.1 kHz 16-bit mono WAV of [ms]: a voice stand-in of tone bursts (pitch and loudness varying) with hiss between
 * them and silence at both ends, so the app has to resample it and finds speech in it.
 */
fun speechWav(ms: Int): File {
    val rate = 44100
    val n = rate * ms / 1000
    val b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN)
    b.put("RIFF".toByteArray()).putInt(36 + 2 * n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
        .putInt(rate).putInt(2 * rate).putShort(2).putShort(16).put("data".toByteArray()).putInt(2 * n)
    val random = java.util.Random(7)
    for (i in 0 until n) {
        val t = i.toDouble() / rate
        val inVoice = t > 0.3 && t < ms / 1000.0 - 0.3
        val burst = (t * 4).toInt() % 3
        val v = when {
            !inVoice -> 0.0
            burst == 2 -> 1500 * random.nextGaussian()
            else -> (6000 + 4000 * burst) * Math.sin(2 * Math.PI * (180 + 40 * burst) * t)
        }
        b.putShort(v.toInt().coerceIn(-32768, 32767).toShort())
    }
    return File.createTempFile("take", ".wav").apply { writeBytes(b.array()); deleteOnExit() }
}

/** A phone on mobile data: connected and metered (Robolectric's default network is not connected). */
fun onMobileData(context: Context) {
    val cm = context.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { c ->
        shadowOf(c).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(c).addCapability(it) }
    })
}
