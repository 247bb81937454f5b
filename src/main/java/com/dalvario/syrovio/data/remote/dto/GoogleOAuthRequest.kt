/*
 * Carries a Google ID token for sign-in; the referral code and news consent are optional and
 * default to null.
 */
package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

data class GoogleOAuthRequest(
    @SerializedName("id_token") val idToken: String,
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("news_consent") val newsConsent: NewsConsentRequest? = null,
)
