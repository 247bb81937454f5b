package app.practice.ui2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * mode picks the task: 0 clears the notice after 4 s, 1 loads the stored counter, anything else
 * polls the recorder.
 */
class WordScoreCoroutine(private val viewModel: WordScoreViewModel, private val mode: Int) {

    suspend fun run() {
        when (mode) {
            0 -> {
                delay(4000)
                viewModel._uiState.update {
                    it.copy(recordNoticeRes = null)
                }
            }
            1 -> {
                val counter = viewModel.deviceLane.fetchWordUsageBudget()
                // A null counter keeps the current scoreRef.
                if (counter != null) {
                    viewModel.scoreRef = counter
                }
            }
            else -> {
                // Poll the recorder every 100 ms while it is recording
                while (viewModel.recorder.recording.value) {
                    viewModel.recorder.updateAmplitude()
                    // recording is checked before each poll, so the loop ends within about 100
                    // ms of recording stopping.
                    delay(100)
                }
            }
        }
    }
}
