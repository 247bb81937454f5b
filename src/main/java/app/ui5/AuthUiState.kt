package app.ui5

/** State of a sign-in attempt; [Failed] carries the message. */
interface AuthUiState
