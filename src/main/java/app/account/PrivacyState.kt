/*
 * Delete-account screen state: email plus deletion progress and error.
 */
package app.account

data class PrivacyState(
    val email: String,
    val deleting: Boolean = false,
    val deleted: Boolean = false,
    val error: String? = null,
)
