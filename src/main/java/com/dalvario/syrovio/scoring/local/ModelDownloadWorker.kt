package com.dalvario.syrovio.scoring.local

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** Runs the model download that [ModelDownloadScheduler] enqueues. */
class ModelDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /** What the worker takes from the application component. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScorerBinding {
        fun phonemeModelManager(): PhonemeModelManager

        fun localScoringSettings(): LocalScoringSettings
    }

    override suspend fun doWork(): Result {
        val binding = EntryPointAccessors.fromApplication(applicationContext, ScorerBinding::class.java)
        val settings = binding.localScoringSettings()
        // The work's network constraint already follows the cellular setting; a metered network
        // without that permission makes the install report RETRY.
        return when (binding.phonemeModelManager().ensureInstalled(settings.isCellularAllowed)) {
            ErrorState.INSTALLED -> Result.success()
            ErrorState.RETRY -> Result.retry()
            ErrorState.FAILED -> Result.failure()
        }
    }
}
