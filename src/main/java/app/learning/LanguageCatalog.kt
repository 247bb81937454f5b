/*
 * Holds the fixed option lists for onboarding and language choice, plus the lookups over them.
 * Display names come from java.util.Locale, shown in the interface locale or in the language's own
 * locale and then title-cased. The scoring checks read SCORING_CONFIGS by language code.
 */
package app.learning

import java.util.Locale

object LanguageCatalog {
    /**
     * These are interface-language tags with their own names. Chinese uses script tags here,
     * unlike the plain "zh" in LANGUAGES.
     */
    val UI_LANGUAGES =
        listOf(
            "en" to "English",
            "ja" to "日本語",
            "zh-Hans" to "简体中文",
            "zh-Hant" to "繁體中文",
            "ko" to "한국어",
            "es" to "Español",
            "fr" to "Français",
            "de" to "Deutsch",
            "pt" to "Português",
            "ru" to "Русский",
            "vi" to "Tiếng Việt",
        )

    /**
     * These are the target languages offered locally; isLanguageSupported and toTargetLanguage
     * search this list by code.
     */
    val LANGUAGES =
        listOf(
            TargetLanguage("en", "English", "English", "🇺🇸"),
            TargetLanguage("ja", "Japanese", "日本語", "🇯🇵"),
            TargetLanguage("zh", "Chinese", "中文", "🇨🇳"),
            TargetLanguage("ko", "Korean", "한국어", "🇰🇷"),
            TargetLanguage("es", "Spanish", "Español", "🇪🇸"),
            TargetLanguage("fr", "French", "Français", "🇫🇷"),
            TargetLanguage("de", "German", "Deutsch", "🇩🇪"),
            TargetLanguage("it", "Italian", "Italiano", "🇮🇹"),
            TargetLanguage("pt", "Portuguese", "Português", "🇵🇹"),
        )

    /**
     * Names the language of code in uiLocale and title-cases it; when Locale gives an empty name,
     * the raw code is returned.
     */
    fun getLanguageDisplayName(code: String, uiLocale: Locale): String {
        val locale = Locale.forLanguageTag(code)
        return locale.getDisplayLanguage(uiLocale).capitalizeDisplay(uiLocale).ifEmpty { code }
    }

    /**
     * Joins the uiLocale name with the language's own name: "ja" under an English locale gives
     * "Japanese · 日本語", while "en" gives just "English" because both names match ignoring case.
     */
    fun getLanguageLabel(code: String, uiLocale: Locale): String {
        // Despite its name, this holds the name in uiLocale, so it is English only under an
        // English locale.
        val englishName = getLanguageDisplayName(code, uiLocale)
        val nativeLocale = Locale.forLanguageTag(code)
        val native = nativeLocale.getDisplayLanguage(nativeLocale).capitalizeDisplay(nativeLocale).ifEmpty { code }
        return if (englishName.equals(native, ignoreCase = true)) englishName else "$englishName · $native"
    }

    /**
     * Matches against LANGUAGES only, ignoring case, so "ZH" is supported but "it-IT" and "ru" are
     * not.
     */
    fun isLanguageSupported(code: String): Boolean =
        LANGUAGES.any { it.code.equals(code, ignoreCase = true) }

    val TRANSLATABLE_CODES =
        listOf("ar", "bn", "cs", "de", "el", "en", "es", "fa", "fil", "fr", "hi", "id", "it", "ja", "ko", "ms", "nl", "pl", "pt", "ro", "ru", "sv", "ta", "te", "th", "tr", "uk", "ur", "vi", "zh")

    val DURATION_MINUTES = listOf(5, 15, 30, 60)

    val TOPICS =
        listOf(
            TopicChoice("general", "✨"),
            TopicChoice("news", "📰"),
            TopicChoice("language_learning", "🗣️"),
            TopicChoice("tedtalks", "🎤"),
            TopicChoice("podcasts", "🎙️"),
            TopicChoice("lectures", "🎓"),
            TopicChoice("lifestyle", "☕"),
            TopicChoice("tech", "💻"),
            TopicChoice("stories", "📚"),
            TopicChoice("movies", "🎬"),
            TopicChoice("interviews", "🎧"),
            TopicChoice("education", "📖"),
            TopicChoice("nature", "🌿"),
            TopicChoice("food", "🍜"),
            TopicChoice("sport", "⚽"),
            TopicChoice("fashion", "👗"),
            TopicChoice("business", "💼"),
        )

    val SOURCES =
        listOf(
            SourceChoice("ai_recommend", "🤖"),
            SourceChoice("youtube_organic", "▶️"),
            SourceChoice("reddit_r_languagelearning", "👽"),
            SourceChoice("twitter_x", "🐦"),
            SourceChoice("product_hunt", "🦄"),
            SourceChoice("discord_refold", "💬"),
            SourceChoice("appstore_search", "🛍️"),
            SourceChoice("podcast_ad", "🎙️"),
            SourceChoice("newsletter", "📧"),
            SourceChoice("linkedin_organic", "💼"),
            SourceChoice("shadowing_studio_cta", "🖥️"),
            SourceChoice("referral", "🤝"),
            SourceChoice("direct", "🌐"),
            SourceChoice("other", "✍️"),
        )

    /**
     * Scoring setup keyed by language code; a language without an entry has no dialects, no
     * canonical dialect and no supported L1s.
     */
    val SCORING_CONFIGS =
        mapOf(
            "en" to ScoringLangConfig("en-US", listOf("en-US", "en-GB"), listOf("ja", "ko", "zh", "es", "pt")),
            "es" to ScoringLangConfig("es-ES", listOf("es-ES", "es-419"), emptyList()),
        )

    /**
     * True when lang has configured dialects or l1 is listed for it; ("fr", "ja") is false because
     * "fr" has no entry, and a null lang is false.
     */
    fun isSupported(lang: String?, l1: String?): Boolean {
        val dialects = lang?.let { SCORING_CONFIGS[it]?.dialects } ?: emptyList()
        return dialects.isNotEmpty() || isL1Supported(lang, l1)
    }

    /**
     * For example, "es" gives "es-ES", while null or unlisted codes give null.
     */
    fun canonicalDialect(lang: String?): String? = lang?.let { SCORING_CONFIGS[it]?.canonicalDialect }

    /**
     * Checks l1 against the l1s of lang's config: ("en", "ja") is true, ("es", "ja") is false
     * since the Spanish list is empty, and a null l1 or lang is false.
     */
    fun isL1Supported(
        lang: String?,
        l1: String?,
    ): Boolean {
        l1 ?: return false
        val l1s = lang?.let { SCORING_CONFIGS[it]?.l1s } ?: emptyList()
        return l1 in l1s
    }

    /**
     * Returns an empty string for any minute count outside DURATION_MINUTES.
     */
    fun durationDescription(minutes: Int): String =
        when (minutes) {
            5 -> "Build a streak with tiny daily reps."
            15 -> "Steady progress without burning out."
            30 -> "Serious learner — visible weekly gains."
            60 -> "Intensive — for deadlines and tests."
            else -> ""
        }

    /**
     * Covers every TOPICS id; an unknown id is returned unchanged as its own label.
     */
    fun getTopicLabel(topic: String): String =
        when (topic) {
            "general" -> "General"
            "news" -> "News"
            "language_learning" -> "Language Learning"
            "tedtalks" -> "TED Talks"
            "podcasts" -> "Podcasts"
            "lectures" -> "Lectures"
            "lifestyle" -> "Lifestyle"
            "tech" -> "Technology"
            "stories" -> "Stories"
            "movies" -> "Movies & shows"
            "interviews" -> "Interviews"
            "education" -> "Education"
            "nature" -> "Nature"
            "food" -> "Food"
            "sport" -> "Sport"
            "fashion" -> "Fashion"
            "business" -> "Business"
            else -> topic
        }

    /**
     * Title-cases only the first character by the given locale. As a member extension it can be
     * used only within this object's scope.
     */
    fun String.capitalizeDisplay(locale: Locale): String = replaceFirstChar { it.titlecase(locale) }
}
