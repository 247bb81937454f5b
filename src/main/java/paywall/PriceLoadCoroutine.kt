package paywall

import runtime.MutableState

/**
 * Asks the billing manager to restore purchases, publishes the matching alert
 * and clears the loading flag.
 */
suspend fun PriceLoadCoroutine(
	vm: PaywallViewModel,
	restoredTitle: String,
	restoredText: String,
	nothingTitle: String,
	nothingText: String,
	failedTitle: String,
	failedText: String,
	alertState: MutableState<RestoreAlert?>,
	loadingState: MutableState<Boolean>,
) {
	// Any exception thrown by the restore shows the failure alert.
	val result = runCatching { vm.billingManager.restorePurchases() }
	// A level above zero counts as restored; zero or below shows the nothing-found alert.
	val rows = result.fold(onSuccess = { level ->
		if (level > 0) RestoreAlert(restoredTitle, restoredText, true) else RestoreAlert(nothingTitle, nothingText, false)
	}, onFailure = { RestoreAlert(failedTitle, failedText, false) })
	alertState.value = rows
	// The loading flag is cleared only after the alert is set.
	loadingState.value = false
}
