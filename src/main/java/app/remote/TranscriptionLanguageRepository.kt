/*
 * Loads transcription languages from the API once and turns them into display options for a given
 * locale. getLanguageOptions calls loadLanguages, which returns the cached list when present. It
 * then builds labels with formatLanguageName. That function prefers locale-translated names and
 * falls back to server-supplied text when the locale lacks one.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall
import com.dalvario.syrovio.data.remote.dto.TranscriptionLanguage
import java.util.Locale

class TranscriptionLanguageRepository(
    val api: ApiService,
    val gson: Gson,
) {

    /**
     * Null until the first successful load; nothing here resets it, so later calls reuse that
     * first list for the life of the instance.
     */
    var cachedLanguages: List<TranscriptionLanguage>? = null

    suspend fun getLanguageOptions(locale: Locale): List<TranscriptionLanguageOption> {
        val languages = loadLanguages()
        val options = mutableListOf<TranscriptionLanguageOption>()
        for (entry in languages) {
            val dialects = entry.dialects ?: emptyList()
            // A null dialect list counts as empty and yields one option tagged with the base code;
            // otherwise each dialect becomes its own option and the base code gets none.
            if (dialects.isEmpty()) {
                val displayBase = formatLanguageName(entry.code, entry.name, locale)
                options.addAll(
                    listOf(
                        TranscriptionLanguageOption(
                            tag = entry.code,
                            label = displayBase,
                            lacksStudioGradeScoring = entry.lacksStudioGradeScoring,
                        )
                    )
                )
            } else {
                for (dialect in dialects) {
                    // The fallback pairs the server name with the raw dialect tag, so name
                    // "English" and dialect "en-GB" give "English (en-GB)".
                    val dialectBase = "${entry.name} ($dialect)"
                    val dialectLabel = formatLanguageName(dialect, dialectBase, locale)
                    options.add(
                        TranscriptionLanguageOption(
                            tag = dialect,
                            label = dialectLabel,
                            lacksStudioGradeScoring = entry.lacksStudioGradeScoring,
                        )
                    )
                }
            }
        }
        return options
    }

    suspend fun loadLanguages(): List<TranscriptionLanguage> {
        val cached = cachedLanguages
        if (cached != null) return cached
        val response = apiCall(gson) { api.getTranscriptionLanguages() }
        val languages = response.content
        cachedLanguages = languages
        return languages
    }

    companion object {
        fun formatLanguageName(
            code: String,
            fallback: String,
            locale: Locale,
        ): String {
            // An English locale with "pt-BR" gives "Portuguese (Brazil)", and with "fr" gives
            // "French". A code with no display language returns the fallback at once.
            val target = Locale.forLanguageTag(code)
            val displayLanguage = target.getDisplayLanguage(locale)
            val language = if (displayLanguage.isNotEmpty()) {
                displayLanguage.replaceFirstChar { it.titlecase(locale) }
            } else {
                return fallback
            }
            val displayCountry = target.getDisplayCountry(locale)
            // A display country equal to the raw country code is treated as untranslated.
            return if (displayCountry.isNotEmpty() && displayCountry != target.country) {
                "$language ($displayCountry)"
            } else {
                // When a country code exists but has no readable name, the fallback is used rather
                // than the bare language name.
                if (target.country.isEmpty()) language else fallback
            }
        }
    }
}
