package app.library

import androidx.core.os.ConfigurationCompat
import kotlinx.coroutines.flow.update
import java.util.Locale

/** Loads the platforms the user has uploaded cookies for. Failures leave the state untouched. */
internal suspend fun ImportViewModel.loadCookiePlatforms() {
    // Slugs are lowercased with Locale.ROOT so the membership test in isSubmittable does not
    // depend on device-locale casing rules.
    runCatching { mediaRepository.listCookies() }
        .onSuccess { cookies ->
            uiStateFlow.update { state ->
                state.copy(cookiePlatforms = cookies.map { it.platform.lowercase(Locale.ROOT) }.toSet())
            }
        }
}

/** Loads the transcription languages for the device locale, falling back to English. */
internal suspend fun ImportViewModel.loadLanguages() {
    // The first configured locale is used; English applies when the locale list is empty.
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.ENGLISH
    runCatching { languageRepository.getLanguageOptions(locale) }
        .onSuccess { list ->
            uiStateFlow.update { it.copy(languages = list, languagesLoading = false) }
        }
        .onFailure {
            // Any previous list is kept, and languagesFailed separates this case from a successful
            // empty list.
            uiStateFlow.update { it.copy(languagesLoading = false, languagesFailed = true) }
        }
}

/** Loads the cloud-storage quota. Failures leave the state untouched. */
internal suspend fun ImportViewModel.loadStorageUsage() {
    runCatching { mediaRepository.getAccountUsage() }
        .onSuccess { snapshot ->
            val totalBytes = snapshot.uploads?.totalBytes
            // A missing uploads or totalBytes resets all three quota fields to null, even after an
            // earlier successful load.
            uiStateFlow.update {
                it.copy(
                    storageUsed = totalBytes?.used,
                    storageCap = totalBytes?.cap,
                    storageRemaining = totalBytes?.remaining,
                )
            }
        }
}
