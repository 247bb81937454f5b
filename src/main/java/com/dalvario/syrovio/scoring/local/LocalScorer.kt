/*
 * Scores recorded speech on the device, either a sentence segment against a stored reference
 * bundle or a single word against phonology tables, and converts the JSON that scoring-core
 * returns into result objects. Both public scoring entry points take loadMutex and then run a
 * pipeline that needs ensureModelLoaded to have set loadedModel first, or it throws
 * ModelNotInstalledException. Each pipeline decodes the audio to samples, runs model inference
 * into log-probabilities, and passes them with calibration settings to the core. The user's
 * phonology profile is fetched once and cached for later calls.
 */
package com.dalvario.syrovio.scoring.local

import android.content.Context
import android.os.SystemClock
import android.util.Log
import app.graphics.MemoryTrimCallbacks
import app.json.numberField
import app.json.stringField
import app.remote.ProfileRepository
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalvario.syrovio.data.model.ApiWordScore
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.ScoringEngine
import com.dalvario.syrovio.data.model.ScoringMode
import com.dalvario.syrovio.data.remote.dto.DevicePhonemeScoreDto
import com.dalvario.syrovio.scoring.local.ScoreResult.WordScoringResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import uniffi.scoring_core.engineVersion
import java.io.File
import kotlin.math.roundToInt

/**
 * On-device scoring: combines the reference bundle, the user's phonology overlays, model
 * inference and `scoring-core` into a [ScoredResult].
 *
 * Scoring calls hold [loadMutex]; [unloadModel] releases the model only while no call holds it.
 */
class LocalScorer(
    context: Context,
    private val modelStore: PhonemeModelManager,
    private val phonologyStore: PhonologyTableManager,
    private val bundles: BundleStore,
    private val profileRepository: ProfileRepository,
    private val settings: LocalScoringSettings,
    val gson: Gson
) {
    /**
     * Written in ensureModelLoaded and cleared in unloadModel, both while holding loadMutex. While
     * it is null, both pipelines throw ModelNotInstalledException.
     */
    @Volatile var loadedModel: ScoringSession? = null
    /**
     * Set only after a successful profile fetch, so a failed fetch is retried on the next call.
     */
    @Volatile private var userProfile: ScoringPreferences? = null
    private val loadMutex = Mutex()

    init {
        // Registers memory-trim callbacks with this scorer at construction; the constant 1 is
        // passed as it stands.
        context.registerComponentCallbacks(MemoryTrimCallbacks(1, this))
    }

    /**
     * Returns false without taking the lock when arm64 is not supported. Otherwise it installs the
     * model if needed and opens a session once; later calls return true while that session stays
     * loaded. If ensureModel reports false, loadedModel stays null.
     */
    suspend fun ensureModelLoaded(): Boolean {
        if (!settings.supportsArm64) return false
        loadMutex.withLock {
            if (loadedModel == null) {
                val ok =
                    withContext(Dispatchers.IO) {
                        val installed = modelStore.ensureModel()
                        if (installed) loadedModel = ScoringSession.open(modelStore.modelFile)
                        installed
                    }
                if (!ok) return false
            }
            return true
        }
    }

    @Throws(
        ModelNotInstalledException::class,
        NoSpeechException::class,
        PhonologyException::class,
        SegmentScoringError::class
    )
    suspend fun scoreSegment(
        audio: File,
        sentenceId: String,
        targetPhonemeId: String
    ): ScoredResult = loadMutex.withLock { runSegmentPipeline(audio, sentenceId, targetPhonemeId) }

    // Runs under [loadMutex], so [unloadModel] cannot close the model mid-call.
    @Throws(
        ModelNotInstalledException::class,
        NoSpeechException::class,
        PhonologyException::class,
        SegmentScoringError::class
    )
    /**
     * Stages are timed in this order: bundle checks, overlay merge, decode and speech ratio,
     * inference, then scoring-core. Each stage's time is measured from the end of the previous
     * one.
     */
    suspend fun runSegmentPipeline(
        audio: File,
        sentenceId: String,
        targetPhonemeId: String
    ): ScoredResult {
        val loaded = loadedModel ?: throw ModelNotInstalledException.INSTANCE
        val t0 = SystemClock.elapsedRealtime()
        var t = t0
        val bundle = bundles.getBundle(sentenceId, targetPhonemeId)
        val meta = bundle.header
        val coreVersion = engineVersion()
        // Only the major parts are compared, so bundle "2.3" with core "2.7" passes, while "1.9"
        // with "2.0" throws.
        if (meta.engineVersion.substringBefore('.') != coreVersion.substringBefore('.')) {
            throw SegmentScoringError(
                "Reference bundle is for scoring-core ${meta.engineVersion}; this build has " +
                    "$coreVersion."
            )
        }
        // The model id must match exactly, because the reference data is tied to one model's
        // output.
        if (meta.modelId != loaded.modelId) {
            throw SegmentScoringError(
                "Reference bundle is for model ${meta.modelId}; this device has ${loaded.modelId}."
            )
        }

        var now = SystemClock.elapsedRealtime()
        val bundleMs = now - t
        t = now
        var bundleJson = bundle.json
        // A phonology version of 0 keeps the bundle JSON unchanged. A higher version merges the
        // matching tables and the user's profile into it.
        if (meta.phonologyVersion > 0) {
            val tablesFile = phonologyStore.resolveTablesFile(meta.phonologyVersion)
            val profile = loadUserProfile()
            bundleJson = withContext(Dispatchers.Default) {
                Scoring.mergeOverlays(bundleJson, tablesFile, profile)
            }
        }
        now = SystemClock.elapsedRealtime()
        val overlaysMs = now - t
        t = now
        val samples = withContext(Dispatchers.IO) { decodeWav16k(audio) }
        // Fraction of 20 ms frames whose RMS level reaches 10% of the loudest frame.
        val speechRatio =
            if (samples.size >= 320) {
                // Example: 16,100 samples make 50 full frames, and the last 100 samples are
                // ignored. Clips shorter than 320 samples get a ratio of 0.
                val frames = samples.size / 320
                val levels =
                    FloatArray(frames) { f ->
                        var sum = 0f
                        for (i in f * 320 until f * 320 + 320) sum += samples[i] * samples[i]
                        kotlin.math.sqrt(sum / 320)
                    }
                val peak = levels.max()
                if (peak <= 1e-4f) {
                    0.0
                } else {
                    // Example: a peak of 0.5 gives a threshold of 0.05, but a peak of 0.005 gives
                    // 0.0005, which is raised to the floor of 0.001.
                    val threshold = maxOf(0.1f * peak, 1e-3f)
                    levels.count { it >= threshold }.toDouble() / frames
                }
            } else {
                0.0
            }
        now = SystemClock.elapsedRealtime()
        val decodeMs = now - t
        t = now
        val logProbs = withContext(Dispatchers.Default) { ClipScoringTask(samples, loaded).run() }
        now = SystemClock.elapsedRealtime()
        val inferMs = now - t
        t = now
        // Sixteen samples per millisecond, so 32,000 samples give 2000.0 ms.
        val durationMs = samples.size / 16.0
        // A missing calibration preference becomes an empty string inside the JSON object, not an
        // absent key.
        val calibrationJson =
            gson.toJson(
                mapOf(
                    "calibration_curve" to
                        (settings.prefs.getString("localScoring.calibrationCurve", null) ?: "")
                )
            )
        val scoreJson =
            withContext(Dispatchers.Default) {
                ScoreSentenceJsonCoroutine(
                    logProbs,
                    loaded,
                    bundleJson,
                    durationMs,
                    samples,
                    speechRatio,
                    calibrationJson
                )()
            }
        // Per-stage timing for on-device scoring diagnostics.
        val coreMs = SystemClock.elapsedRealtime() - t
        Log.i(
            "local-scoring",
            "scored segment $targetPhonemeId in ${SystemClock.elapsedRealtime() - t0} ms: " +
                "bundle $bundleMs, overlays $overlaysMs (tables v${meta.phonologyVersion}), " +
                "decode $decodeMs (${samples.size / 16} ms audio), inference $inferMs (${logProbs.frames} frames), " +
                "scoring-core $coreMs"
        )

        val result = JsonParser.parseString(scoreJson).asJsonObject.getAsJsonObject("result")
        // A missing words array becomes empty, so the omission check below is skipped and the
        // score carries no words.
        val wordsArr = result.getAsJsonArray("words") ?: JsonArray()
        // A result whose words are all omissions counts as no speech.
        if (wordsArr.size() > 0 && wordsArr.all { it.asJsonObject.stringField("error_type") == "omission" }) {
            throw NoSpeechException.INSTANCE
        }

        // Subscores are rounded, so 72.5 becomes 73. A missing overall becomes 0, while missing
        // subscores stay null.
        val score =
            Score(
                (result.numberField("overall_score") ?: 0.0).roundToInt(),
                result.numberField("accuracy_score")?.roundToInt(),
                result.numberField("completeness_score")?.roundToInt(),
                result.numberField("fluency_score")?.roundToInt(),
                result.numberField("prosody_score")?.roundToInt(),
                wordsArr.map { gson.fromJson(it, ApiWordScore::class.java).toWordScore() },
                engine = ScoringEngine.DEVICE,
                mode = ScoringMode.fromWire(result.stringField("scoring_mode")),
                scoringDetail = "phoneme"
            )
        // Carries the raw, unrounded numbers. Overall and fluency are always added, as JSON null
        // when absent, while accuracy, completeness and prosody are left out when absent. Mode
        // defaults to "full".
        val metadata =
            JsonObject().apply {
                addProperty("client", "android")
                addProperty("duration_ms", durationMs.roundToInt())
                addProperty("engine_version", engineVersion())
                addProperty("model_id", loaded.modelId)
                addProperty("mode", result.stringField("scoring_mode") ?: "full")
                addProperty("scoring_detail", "phoneme")
                addProperty("overall", result.numberField("overall_score"))
                result.numberField("accuracy_score")?.let { addProperty("accuracy", it) }
                addProperty("fluency", result.numberField("fluency_score"))
                result.numberField("completeness_score")?.let { addProperty("completeness", it) }
                result.numberField("prosody_score")?.let { addProperty("prosody", it) }
                add("word_scores", wordsArr)
            }
        return ScoredResult(score, metadata)
    }

    @Throws(
        ModelNotInstalledException::class,
        NoSpeechException::class,
        PhonologyException::class
    )
    suspend fun scoreWord(
        audio: File,
        targetPhonemeId: String,
        phonemeIds: List<String>,
        nextPhonemeId: String?
    ): WordScoringResult = loadMutex.withLock { runWordPipeline(audio, targetPhonemeId, phonemeIds, nextPhonemeId) }

    @Throws(
        ModelNotInstalledException::class,
        NoSpeechException::class,
        PhonologyException::class
    )
    /**
     * Unlike the segment pipeline, it uses no reference bundle and no version checks. Phonology
     * tables are ensured on each call, and the tables and profile are passed to the core rather
     * than merged beforehand. A null next phoneme is sent as an empty string.
     */
    suspend fun runWordPipeline(
        audio: File,
        targetPhonemeId: String,
        phonemeIds: List<String>,
        nextPhonemeId: String?
    ): WordScoringResult {
        val loaded = loadedModel ?: throw ModelNotInstalledException.INSTANCE
        val t0 = SystemClock.elapsedRealtime()
        val tablesFile = phonologyStore.ensureTables()
        val profile = loadUserProfile()
        val samples = withContext(Dispatchers.IO) { decodeWav16k(audio) }
        val logProbs = withContext(Dispatchers.Default) { ClipScoringTask(samples, loaded).run() }
        val calibrationJson =
            gson.toJson(
                mapOf(
                    "calibration_curve" to
                        (settings.prefs.getString("localScoring.calibrationCurve", null) ?: "")
                )
            )
        val requestJson =
            withContext(Dispatchers.Default) {
                ScoreWordAction(
                    logProbs,
                    loaded,
                    targetPhonemeId,
                    this@LocalScorer,
                    phonemeIds,
                    nextPhonemeId.orEmpty(),
                    tablesFile,
                    profile,
                    samples,
                    calibrationJson
                )(this)
            }
        Log.i(
            "local-scoring",
            "scored word '$targetPhonemeId' in ${SystemClock.elapsedRealtime() - t0} ms (${samples.size / 16} ms audio)"
        )

        val result = JsonParser.parseString(requestJson).asJsonObject
        // A missing or false "produced" flag means no speech.
        if (result.get("produced")?.asBoolean != true) throw NoSpeechException.INSTANCE
        // Each entry must have phoneme and score, or parsing throws. Spoken may be absent.
        val phonemeScores =
            result.getAsJsonArray("phoneme_scores").map { element ->
                val obj = element.asJsonObject
                DevicePhonemeScoreDto(
                    phoneme = obj.get("phoneme").asString,
                    spoken = obj.stringField("spoken"),
                    score = obj.get("score").asDouble
                )
            }
        // Accuracy is required in the core's reply.
        return WordScoringResult(
            result.get("accuracy").asDouble,
            ArrayList(phonemeScores)
        )
    }

    /** Profile-scoped phonology prefs, fetched once and reused; a failed fetch returns the defaults without caching them. */
    suspend fun loadUserProfile(): ScoringPreferences {
        // A cached profile skips the network call entirely.
        userProfile?.let { return it }
        val fetched = runCatching { profileRepository.fetchRawPreferences() }
        // runCatching also catches cancellation, so it is rethrown to keep coroutine cancellation
        // working. Any other failure falls through to the defaults.
        fetched.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        val response = fetched.getOrNull()
        // Without a response, dialect and L1 are null and tolerance is false.
        return ScoringPreferences(response?.userDialect, response?.userL1, response?.l1Tolerance ?: false)
            .also { if (fetched.isSuccess) userProfile = it }
    }

    /**
     * The model is released only when the lock is free at that moment. The lock is always released
     * in finally, even if close throws.
     */
    fun unloadModel() {
        // Non-blocking: skips the unload while a scoring call holds [loadMutex].
        if (!loadMutex.tryLock()) return
        try {
            loadedModel?.let {
                // The field is cleared before closing, so no later reader can get a session that
                // is being closed.
                loadedModel = null
                it.close()
                Log.i("local-scoring", "model unloaded")
            }
        } finally {
            loadMutex.unlock()
        }
    }
}
