/*
 * Sets a flag in the view model's uiStateFlow with a compareAndSet retry loop and then launches
 * work on its viewModelScope. caseId 0 submits only when the state read on entry is submittable.
 * Any other caseId uploads the picked item, if one exists.
 */
package app.library

import androidx.lifecycle.viewModelScope
import app.syrovio.tasks.ShadowTaskLambda
import kotlinx.coroutines.launch

class OnSuccessAction(
    val viewModel: ImportViewModel,
    val onSuccess: () -> Unit,
    val caseId: Int,
) : () -> Unit {
    override fun invoke() {
        val onSucceed = onSuccess
        val h = viewModel.uiStateFlow
        val s = h.value
       when (caseId) {
            0 -> if (s.isSubmittable) {
                do {
                    val current = h.value
                } while (!h.compareAndSet(current, current.copy(submitting = true)))
                // The task receives s, which was read before submitting was set.
                viewModel.viewModelScope.launch { ShadowTaskLambda(null, viewModel, s, onSucceed, 13).invoke(this) }
            }
            else -> s.picked?.let { p ->
                // Set once this call has switched the state to uploading
                var started = false
                do {
                    val current = h.value
                    var next = current
                    started = false
                    if (!next.uploading) {
                        next = next.copy(uploading = true, uploadError = null)
                        started = true
                    }
                } while (!h.compareAndSet(current, next))
                // Only the call whose compareAndSet set uploading launches, so an upload already
                // running is not started twice.
                if (started) {
                    viewModel.viewModelScope.launch { UploadOrReportCoroutine(0, null, viewModel, null, p, null, s, onSucceed).run() }
                }
            }
       }
    }
}
