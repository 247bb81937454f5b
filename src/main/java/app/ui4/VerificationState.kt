package app.ui4

/** The email-verification code form. */
data class VerificationState(
    val code: String = "",
    val error: String? = null,
    val verifying: Boolean = false,
    val verified: Boolean = false,
    val resending: Boolean = false,
)

/** What the code entry draws and where the typed code goes. */
class VerifyCodeState(val state: VerificationState, val onCodeChange: (String) -> Unit)
