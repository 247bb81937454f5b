package com.dalvario.syrovio.data.remote

import android.util.Base64
import org.json.JSONObject

object JwtUtils {
    /** Base64url-decode a JWT's second segment and read `exp`. null when unparseable
        (opaque or garbage token). */
    private fun expiry(jwt: String): Long? {
        val parts = jwt.split(".")
        if (parts.size != 3) return null
        return try {
            val json = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
            val obj = JSONObject(json)
            // getDouble accepts an integer or fractional exp; toLong truncates the fraction.
            if (obj.has("exp")) obj.getDouble("exp").toLong() else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True when the token is already expired OR will expire within [leewaySeconds].
     * Unparseable tokens are treated as NOT expired.
     */
    fun isExpired(jwt: String, leewaySeconds: Long = 30L): Boolean {
        val exp = expiry(jwt) ?: return false
        // With now at 1000 s and the default leeway, exp 1030 counts as expired and 1031 does not.
        return (System.currentTimeMillis() / 1000) + leewaySeconds >= exp
    }
}
