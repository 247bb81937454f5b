/*
 * Runs one of two suspending jobs chosen by kind: 0 uploads a picked file through the import view
 * model, and any other value submits a report. Every collaborator arrives untyped and is cast to
 * the type its branch expects, so the constructor arguments must be supplied in the positions that
 * branch reads. Both branches catch failures with runCatching and return Unit.
 */
package app.library

import androidx.compose.runtime.MutableState
import app.errors.ErrorMessages
import com.dalvario.syrovio.data.model.ReportReason
import com.dalvario.syrovio.data.remote.NetworkException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class UploadOrReportCoroutine(
    private val kind: Int,
    private val submitAction: Any?,
    private val source: Any?,
    private val descriptionState: Any?,
    private val target: Any?,
    private val submittedState: Any?,
    private val payload: Any?,
    private val completion: Any?,
) {
    /**
     * Any kind other than 0, including negative values, takes the report path.
     */
    suspend fun run(): Any? = when (kind) {
        0 -> upload()
        else -> report()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun upload(): Any {
        val vm = source as ImportViewModel
        val ui = vm.uiStateFlow
        val state = payload as AddSourceUiState
        val file = target as PickedFile
        val onSuccess = completion as () -> Unit
        runCatching {
            // Copies the picked file, and any thumbnail, to cache on the IO dispatcher before
            // uploading; a failure in either copy reaches onFailure just like an upload error.
            val tmp = withContext(Dispatchers.IO) { vm.copyToCache(file) }
            val thumbnail = state.thumbnail?.let { withContext(Dispatchers.IO) { vm.copyToCache(it) } }
            vm.uploadRepository.uploadMedia(
                file = tmp,
                displayName = file.filename ?: "file",
                mimeType = file.contentType ?: "application/octet-stream",
                title = state.title,
                language = state.language,
                thumbnailFile = thumbnail,
                thumbnailMimeType = state.thumbnail?.contentType ?: "image/jpeg",
                autoTranscribe = state.autoTranscribe,
                onProgress = { progress -> vm.setUploadProgress(progress) },
            )
        }.onSuccess {
            // Clear the import form once the upload has completed.
            ui.update {
                it.copy(
                    picked = null,
                    title = "",
                    thumbnail = null,
                    uploading = false,
                    uploadStage = null,
                    uploadError = null,
                    uploadErrorNeedsUpgrade = false,
                    language = "",
                )
            }
            // The form is cleared and the view model refreshed before the completion callback
            // runs.
            vm.refresh()
            onSuccess.invoke()
        }.onFailure { throwable: Throwable ->
            ui.update {
                // Picked file, title and language are kept. uploadErrorNeedsUpgrade is true only for a
                // NetworkException flagged as an upgrade gate; any other failure sets it false.
                it.copy(
                    uploading = false,
                    uploadStage = null,
                    uploadError = ErrorMessages.describe(vm.context, throwable),
                    uploadErrorNeedsUpgrade = (throwable as? NetworkException)?.isUpgradeGate == true,
                )
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun report(): Any {
        val callback = submitAction as suspend (String, String?) -> Unit
        // The reason is sent as the enum constant's name in lowercase, using the root locale so
        // the result does not depend on the device language; for example, a constant SPAM becomes
        // spam.
        val reason = (source as MutableState<ReportReason>).value.name.lowercase(Locale.ROOT)
        val description = (descriptionState as MutableState<String>).value.trim()
        val isSubmitting = target as MutableState<Boolean>
        val submitted = submittedState as MutableState<Boolean>
        val errorText = payload as String
        val error = completion as MutableState<String?>
        // A blank description is sent as null. The submitting flag is cleared whether the callback
        // succeeds or fails, and a failure shows the supplied error text rather than the
        // exception's message.
        runCatching { callback(reason, description.ifBlank { null }) }
            .also { isSubmitting.value = false }
            .onSuccess { submitted.value = true }
            .onFailure { error.value = errorText }
        return Unit
    }
}
