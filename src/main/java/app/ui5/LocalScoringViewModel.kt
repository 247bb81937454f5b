package app.ui5

import androidx.lifecycle.ViewModel
import com.dalvario.syrovio.scoring.local.BundleStore
import com.dalvario.syrovio.scoring.local.FailedResult
import com.dalvario.syrovio.scoring.local.LocalScorer
import com.dalvario.syrovio.scoring.local.LocalScoringSettings
import com.dalvario.syrovio.scoring.local.ModelDownloadScheduler
import com.dalvario.syrovio.scoring.local.PhonemeModelManager
import com.dalvario.syrovio.scoring.local.PhonologyTableManager

/**
 * On-device scoring settings: the switches (FeedbackActionHandler 19-21), the model download and
 * its retry (PronunciationRetryJob).
 */
class LocalScoringViewModel(
    val settings: LocalScoringSettings,
    val models: PhonemeModelManager,
    val downloadManager: ModelDownloadScheduler,
    val localScorer: LocalScorer,
    val phonology: PhonologyTableManager,
    val bundles: BundleStore,
) : ViewModel() {

    /** A failed model install may be tried again. */
    val retryEnabled: Boolean
        get() = models.state.value is FailedResult

    /** Queues the model download again, replacing a waiting one. */
    fun retryScoring() {
        downloadManager.scheduleModelDownload(replace = true)
    }

    /** Offers the model install when one is published and none is installed. */
    suspend fun checkForUpdates() {
        models.checkForUpdate(false)
    }
}
