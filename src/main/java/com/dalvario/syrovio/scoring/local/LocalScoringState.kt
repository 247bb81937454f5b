package com.dalvario.syrovio.scoring.local

import android.util.Log
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.remote.NetworkException
import com.dalvario.syrovio.data.remote.apiCall
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import app.remote.MediaRepository
import app.remote.ProfileSyncer
import app.remote.ServiceBundle
import app.toast.ToastHost

/**
 * On-device scoring orchestration: model availability, the server's cloud-quota state,
 * and routing between on-device and server scoring.
 */
internal class LocalScoringState(
    val settings: LocalScoringSettings,
    val store: PhonemeModelManager,
    val engine: LocalScorer,
    private val bundles: BundleStore,
    internal val deviceScores: ScoringDependencies,
    val downloads: ModelDownloadScheduler,
    private val userStore: ProfileSyncer,
    private val mediaRepository: MediaRepository,
    internal val vocabulary: ServiceBundle,
    val toasts: ToastHost,
) {
    /**
     * SupervisorJob keeps one failed background task from cancelling the others launched here; the
     * work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Whether the server reports the cloud scoring quota as exhausted; see [refreshCloudExhausted]. */
    @Volatile
    var cloudExhausted = false
        private set

    /** String resource for a failed on-device recording; the daily practice cap gets its own message. */
    fun recordFailureMessage(e: Exception): Int =
        if ((e as? NetworkException.Http)?.code == "daily_practice_time_exhausted") {
            R.string.ondevice_record_cap
        } else {
            R.string.ondevice_record_failed
        }

    /** Local scoring is available: arm64 device, gate on, model installed. */
    fun canScoreLocally(): Boolean = settings.supportsArm64 && settings.enabledFlow.value && store.state.value is InstalledVersion

    /** Model size in MB for a confirm dialog; waits briefly for the manifest if it is not known yet. */
    suspend fun getModelSizeMb(): Int? {
        // Waits at most 2 s for the state to leave NotInstalled. If it is still not RetryableState
        // after that, the result is null.
        if (store.state.value !is RetryableState) withTimeoutOrNull(2_000) { store.state.first { it !is NotInstalled } }
        // Sizes are decimal MB and truncated, so 245_900_000 bytes gives 245.
        return (store.state.value as? RetryableState)?.manifest?.let { (it.sizeBytes / 1_000_000).toInt() }
    }

    /**
     * Entry hook: when local scoring is enabled and a model is present, resets the engine's
     * cached state, starts a background model check and, under
     * [CloudLaneMode.WHEN_CLOUD_UNAVAILABLE] routing, refreshes the cloud quota state.
     * No-op on non-arm64 or when off.
     */
    suspend fun checkCloudAvailability() {
        if (!settings.supportsArm64 || !settings.enabledFlow.value) return
        // Without a ready model, check off the main thread whether one is installed.
        val haveModel = if (store.state.value is InstalledVersion) true
            else withContext(Dispatchers.IO) { store.installedVersion() != null }
        if (!haveModel) return
        // Drop the engine's cached state so the next score starts fresh.
        engine.loadedModel = null
        // Fire-and-forget: the returned size is discarded, and this method does not wait for the
        // update check.
        scope.launch { ensureModelAndGetSizeMb() }
        if (canScoreLocally() && settings.routingFlow.value == CloudLaneMode.WHEN_CLOUD_UNAVAILABLE) {
            refreshCloudExhausted()
        }
    }

    /**
     * Fetches the word-scoring budget from the server. Null when local scoring is unavailable,
     * when routing is not [CloudLaneMode.WHEN_CLOUD_UNAVAILABLE], or when the fetch fails.
     */
    suspend fun fetchWordUsageBudget(): CreditCounter? {
        if (!canScoreLocally()) return null
        // Launched before the routing check, so the quota flag refreshes under every routing mode
        // without delaying the budget fetch.
        scope.launch { refreshCloudExhausted() }
        if (settings.routingFlow.value != CloudLaneMode.WHEN_CLOUD_UNAVAILABLE) return null
        return runCatching {
            val usage = apiCall(vocabulary.gson) { vocabulary.api.getWordUsage() }
            CreditCounter(
                enabled = usage.features?.cloudLane ?: true,
                remainingLocal = usage.scoring?.cloudScoresToday?.remaining,
                remainingDevice = usage.scoring?.cloudScoresThisMonth?.remaining,
            )
        }.onFailure {
            Log.i("local-scoring", "word usage unavailable, server routes: ${it.message}")
        }.getOrNull()
    }

    /** Refreshes [cloudExhausted] from the server's usage snapshot; any failure counts as not exhausted. */
    suspend fun refreshCloudExhausted() {
        // Load billing first if it is not known yet; failures are ignored.
        if (userStore.billingFlow.value == null) {
            // A billing failure does not stop the usage fetch below.
            runCatching { userStore.refreshBilling() }
        }
        // A failed fetch or a null exhausted value both store false.
        cloudExhausted = runCatching {
            val cloud = apiCall(mediaRepository.gson) { mediaRepository.api.getUsage() }.cloud
            cloud?.exhausted
        }.getOrNull() ?: false
    }

    /** Word-lane routing predicate: true routes the word to the on-device lane. */
    fun shouldScoreWordOnDevice(budget: CreditCounter): Boolean {
        if (!canScoreLocally()) return false
        // ALWAYS returns true without consulting the budget.
        if (settings.routingFlow.value == CloudLaneMode.ALWAYS) return true
        // An unknown remaining count is treated as 1, so it never blocks; a known 0 in either
        // counter reaches the true branch.
        if (budget.enabled && !budget.usesLocal &&
            (budget.remainingLocal ?: 1L) > 0L &&
            (budget.remainingDevice ?: 1L) > 0L
        ) return false
        Log.i("local-scoring", "word device lane: cloud scoring unavailable")
        return true
    }

    /**
     * On-device scoring of a recorded WAV. [ScoringUnavailable] means the caller falls back
     * to the server; [NoSpeech] means no speech was detected.
     */
    suspend fun tryLocalScore(
        wav: File,
        referenceText: String,
        phonemes: String,
    ): ScoreResult {
        // If the model cannot be loaded, the WAV is never read.
        if (!engine.ensureModelLoaded()) return ScoringUnavailable
        return try {
            LocalScoreResult(engine.scoreSegment(wav, referenceText, phonemes))
        } catch (e: NoSpeechException) {
            NoSpeech
        } catch (e: Exception) {
            Log.i("local-scoring", "falling back to server: ${e.message}")
            ScoringUnavailable
        }
    }

    /** On-device WORD score; [ScoringUnavailable] means the caller falls back to the server. */
    suspend fun scoreWordLocally(
        wav: File, word: String, phonemes: List<String>?, ipa: String,
    ): DividerLayout {
        // Without a phoneme sequence the word can only be scored on the server.
        if (phonemes.isNullOrEmpty()) {
            Log.i("local-scoring", "word '$word': no phoneme sequence — server scoring")
            return ScoringUnavailable
        }
        if (!engine.ensureModelLoaded()) return ScoringUnavailable
        return try {
            ScoreHolder(engine.scoreWord(wav, word, phonemes, ipa))
        } catch (e: NoSpeechException) {
            NoSpeech
        } catch (e: Exception) {
            Log.i("local-scoring", "word '$word' falling back to server: ${e.message}")
            ScoringUnavailable
        }
    }

    /**
     * Checks for a model update and returns the model's size in MB (0 when unknown).
     * Null on non-arm64 devices or when the update check reports nothing usable.
     */
    suspend fun ensureModelAndGetSizeMb(): Int? {
        if (!settings.supportsArm64) return null
        val downloadUnfinished = downloads.downloadUnfinished.first() as Boolean
        // A false result from checkForUpdate yields null, not 0.
        if (!store.checkForUpdate(downloadUnfinished)) return null
        if (store.state.value !is RetryableState) {
            withTimeoutOrNull(2_000) { store.state.first { it !is NotInstalled } }
        }
        val state = store.state.value
        // After the update check, a state that is not RetryableState yields 0 rather than null.
        return (state as? RetryableState)?.manifest?.let { (it.sizeBytes / 1_000_000).toInt() } ?: 0
    }
}
