package paywall

import androidx.compose.runtime.MutableState
import app.billing.DoneState
import app.billing.Failed
import app.billing.IdleState
import app.billing.PendingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import w.f1_2
import w.h1_2
import w.i1_2
import app.practice.ui2.PlaybackSuspendLambda
import y.k_2

/**
 * 收集计费状态流，根据购买结果更新交互与错误状态。
 */
class BillingStateCollector {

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
    private lateinit var stateValue: MutableState<Any?>
    private lateinit var loadingState: MutableState<Any?>
    private lateinit var errorState: MutableState<Any?>
    private lateinit var resultState: MutableState<Any?>
    private lateinit var flowState: MutableState<Any?>

    private lateinit var priority: f1_2
    private lateinit var mutex: i1_2
    private lateinit var block: PlaybackSuspendLambda
    private lateinit var receiver: k_2

    constructor(
        productId: String,
        viewModel: PaywallViewModel,
        onComplete: () -> Unit,
        message: String,
        stateValue: MutableState<Any?>,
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

    constructor(priority: f1_2, mutex: i1_2, block: PlaybackSuspendLambda, receiver: k_2) {
        variant = 1
        this.priority = priority
        this.mutex = mutex
        this.block = block
        this.receiver = receiver
    }

    /**
     * Only variant 0 collects billing state; any other value runs the block under the mutex.
     */
    suspend fun invoke(scope: CoroutineScope): Any? =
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
                billingManager.purchaseResult.k(null)
                // onComplete runs 1200 ms after errorState takes productId. If the coroutine is
                // cancelled during the delay, onComplete is skipped.
                delay(1200L)
                onComplete()
            }
            is IdleState -> {
                loadingState.value = null
                resultState.value = message
                billingManager.purchaseResult.k(null)
            }
            is DoneState -> {
                loadingState.value = null
                billingManager.purchaseResult.k(null)
            }
            is Failed -> {
                loadingState.value = null
                flowState.value = value.message
                billingManager.purchaseResult.k(null)
            }
            // A null state is ignored, and any state type not listed here throws.
            null -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * 在互斥锁保护下以当前协程的 Job 作为持有者执行 block。
     */
    private suspend fun collectListState(scope: CoroutineScope): Any? {
        // The context must carry a Job, or the `!!` throws NullPointerException.
        val job = scope.coroutineContext[Job]!!
        val mutator = h1_2(priority, job)
        i1_2.a(mutex, mutator)
        val lock = mutex.b
        lock.d()
        try {
            try {
                @Suppress("UNCHECKED_CAST")
                return (block as suspend (k_2) -> Any?)(receiver)
            } finally {
                // 仅当当前持有者仍是本次的 mutator 时才清除
                val current = mutex.a
                // Clears the holder only while it is still this mutator. The loop stops once
                // another holder has replaced it, so a newer holder is kept.
                while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                }
            }
        } finally {
            // Runs after the holder cleanup, whether block returned or threw.
            lock.f(null)
        }
    }
}
