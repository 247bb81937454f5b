/*
 * Restores purchases through the billing manager and turns the outcome into an alert. A positive
 * count gives the restored alert flagged true, and zero or less gives the nothing-found alert.
 */
package paywall

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the billing manager to restore purchases, publishes the matching alert
 * and clears the loading flag.
 */
class PriceLoadCoroutine(
	val vm: PaywallViewModel,
	val restoredTitle: String,
	val restoredText: String,
	val nothingTitle: String,
	val nothingText: String,
	val failedTitle: String,
	val failedText: String,
	val alertState: MutableState<RestoreAlert?>,
	val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// runCatching turns any Throwable, cancellation included, into the failed alert; loading
		// is cleared after the alert is set.
		val result = runCatching { vm.billingManager.acknowledgePurchases() }
		val rows = result.fold(onSuccess = { level ->
			if (level > 0) RestoreAlert(restoredTitle, restoredText, true) else RestoreAlert(nothingTitle, nothingText, false)
		}, onFailure = { RestoreAlert(failedTitle, failedText, false) })
		alertState.value = rows
		loadingState.value = false
	}
}
