package app.remote

/**
 * The app-wide session state held by [SessionManager]: signed in, signed out, or stopped by a
 * required client upgrade ([UpgradeRequired]).
 */
sealed interface AuthState

/** Both tokens are stored. */
data object Authenticated : AuthState

/** A token is missing, or the session was cleared. */
data object Unauthenticated : AuthState
