/*
 * Checks the two kinds of reference data device scoring downloads besides the model. Phonology
 * tables are installed under a version, found again by a fresh manager without a request, and an
 * unknown version raises PhonologyException. A segment's reference bundle is fetched once, and a
 * new BundleStore then serves the same JSON with no request. A media still being transcribed
 * yields NotReadyError.NOT_READY.
 */
package com.dalvario.syrovio.scoring.local

import androidx.test.core.app.ApplicationProvider
import app.remote.MediaUploadRepository
import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.NetworkModule
import com.dalvario.syrovio.data.remote.dto.TranscribeRequest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Device
import testing.Graph
import testing.awaitValue
import testing.toneWav
import uniffi.scoring_core.phonologyTablesVersion

/** What device scoring fetches besides the model: the phonology tables and the segments' reference bundles. */
@RunWith(RobolectricTestRunner::class)
class ReferenceDataTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val d = Device(g)

    @Test
    fun phonologyTablesAreInstalledByVersionAndKept() = runBlocking {
        val dir = d.tables.ensureTables()
        // The native core reads the installed directory and reports the table version it holds,
        // here 1.
        assertEquals(1, phonologyTablesVersion(dir.path))
        assertTrue(File(dir, "overlays.json").length() > 0)
        val before = g.server.requests().size
        // A fresh manager over the same files resolves version 1 to the same directory with no new
        // request. Version 2 fails with PhonologyException.
        val again = PhonologyTableManager(g.context, NetworkModule.provideAssetClient(), g.gson, d.settings).resolveTablesFile(1)
        assertEquals(dir, again)
        assertEquals(before, g.server.requests().size)
        assertTrue(runCatching { d.tables.resolveTablesFile(2) }.exceptionOrNull() is PhonologyException)
    }

    @Test
    fun referenceBundleIsFetchedOnceThenServedFromTheCache() = runBlocking {
        g.signUp()
        val segment = d.segmentOf("cat-001")
        val bundle = d.bundles.getBundle("cat-001", segment.id)
        assertEquals(segment.id, bundle.header.segmentId)
        assertEquals(d.settings.modelId, bundle.header.modelId)
        val before = g.server.requests().size
        val cached = BundleStore(g.context, g.api, g.gson).getBundle("cat-001", segment.id)
        assertEquals(bundle.json, cached.json)
        assertEquals(before, g.server.requests().size)
    }

    @Test
    fun aMediaStillProcessingHasNoReferenceYet() = runBlocking {
        g.signUp()
        val media = MediaUploadRepository(g.api, g.bareClient, g.gson)
            .uploadMedia(toneWav(3000), "talk.wav", "audio/wav", "My talk", "en", null, "", true) {}.mediaId
        awaitValue { g.api.getSegments(Endpoints.Media.segments(media)).content.firstOrNull() }
        g.api.transcribeMedia(Endpoints.Media.transcribe(media), TranscribeRequest("en"))
        val segment = d.segmentOf(media)
        assertEquals(NotReadyError.NOT_READY, runCatching { d.bundles.getBundle(media, segment.id) }.exceptionOrNull())
    }
}
