/*
 * Holds the billing summary as Gson reads it. Every field has a default, so a missing key gives
 * the free tier, false flags and nulls. The companion turns ISO-8601 strings such as renewsAt into
 * a short date for display.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * GET billing/v2/api/me/billing/summary: the signed-in user's plan as the billing service sees it.
 */
data class BillingSummary(
    @SerializedName("tier") val tier: UserTier = UserTier.FREE,
    @SerializedName("price_tier") val priceTier: String? = null,
    @SerializedName("renews_at") val renewsAt: String? = null,
    @SerializedName("cancel_at_period_end") val cancelAtPeriodEnd: Boolean = false,
    @SerializedName("is_web_managed") val isWebManaged: Boolean = false,
    @SerializedName("card") val card: PaymentCard? = null,
    @SerializedName("renewal_line") val renewalLine: String? = null,
    @SerializedName("tier_features") val tierFeatures: TierFeatures? = null,
) {
    companion object {
        /**
         * Locale.US keeps the month abbreviations in English whatever the device locale is.
         */
        private val DISPLAY = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)

        /** An ISO-8601 date or date-time as "Mar 5, 2026"; null when absent or unreadable. */
        fun displayDate(iso: String?): String? {
            if (iso.isNullOrBlank()) return null
            // A full date-time with an offset parses on the first try. Anything else, such as a
            // plain date or a date-time without an offset, falls back to its first ten characters
            // read as a date. If both parses fail, the result is null.
            return runCatching { OffsetDateTime.parse(iso).toLocalDate() }
                .recoverCatching { LocalDate.parse(iso.take(10)) }
                .getOrNull()?.format(DISPLAY)
        }
    }
}
