package app.navigation

/** A parsed incoming link: [MediaKey], [ReferralKey], [CategoryKey] or [TagKey]. */
sealed interface DeepLinkIntent

/** A sign-up link, with its referral code when the link carries one. */
data class ReferralKey(val code: String?) : DeepLinkIntent
