package app.account

/** What a screen can hold besides its content (PaywallState is one). */
interface ErrorMessage
