/*
 * Covers cloud scoring of a segment and of single words, dictionary lookup and the practice
 * reports. Each goes through a call class that holds a repository and its arguments and runs when
 * invoked. Scoring a segment recording follows a fixed order: presign, upload to the returned URL,
 * complete with size and checksum, request a score, then poll until the request completes. A word
 * recording goes init, upload, then score. ListRepository serves segment recordings, ServiceBundle
 * the word and dictionary calls, and ListRepository2 the reports.
 */
package app.remote

import androidx.test.core.app.ApplicationProvider
import com.dalvario.syrovio.data.model.ScoringEngine
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.ScoringRequestRow
import com.dalvario.syrovio.data.remote.dto.WordRecordingInitRequest
import com.dalvario.syrovio.data.remote.dto.WordScoringRequestRow
import com.dalvario.syrovio.scoring.local.FileChecksumCoroutine
import com.dalvario.syrovio.scoring.local.RecordDeviceScoreCoroutine
import com.dalvario.syrovio.scoring.local.ScoringDependencies
import com.google.gson.JsonObject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Graph
import testing.awaitValue
import testing.toneWav

/**
 * Cloud scoring of a sentence and of words through the call classes app/practice runs (its SubmitRecording and
 * UploadRecordingCoroutine are not in the build yet), the dictionary, and the reports through ListRepository2.
 */
@RunWith(RobolectricTestRunner::class)
class ScoringCallsTest {
    private val g = Graph(ApplicationProvider.getApplicationContext())
    private val recordings = ListRepository(g.api, g.bareClient, g.gson)
    private val vocabulary = ServiceBundle(g.api, g.bareClient, g.gson)

    /**
     * Returns the finished scoring row. Scoring runs asynchronously, so awaitValue polls, and any
     * row whose status is not "completed" yields null.
     */
    private suspend fun scoreSegment(segmentId: String, ms: Int): ScoringRequestRow {
        val file = toneWav(ms)
        val presign = apiCall(g.gson, RecordingPresignCall(recordings, segmentId, ms, "audio/wav"))
        // The upload is blocking network I/O, so it runs on the IO dispatcher, with the call
        // object itself serving as the withContext block.
        withContext(Dispatchers.IO, RecordingUploadCall(file, "audio/wav", presign.uploadUrl, recordings))
        // Completion needs the byte length and the checksum of the same file that was uploaded;
        // the checksum result is cast to String.
        apiCall(g.gson, RecordingCompleteLambda(recordings, presign.recordingId, file.length(), FileChecksumCoroutine(2, file)() as String))
        val request = apiCall(g.gson, SegmentScoreCall(recordings, segmentId, presign.recordingId))
        return awaitValue { apiCall(g.gson, ScoringRequestCall(recordings, request.requestId)).takeIf { it.status == "completed" } }
    }

    /**
     * Returns the recording key from init, which the word scoring calls take in place of a file.
     */
    private suspend fun recordWord(ms: Int): String {
        val init = apiCall(g.gson) { vocabulary.api.initWordRecording(WordRecordingInitRequest("audio/wav")) }
        withContext(Dispatchers.IO, RecordingUploadLambda(toneWav(ms), "audio/wav", init.uploadUrl, vocabulary))
        return init.recordingKey
    }

    private suspend fun awaitWord(requestId: String) =
        awaitValue { (apiCall(g.gson, WordScoringLambda(vocabulary, requestId)) as WordScoringRequestRow).takeIf { it.status == "completed" } }

    @Test
    fun cloudSegmentScoreIsPolledToCompletion() = runBlocking {
        g.signUp()
        val segment = MediaRepository(g.api, g.gson).fetchListByKey("cat-001")[0]
        val row = scoreSegment(segment.id, segment.durationMs)
        // The engine comes from the row and is passed into toScore.
        val score = row.score!!.toScore(row.engine)
        // There must be one word score per space-separated word of the segment text, and the
        // engine must be reported as "local".
        assertEquals(segment.text.split(' ').size to ScoringEngine.fromWire("local"), score.words.size to score.engine)
        assertTrue("${score.overallScore}", score.overallScore >= 90)
        // The stored recording's overall value, once rounded, must equal the polled overall score.
        assertEquals(score.overallScore, recordings.fetchList("cat-001").single().overall!!.roundToInt())
    }

    @Test
    fun wordRecordingIsScoredForTheDeckCard() = runBlocking {
        g.signUp()
        // The word is padded with spaces; the card comes back for the trimmed word with its en-GB
        // phoneme sequence.
        val card = apiCall(g.gson) { vocabulary.remoteRequest("en", " coffee ", "en-GB") }
        assertEquals("dict-001" to listOf("k", "ɒ", "f", "i"), card.wordId to card.phonemeSequence)
        val request = apiCall(g.gson, WordScoreCall(vocabulary, card.wordId, recordWord(600), card.id))
        // The phoneme scores come back in the card's phoneme order.
        assertEquals(card.phonemeSequence, awaitWord(request.requestId).score!!.phonemeScores.map { it.phoneme })
        // The usage read of ApiCallLambda (kind 5, out of the build) through the bundle's api.
        assertEquals(4L, vocabulary.api.getWordUsage().scoring!!.cloudScoresToday!!.remaining)
    }

    @Test
    fun wordPracticeScoresAFreeWordAgainstTheDictionary() = runBlocking {
        g.signUp()
        // A plural free word with the en-US accent is scored against dict-001. The expected
        // phonemes differ in their second sound from the en-GB card above.
        val practice = apiCall(g.gson, WordPracticeCall(vocabulary, " coffees ", "en", "en-US", "dict-001", recordWord(600)))
        assertEquals("dict-001", practice.wordId)
        assertEquals(listOf("k", "ɔ", "f", "i"), awaitWord(practice.requestId).score!!.phonemeScores.map { it.phoneme })
    }

    @Test
    fun dictionaryMatchFindsTheLemmaWithGlossesOrNothing() = runBlocking {
        g.signUp()
        val dictionary = DictionaryLookup(g.api, g.gson)
        // The input is padded and capitalised, yet the expected lemma is "coffee", with its single
        // gloss in the language given as the third argument.
        val entry = dictionary.lookupWord(" Coffees ", "en", "es")!!
        assertEquals("coffee" to "café", entry.lemma to entry.senses!!.first().glosses!!.single().gloss)
        // An unknown word yields null rather than an exception, and the gloss language may be
        // null.
        assertNull(dictionary.lookupWord("zzxq", "en", null))
    }

    @Test
    fun reportsCountThePractisedSentence() = runBlocking {
        g.signUp()
        val reports = ListRepository2(g.api, g.gson)
        // A sentence scored on the device lane, reported as the app reports it.
        val score = JsonObject().apply { addProperty("overall", 92); addProperty("duration_ms", 4000) }
        // One device-lane score of 92 for a segment of the item titled How Bridges Stand Up.
        RecordDeviceScoreCoroutine(ScoringDependencies(g.api, g.gson), "cat-002-s1", score)()
        // The last entry of fetchListAlt must show one attempted segment averaging 92.
        assertEquals(1 to 92.0, reports.fetchListAlt().last().let { it.segmentsAttempted to it.avgScore })
        // The daily list holds 30 entries whose sessions sum to 1.
        assertEquals(30 to 1, reports.fetchListPage().let { it.size to it.sumOf { d -> d.sessions } })
        assertEquals("How Bridges Stand Up", reports.fetchPage().content.single().mediaTitle)
        // Exactly these two achievements are unlocked after that single score.
        assertEquals(setOf("first_steps", "sharp_ear"), reports.fetchList().filter { it.unlocked }.map { it.id }.toSet())
        assertEquals(1, reports.fetchStreak().longestLengthDays)
    }
}
