package app.library

import androidx.core.os.ConfigurationCompat
import kotlinx.coroutines.flow.update
import java.util.Locale

/** Loads the platforms the user has uploaded cookies for. Failures leave the state untouched. */
internal suspend fun AddSourceViewModel.loadCookiePlatforms() {
    // Slugs are lowercased with Locale.ROOT so the membership test in isSubmittable does not
    // depend on device-locale casing rules.
    runCatching { mediaRepository.listCookies() }
        .onSuccess { cookies ->
            _uiState.update { state ->
                state.copy(cookiePlatforms = cookies.map { it.platform.lowercase(Locale.ROOT) }.toSet())
            }
        }
}

/** Loads the transcription languages for the device locale, falling back to English. */
internal suspend fun AddSourceViewModel.loadLanguages() {
    // The first configured locale is used; English applies when the locale list is empty.
    val locale = ConfigurationCompat.getLocales(app.resources.configuration)[0] ?: Locale.ENGLISH
    runCatching { languageRepository.getLanguages(locale) }
        .onSuccess { list ->
            _uiState.update { it.copy(languages = list, languagesLoading = false) }
        }
        .onFailure {
            // Any previous list is kept, and languagesFailed separates this case from a successful
            // empty list.
            _uiState.update { it.copy(languagesLoading = false, languagesFailed = true) }
        }
}

/** Loads the cloud-storage quota. Failures leave the state untouched. */
internal suspend fun AddSourceViewModel.loadStorageUsage() {
    runCatching { mediaRepository.getAccountUsage() }
        .onSuccess { snapshot ->
            val totalBytes = snapshot.uploads?.totalBytes
            // A missing uploads or totalBytes resets all three quota fields to null, even after an
            // earlier successful load.
            _uiState.update {
                it.copy(
                    storageUsed = totalBytes?.used,
                    storageCap = totalBytes?.cap,
                    storageRemaining = totalBytes?.remaining,
                )
            }
        }
}
