/*
 * Enqueues the model download as one named unique work item, taking its network rule and
 * notification flag from the settings, and exposes two flows that watch that same name.
 */
package com.dalvario.syrovio.scoring.local

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/** 调度本地打分模型的下载任务。 */
class ModelDownloadScheduler(
    context: Context,
    private val settings: LocalScoringSettings,
) {
    private val workManager = WorkManager.getInstance(context)
    /**
     * Both flows watch the same unique-work name that scheduleModelDownload enqueues under, so
     * they follow whatever request is current.
     */
    val downloadWaiting = IndexedFlowMapper(workManager.getWorkInfosForUniqueWorkFlow("phoneme-model-download"), 0)
    val downloadUnfinished = IndexedFlowMapper(workManager.getWorkInfosForUniqueWorkFlow("phoneme-model-download"), 1)

    /**
     * [replace] 为 true 时替换同名任务，否则保留已有任务；
     * [notifyOnFinish] 为 true 时记下安装完成后需要通知。
     */
    fun scheduleModelDownload(
        replace: Boolean = false,
        notifyOnFinish: Boolean = false,
    ) {
        // The flag is only ever set here, never cleared.
        if (notifyOnFinish) {
            settings.setNotifyOnInstallFinish(true)
        }
        // The network type is fixed when the request is built, so a later change to the cellular
        // setting only takes effect after rescheduling with replace.
        val builder = OneTimeWorkRequest.Builder(ModelDownloadWorker::class.java)
            .setConstraints(
                Constraints(
                    requiredNetworkType = if (settings.isCellularAllowed) {
                        NetworkType.CONNECTED
                    } else {
                        NetworkType.UNMETERED
                    },
                ),
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30,
                TimeUnit.SECONDS,
            )
        val request = builder.build()
        // KEEP leaves an existing pending or running download untouched and ignores the new
        // request.
        val policy = if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
        workManager.enqueueUniqueWork("phoneme-model-download", policy, request)
    }
}
