/*
 * Holds a user profile as Gson reads it from the API's snake_case JSON and maps it to the internal
 * UserProfile model. Optional fields default to null and uid to 0. When the display name is
 * missing, toUserProfile uses the part of the email before the first @, or the whole email if
 * there is no @. The tier comes from the entitlements list.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

/**
 * API 用户档案响应
 */
data class ApiUserProfile(
    @SerializedName("id")             val id           : String,
    @SerializedName("uid")            val uid          : Long    = 0L,
    @SerializedName("email")          val email        : String,
    @SerializedName("display_name")   val displayName  : String? = null,
    @SerializedName("entitlements")   val entitlements : List<ApiEntitlement>? = null,
    @SerializedName("role")           val role         : String? = null,
    @SerializedName("email_verified_at") val emailVerifiedAt: String? = null,
    @SerializedName("language")       val language     : String? = null,
    @SerializedName("country")        val country      : String? = null,
    @SerializedName("avatar_url")     val avatarUrl    : String? = null,
) {
    /**
     * Any non-null emailVerifiedAt counts as verified, because the timestamp string itself is
     * never parsed or checked.
     */
    val isEmailVerified: Boolean get() = emailVerifiedAt != null

    /** 转换为内部领域模型 */
    fun toUserProfile(): UserProfile = UserProfile(
        id              = id,
        uid             = uid,
        displayName     = displayName ?: email.substringBefore("@"),
        email           = email,
        emailVerified   = isEmailVerified,
        tier            = UserTier.fromEntitlements(entitlements),
        country         = country,
        language        = language,
        avatarUrl       = avatarUrl,
    )
}
