/*
 * A suspending job on a LocalScoringViewModel whose kind picks the task: kind 0 schedules a
 * replacing model download when the download manager's waiting flow first emits true, and any
 * other kind awaits ensureModelLoaded and then may check for updates.
 */
package app.ui5

import com.dalvario.syrovio.scoring.local.InstalledVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PronunciationRetryJob(
    private val viewModel: LocalScoringViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val dm = viewModel.downloadManager
                // first() suspends until one emission and reads only that value; the cast throws
                // if it is not a Boolean.
                val shouldSchedule = dm.downloadWaiting.first() as Boolean
                if (shouldSchedule) {
                    dm.scheduleModelDownload(replace = true)
                }
            }

            else -> {
                viewModel.localScorer.ensureModelLoaded()
                // Runs after warmUp returns. Updates are checked only when an installed version is
                // present.
                if (viewModel.models.state.value is InstalledVersion) {
                    viewModel.checkForUpdates()
                }
            }
        }
    }
}
