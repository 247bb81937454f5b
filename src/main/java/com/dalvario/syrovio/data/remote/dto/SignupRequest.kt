package com.dalvario.syrovio.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 회원가입 요청 페이로드.
 *
 * [referralCode] 는 친구초대 코드. 미입력 시 null.
 */
data class SignupRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("referral_code") val referralCode: String? = null,
    /** 뉴스 정보/이벤트 수신 동의. 미입력 시 null. */
    @SerializedName("news_consent") val newsConsent: NewsConsentRequest? = null,
)
