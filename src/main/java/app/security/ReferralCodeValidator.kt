/*
 * Normalizes referral codes: input is trimmed and upper-cased, then kept only if it has 6 to 16
 * characters from A–Z and 2–7; otherwise, or for null input, the result is null.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences

class ReferralCodeValidator(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("se_referral", Context.MODE_PRIVATE)

    companion object {
        @JvmField
        val CODE_PATTERN = Regex("^[A-Z2-7]{6,16}$")

        @JvmStatic
        fun normalizeCode(value: String?): String? {
            val raw = value?.trim()?.uppercase()
            // Example: " ax2b34 " returns "AX2B34".
            return if (raw != null && CODE_PATTERN.matches(raw)) raw else null
        }
    }
}
