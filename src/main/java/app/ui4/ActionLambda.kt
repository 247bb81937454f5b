package app.ui4

import androidx.lifecycle.viewModelScope
import app.library.TranscribeUiState
import app.syrovio.tasks.ShadowTaskLambda
import com.dalvario.syrovio.data.model.FeedbackCategory
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.launch

/**
 * Holds four untyped slots whose meaning depends on caseIndex, and each case casts them to its own
 * types. A wrong argument order fails with ClassCastException only when invoke runs. Cases 1, 3, 4
 * and above (library internals) are in ActionLambdaCopies.kt; every case here returns Unit.
 */
class ActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val caseIndex: Int,
) : Function0<Unit?> {
    override fun invoke(): Unit? {
        when (caseIndex) {
            0 -> {
                val viewModel = first as FeedbackViewModel
                val categoryState = second as MutableState<*>
                val bodyState = third as MutableState<*>
                val contactState = fourth as MutableState<*>
                val categories = feedbackCategories
                val category = categoryState.value as FeedbackCategory
                val body = bodyState.value as String
                // Contact is trimmed and a blank value becomes null, so "  x " is sent as "x" and
                // "   " as null. Body is sent untrimmed.
                val trimmed = (contactState.value as String).trim()
                val contact = if (trimmed.isBlank()) null else trimmed
                val uiState = viewModel._uiState
                // A second tap while submitting is still true neither resubmits nor launches
                // another coroutine.
                if (!(uiState.value as AuthFeedbackState).submitting) {
                    // Mark the form as submitting with a compare-and-set retry loop
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, (current as AuthFeedbackState).copy(submitting = true))) break
                    }
                    viewModel.viewModelScope.launch { ShadowTaskLambda(viewModel, category, body, contact, 8).invoke(this) }
                }
                return Unit
            }

            2 -> {
                val onTranscribe = first as Function2<Any?, Any?, Any?>
                val busy = second as MutableState<Boolean>
                val concurrency = third as State<*>
                val onDone = fourth as Function0<*>
                // busy is set to true before onTranscribe runs, and is handed to the completion
                // lambda with onDone.
                if (!busy.value) {
                    busy.value = true
                    onTranscribe.invoke((concurrency.value as TranscribeUiState).language, { busy.value = false; onDone.invoke() })
                }
                return Unit
            }
        }
        return Unit
    }
}
