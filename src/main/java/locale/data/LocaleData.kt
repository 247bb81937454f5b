package locale.data

import billing.BillingPurchasesResult

/**
 * Static country, language and time zone data.
 */
object LocaleData {

    /**
     * Codes are upper-case and unique, since countryNameOf returns the first case-insensitive
     * match.
     */
    val COUNTRIES =
        listOf(
            BillingPurchasesResult("JP", "Japan"),
            BillingPurchasesResult("US", "United States"),
            BillingPurchasesResult("GB", "United Kingdom"),
            BillingPurchasesResult("CA", "Canada"),
            BillingPurchasesResult("AU", "Australia"),
            BillingPurchasesResult("DE", "Germany"),
            BillingPurchasesResult("FR", "France"),
            BillingPurchasesResult("IT", "Italy"),
            BillingPurchasesResult("ES", "Spain"),
            BillingPurchasesResult("NL", "Netherlands"),
            BillingPurchasesResult("SE", "Sweden"),
            BillingPurchasesResult("NO", "Norway"),
            BillingPurchasesResult("DK", "Denmark"),
            BillingPurchasesResult("FI", "Finland"),
            BillingPurchasesResult("KR", "Korea, Republic of"),
            BillingPurchasesResult("CN", "China"),
            BillingPurchasesResult("TW", "Taiwan"),
            BillingPurchasesResult("HK", "Hong Kong"),
            BillingPurchasesResult("SG", "Singapore"),
            BillingPurchasesResult("IN", "India"),
            BillingPurchasesResult("BR", "Brazil"),
            BillingPurchasesResult("MX", "Mexico"),
            BillingPurchasesResult("AR", "Argentina"),
            BillingPurchasesResult("CL", "Chile"),
            BillingPurchasesResult("ZA", "South Africa")
        )

    /**
     * Each language is listed under its own name, so "ja" shows "日本語" rather than "Japanese".
     */
    private val LANGUAGES =
        listOf(
            BillingPurchasesResult("en", "English"),
            BillingPurchasesResult("ja", "日本語"),
            BillingPurchasesResult("zh", "中文"),
            BillingPurchasesResult("ko", "한국어"),
            BillingPurchasesResult("es", "Español"),
            BillingPurchasesResult("fr", "Français"),
            BillingPurchasesResult("de", "Deutsch"),
            BillingPurchasesResult("it", "Italiano"),
            BillingPurchasesResult("pt", "Português"),
            BillingPurchasesResult("nl", "Nederlands"),
            BillingPurchasesResult("sv", "Svenska"),
            BillingPurchasesResult("no", "Norsk"),
            BillingPurchasesResult("da", "Dansk"),
            BillingPurchasesResult("fi", "Suomi"),
            BillingPurchasesResult("ru", "Русский"),
            BillingPurchasesResult("ar", "العربية"),
            BillingPurchasesResult("hi", "हिन्दी"),
            BillingPurchasesResult("th", "ไทย"),
            BillingPurchasesResult("vi", "Tiếng Việt"),
            BillingPurchasesResult("id", "Bahasa Indonesia")
        )

    /**
     * IANA zone identifiers plus plain UTC, each accepted by java.util.TimeZone and
     * java.time.ZoneId.
     */
    val TIME_ZONES =
        listOf(
            "Pacific/Honolulu",
            "America/Anchorage",
            "America/Los_Angeles",
            "America/Denver",
            "America/Chicago",
            "America/New_York",
            "America/Sao_Paulo",
            "Europe/London",
            "Europe/Paris",
            "Europe/Berlin",
            "Europe/Helsinki",
            "Africa/Cairo",
            "Asia/Dubai",
            "Asia/Kolkata",
            "Asia/Bangkok",
            "Asia/Shanghai",
            "Asia/Tokyo",
            "Asia/Seoul",
            "Australia/Sydney",
            "Pacific/Auckland",
            "UTC",
        )

    /**
     * Null or empty input gives null. A listed code gives its name with case ignored, so "jp"
     * gives "Japan". An unlisted non-empty code is returned upper-cased, so "xx" gives "XX", and
     * the result is then never null.
     */
    fun countryNameOf(countryCode: String?): String? {
        val code = countryCode?.takeIf { it.isNotEmpty() } ?: return null
        return COUNTRIES.firstOrNull { it.code.equals(code, ignoreCase = true) }?.name
            ?: code.uppercase()
    }
}
