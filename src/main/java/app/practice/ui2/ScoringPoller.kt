/*
 * Runs one of four suspend tasks chosen by caseIndex: refreshing billing when it is unknown,
 * clearing the record notice after 4 seconds, checking cloud availability before playing a
 * segment, or polling the recorder amplitude.
 */
package app.practice.ui2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ScoringPoller(
    private val caseIndex: Int,
    private val viewModel: PracticeViewModel
) : SuspendOwner {
    override suspend fun run() {
        when (caseIndex) {
            0 -> {
                val userStore = viewModel.userStore
                if (userStore.billingFlow.value == null) userStore.refreshBilling()
            }
            1 -> {
                delay(4000)
                viewModel.state.update { it.copy(recordNoticeRes = null) }
            }
            2 -> {
                viewModel.deviceLane.checkCloudAvailability()
                viewModel.playSegment()
            }
            else -> {
                val rec = viewModel.recorder
                // Samples the amplitude every 100 ms until the recorder's recording flag turns
                // false.
                while (rec.recording.value) { rec.updateAmplitude(); delay(100) }
            }
        }
    }
}
