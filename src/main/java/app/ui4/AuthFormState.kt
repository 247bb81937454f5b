package app.ui4

/**
 * The sign-in and sign-up form. showPromotions shows the separate promotions box; while it is
 * false the news choice stands for promotions too.
 */
data class AuthFormState(
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val referralCode: String = "",
    val termsAccepted: Boolean = false,
    val newsConsent: Boolean = false,
    val promotionsConsent: Boolean = false,
    val showPromotions: Boolean = false,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
) {
    /** Sign-up needs an email, a confirmed password and the accepted terms. */
    val canSubmit: Boolean
        get() = !isLoading && email.isNotBlank() && password.isNotEmpty() && password == confirmPassword && termsAccepted
}
