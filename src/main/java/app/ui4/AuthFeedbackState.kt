/*
 * Holds the feedback send status: in progress, succeeded, and an optional error message.
 */
package app.ui4

public data class AuthFeedbackState(
    public val submitting: Boolean,
    public val success: Boolean,
    public val error: String?
)
