package paywall

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.billing.DoneState
import app.billing.Failed
import app.billing.IdleState
import app.billing.PendingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.practice.ui2.PlaybackSuspendLambda

/**
 * Collects the billing state flow and updates the interaction and error states from the purchase
 * result.
 */
class BillingStateCollector : suspend (CoroutineScope) -> Any? {

    /**
     * variant records which constructor ran: 0 fills the billing fields and 1 fills the lock
     * fields. The other group stays unset, so reading it throws
     * UninitializedPropertyAccessException.
     */
    private val variant: Int

    private lateinit var productId: String
    private lateinit var viewModel: PaywallViewModel
    private lateinit var onComplete: () -> Unit
    private lateinit var message: String
    private lateinit var stateValue: State<Any?>
    private lateinit var loadingState: MutableState<Any?>
    private lateinit var errorState: MutableState<Any?>
    private lateinit var resultState: MutableState<Any?>
    private lateinit var flowState: MutableState<Any?>

    private lateinit var priority: MutatePriority
    private lateinit var mutex: MutatorMutex
    private lateinit var block: PlaybackSuspendLambda
    private var receiver: Any? = null

    constructor(
        productId: String,
        viewModel: PaywallViewModel,
        onComplete: () -> Unit,
        message: String,
        stateValue: State<Any?>,
        loadingState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        resultState: MutableState<Any?>,
        flowState: MutableState<Any?>
    ) {
        variant = 0
        this.productId = productId
        this.viewModel = viewModel
        this.onComplete = onComplete
        this.message = message
        this.stateValue = stateValue
        this.loadingState = loadingState
        this.errorState = errorState
        this.resultState = resultState
        this.flowState = flowState
    }

    internal constructor(priority: MutatePriority, mutex: MutatorMutex, block: PlaybackSuspendLambda, receiver: Any?) {
        variant = 1
        this.priority = priority
        this.mutex = mutex
        this.block = block
        this.receiver = receiver
    }

    /**
     * Only variant 0 collects billing state; any other value runs the block under the mutex.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant) {
            0 -> collectBillingState()
            else -> collectListState(scope)
        }

    private suspend fun collectBillingState() {
        val billingManager = viewModel.billingManager
        when (val value = stateValue.value) {
            is PendingState -> {
                loadingState.value = null
                errorState.value = productId
                // onComplete runs 1200 ms after errorState takes productId. If the coroutine is
                // cancelled during the delay, onComplete is skipped. The result is cleared only
                // afterwards, because clearing it restarts this effect.
                delay(1200L)
                onComplete()
                billingManager.setPurchaseResult(null)
            }
            is IdleState -> {
                loadingState.value = null
                resultState.value = message
                billingManager.setPurchaseResult(null)
            }
            is DoneState -> {
                loadingState.value = null
                billingManager.setPurchaseResult(null)
            }
            is Failed -> {
                loadingState.value = null
                flowState.value = value.message
                billingManager.setPurchaseResult(null)
            }
            // A null state is ignored, and any state type not listed here throws.
            null -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Runs block under the mutex, with the current coroutine's Job as the holder.
     */
    private suspend fun collectListState(scope: CoroutineScope): Any? {
        // The holder is the current coroutine's Job; a newer holder of higher priority cancels it.
        @Suppress("UNCHECKED_CAST")
        return mutex.mutateWith(receiver, priority, block as suspend Any?.() -> Any?)
    }
}
