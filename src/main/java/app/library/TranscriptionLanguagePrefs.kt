package app.library

import android.content.Context
import app.remote.TranscriptionLanguageRepository
import java.util.Locale

// The saved transcription-language choice lives in the app's preferences.
private fun Context.transcriptionPrefs() = getSharedPreferences("transcription", Context.MODE_PRIVATE)

/** The offered language codes (dialects where a language has them), or null when loading failed. */
suspend fun TranscriptionLanguageRepository.fetchTranscriptionLanguages(context: Context): List<String>? =
    runCatching { loadLanguages().flatMap { it.dialects?.takeIf { d -> d.isNotEmpty() } ?: listOf(it.code) } }.getOrNull()

fun TranscriptionLanguageRepository.getTranscriptionLanguage(context: Context): String =
    context.transcriptionPrefs().getString("transcription.language", null) ?: ""

fun TranscriptionLanguageRepository.saveTranscriptionLanguage(context: Context, code: String) {
    context.transcriptionPrefs().edit().putString("transcription.language", code).apply()
}

val TranscriptionLanguageRepository.deviceLangCode: String
    get() = Locale.getDefault().language
