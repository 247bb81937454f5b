/*
 * Covers installing the phoneme model. The foreground path downloads, verifies and activates the
 * model and removes an older model directory. An altered checksum leaves nothing installed.
 * WorkManager runs the download worker once an unmetered Wi-Fi network is present. The App class
 * becomes this test's application, so the worker, which looks up its bindings in the application's
 * generated component, receives this test's Device objects.
 */
package com.dalvario.syrovio.scoring.local

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalvario.syrovio.data.remote.NetworkModule
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import testing.Device
import testing.Graph
import testing.awaitValue

/** The phoneme model's install from the model host, in the foreground and by the background worker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModelInstallTest.App::class) // hands the worker this test's Device instances, where SyroVioApp would hand its graph's
class ModelInstallTest {
    /** Stands in for SyroVioApp's component where ModelDownloadWorker looks its bindings up. */
    class App : Application(), GeneratedComponentManager<Any> {
        /**
         * Must be assigned before the worker runs; lateinit throws if the worker reads it while
         * unset.
         */
        lateinit var device: Device
        /**
         * Each call returns a new object whose binding methods read device when called, so
         * assigning device after the application starts still takes effect.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, ModelDownloadWorker.ScorerBinding {
            override fun phonemeModelManager() = device.models
            override fun localScoringSettings() = device.settings
        }
    }

    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val d = Device(g)
    /**
     * The directory under the app's files where model versions live; the tests inspect it
     * directly.
     */
    private val root = File(g.context.filesDir, "phoneme-models")

    @Test
    fun installDownloadsVerifiesActivatesAndDropsTheOldModel() = runBlocking {
        // Plants a directory holding a model.onnx, as an earlier install would, so the test can
        // check that the new install removes it.
        val old = File(root, "facebook_wav2vec2-lv-60-espeak-cv-ft@0-int8mix").apply { mkdirs(); resolve("model.onnx").writeText("old") }
        assertEquals(ErrorState.INSTALLED, d.models.ensureInstalled(allowDownload = true))
        // The model host serves files from the directory named by the stubs.modelDir system
        // property. Matching bytes show the active model is the served file.
        val served = File(System.getProperty("stubs.modelDir"), "model.onnx").readBytes()
        val model = d.models.currentModel()!!
        assertTrue(served.contentEquals(File(model.modelPath).readBytes()))
        assertEquals(InstalledVersion(model.manifest.version), d.models.state.value)
        assertFalse(old.exists())
        // a fresh start finds the installed model on disk, with no call to the model host
        val before = g.server.requests().size
        // A new manager with downloads disallowed acts as an app restart. The unchanged request
        // count shows it found the model on disk.
        assertEquals(ErrorState.INSTALLED, PhonemeModelManager(g.context, NetworkModule.provideAssetClient(), g.gson, d.settings).ensureInstalled(false))
        assertEquals(before, g.server.requests().size)
    }

    @Test
    fun aChecksumThatDoesNotMatchFailsTheInstall() = runBlocking {
        val corrupting = NetworkModule.provideAssetClient().newBuilder().addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // Only the manifest is altered: every sha256 value has its first four hex digits
            // replaced with zeros, so the downloaded files no longer match and verification fails.
            if (!chain.request().url.encodedPath.endsWith("manifest-int8mix.json")) return@addInterceptor response
            val json = response.body!!.string().replace(Regex("\"sha256\":\"[0-9a-f]{4}"), "\"sha256\":\"0000")
            response.newBuilder().body(json.toResponseBody(response.body!!.contentType())).build()
        }.build()
        val models = PhonemeModelManager(g.context, corrupting, g.gson, d.settings)
        assertEquals(ErrorState.FAILED, models.ensureInstalled(allowDownload = true))
        assertTrue(models.state.value is FailedResult)
        assertNull(models.currentModel())
        // No manifest.json anywhere under the root shows the failed install left nothing
        // activated.
        assertNull(root.walk().firstOrNull { it.name == "manifest.json" })
    }

    @Test
    fun theScheduledWorkerInstallsTheModel() = runBlocking {
        ApplicationProvider.getApplicationContext<App>().device = d
        // on Wi-Fi, which the work's unmetered-network constraint waits for
        val cm = g.context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { c ->
            shadowOf(c).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_METERED, NET_CAPABILITY_NOT_ROAMING).forEach { shadowOf(c).addCapability(it) }
        }
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        d.scheduler.scheduleModelDownload()
        // Polls until the unique work has exactly one entry in a finished state. The main looper
        // is idled on each pass so queued work and callbacks run, and single() throws if more than
        // one entry exists.
        val work = awaitValue {
            shadowOf(Looper.getMainLooper()).idle()
            WorkManager.getInstance(g.context).getWorkInfosForUniqueWork("phoneme-model-download").get().single().takeIf { it.state.isFinished }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        assertTrue(d.models.state.value is InstalledVersion)
    }
}
