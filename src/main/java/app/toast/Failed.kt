/*
 * Failure case of LoadState carrying a message; equality compares the message.
 */
package app.toast

data class Failed(
    val message: String,
) : LoadState()
