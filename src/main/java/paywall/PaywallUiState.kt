package paywall

/** What the paywall body shows: a spinner, the unavailable notice, or the plans. */
sealed interface PaywallUiState

object PaywallLoading : PaywallUiState

object PaywallUnavailable : PaywallUiState

object PaywallOffersReady : PaywallUiState
