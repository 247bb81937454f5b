/*
 * Holds fixed lookup lists of country codes with English names, language codes with native names,
 * and tz database zone IDs. It also turns a country code into a display name. The lists are plain
 * read-only values built when the object is first used, and only countryNameOf reads one of them.
 */
package locale.data

/**
 * Static country, language and time zone data.
 */
object LocaleData {

    /**
     * Pairs of two-letter country code and English display name, searched in list order by
     * countryNameOf.
     */
    val COUNTRIES =
        listOf(
            Pair("JP", "Japan"),
            Pair("US", "United States"),
            Pair("GB", "United Kingdom"),
            Pair("CA", "Canada"),
            Pair("AU", "Australia"),
            Pair("DE", "Germany"),
            Pair("FR", "France"),
            Pair("IT", "Italy"),
            Pair("ES", "Spain"),
            Pair("NL", "Netherlands"),
            Pair("SE", "Sweden"),
            Pair("NO", "Norway"),
            Pair("DK", "Denmark"),
            Pair("FI", "Finland"),
            Pair("KR", "Korea, Republic of"),
            Pair("CN", "China"),
            Pair("TW", "Taiwan"),
            Pair("HK", "Hong Kong"),
            Pair("SG", "Singapore"),
            Pair("IN", "India"),
            Pair("BR", "Brazil"),
            Pair("MX", "Mexico"),
            Pair("AR", "Argentina"),
            Pair("CL", "Chile"),
            Pair("ZA", "South Africa")
        )

    /**
     * Pairs of language code and that language's name written in the language itself.
     */
    private val LANGUAGES =
        listOf(
            Pair("en", "English"),
            Pair("ja", "日本語"),
            Pair("zh", "中文"),
            Pair("ko", "한국어"),
            Pair("es", "Español"),
            Pair("fr", "Français"),
            Pair("de", "Deutsch"),
            Pair("it", "Italiano"),
            Pair("pt", "Português"),
            Pair("nl", "Nederlands"),
            Pair("sv", "Svenska"),
            Pair("no", "Norsk"),
            Pair("da", "Dansk"),
            Pair("fi", "Suomi"),
            Pair("ru", "Русский"),
            Pair("ar", "العربية"),
            Pair("hi", "हिन्दी"),
            Pair("th", "ไทย"),
            Pair("vi", "Tiếng Việt"),
            Pair("id", "Bahasa Indonesia")
        )

    /**
     * Zone IDs ordered by their standard UTC offset from Honolulu to Auckland, with UTC last.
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
     * Null or empty input returns null, and an unknown code falls back to itself in upper case;
     * for example "jp" gives "Japan" and "xx" gives "XX".
     */
    fun countryNameOf(countryCode: String?): String? {
        val code = countryCode?.takeIf { it.isNotEmpty() } ?: return null
        // The match ignores case, so "gb" and "GB" both find the United Kingdom entry.
        return COUNTRIES.firstOrNull { it.first.equals(code, ignoreCase = true) }?.second
            ?: code.uppercase()
    }
}
