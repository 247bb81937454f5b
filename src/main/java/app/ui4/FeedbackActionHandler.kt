/*
 * Routes a single-argument UI callback to one of several view models, chosen by caseId, and
 * returns Unit once the branch finishes. Each branch casts the bound receiver and the argument to
 * its own types. It then either calls a view-model method or replaces that view model's state flow
 * value with an edited copy. Some branches do more: the import URL branch decides whether a
 * preview may be fetched, and the onboarding branches toggle topics or reset dialect settings. The
 * local-scoring branches save a preference before updating its flow, and the fallback branch runs
 * a debounced search only when the query changed.
 */
package app.ui4

import androidx.lifecycle.viewModelScope

import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaStatus

import app.library.ImportViewModel
import app.library.LibraryViewModel
import app.library.LibraryTab
import app.library.StreamMode
import app.library.TranscribeViewModel
import app.library.detectPlatform
import app.library.SUPPORTED_COOKIE_PLATFORMS

import app.learning.LanguageCatalog
import app.learning.OnboardingViewModel

import app.ui5.LocalScoringViewModel
import app.ui5.PronunciationRetryJob

import app.discover.search.SearchViewModel

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dispatches one call by caseId; each case casts receiver and p0 to its own types, so a mismatched
 * pairing throws ClassCastException. Case 22 is in FeedbackActionHandlerCopies.kt.
 */
internal class FeedbackActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * The expected type of p0 depends on caseId. Any caseId not matched by 0 through 21 falls to
     * the search branch and must receive a String.
     */
    override fun invoke(p0: Any?): Any {
        when (caseId) {
            0 -> {
                val code = p0 as String
                (receiver as AuthViewModel2).setReferralCode(code)
            }
            1 -> {
                // The tab index arrives as a Number and is narrowed to Int. Only tab 1 also
                // triggers refresh after the state update.
                val tab = (p0 as Number).toInt()
                val vm = receiver as ImportViewModel
                vm.uiStateFlow.update { it.copy(tab = tab) }
                if (tab == 1) {
                    vm.refresh()
                }
            }
            2 -> {
                val loading = p0 as Boolean
                (receiver as ImportViewModel).setAutoTranscribe(loading)
            }
            3 -> {
                val title = p0 as String
                val vm = receiver as ImportViewModel
                vm.uiStateFlow.update { it.copy(title = title) }
            }
            4 -> {
                val tag = p0 as String
                (receiver as ImportViewModel).setLanguage(tag)
            }
            5 -> {
                val url = p0 as String
                val vm = receiver as ImportViewModel
                // Storing the new URL also resets the preset to audio-only and clears any earlier
                // URL error, before eligibility is checked.
                vm.uiStateFlow.update { it.copy(url = url, preset = StreamMode.AUDIO_ONLY, urlError = null) }
                // Any job still held from an earlier URL edit is cancelled before the new URL is
                // evaluated.
                vm.currentJob?.cancel(null)
                val trimmed = url.trim()
                // The state is read after the update above, so its tier and cookie platforms
                // belong to the same state that now holds the new URL.
                val state = vm.uiStateFlow.value
                val platform = detectPlatform(trimmed)
                val supported = if (platform != null && SUPPORTED_COOKIE_PLATFORMS.contains(platform)) true else false
                val hasCookie = if (platform != null) {
                    val cps = state.cookiePlatforms
                    cps != null && cps.contains(platform)
                } else {
                    false
                }
                // A URL is held back when its platform supports cookies but none is stored for it.
                // For example, a detected supported platform with cookiePlatforms null gives
                // hasCookie false, so siteQuirk is true.
                val siteQuirk = supported && !hasCookie
                val streamingEligible = (trimmed.startsWith("http://", false) || trimmed.startsWith("https://", false)) && state.tier.canVideo && !siteQuirk
                // An ineligible URL clears any shown preview. An eligible one goes to setUrl with
                // the untrimmed text.
                if (!streamingEligible) {
                    vm.uiStateFlow.update { it.copy(previewing = false, preview = null) }
                } else {
                    vm.setUrl(url)
                }
            }
            6 -> {
                val tag = p0 as String
                (receiver as ImportViewModel).setLanguage(tag)
            }
            7 -> {
                val loading = p0 as Boolean
                (receiver as ImportViewModel).setAutoTranscribe(loading)
            }
            8 -> {
                val item = p0 as MediaItem
                val vm = receiver as LibraryViewModel
                // Items marked as failed uploads are left alone; every other item goes to
                // retryItem.
                if (!item.isFailedUpload) {
                    val sessionExpired = item.pipeline?.failedStep == "transcribe"
                    val reset = if (sessionExpired) MediaStatus.TRANSCRIBING else MediaStatus.DOWNLOADING
                    vm.retryItem(item)
                }
            }
            9 -> {
                val t = p0 as LibraryTab
                (receiver as LibraryViewModel).selectTab(t)
            }
            10 -> {
                val item = p0 as MediaItem
                (receiver as LibraryViewModel).toggleLike(item)
            }
            11 -> {
                val item = p0 as MediaItem
                (receiver as LibraryViewModel).toggleLike(item)
            }
            12 -> {
                val code = p0 as String
                (receiver as TranscribeViewModel).uiState.update { it.copy(language = code) }
            }
            13 -> {
                val lang = p0 as String
                (receiver as OnboardingViewModel).uiState.update { it.copy(userL1 = lang) }
            }
            14 -> {
                val variant = p0 as String
                (receiver as OnboardingViewModel).uiState.update { it.copy(userDialect = variant) }
            }
            15 -> {
                val tolerant = p0 as Boolean
                (receiver as OnboardingViewModel).uiState.update { it.copy(l1Tolerance = tolerant) }
            }
            16 -> {
                // Free text is capped at 200 characters, so a 250-character entry keeps only its
                // first 200.
                val text = p0 as String
                (receiver as OnboardingViewModel).uiState.update { it.copy(sourceOther = text.take(200)) }
            }
            17 -> {
                val id = p0 as String
                (receiver as OnboardingViewModel).uiState.update { state ->
                    if (state.target == id) state else state.copy(target = id, userDialect = LanguageCatalog.canonicalDialect(id), l1Tolerance = false) } }
            18 -> {
                val id = p0 as String
                (receiver as OnboardingViewModel).uiState.update { state ->
                    val topics = state.topics
                    // The topic set is toggled: with topics {a, b}, id a gives {b}, and id c gives
                    // {a, b, c}.
                    state.copy(topics = if (id in topics) topics - id else topics + id)
                }
            }
            19 -> {
                val enabled = p0 as Boolean
                val settings = (receiver as LocalScoringViewModel).settings
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background. The flow is set afterwards for observers.
                settings.prefs.edit().putBoolean("localScoring.enabled", enabled).apply()
                settings.enabledFlow.value = enabled
            }
            20 -> {
                val allows = p0 as Boolean
                val vm = receiver as LocalScoringViewModel
                val settings = vm.settings
                settings.prefs.edit().putBoolean("localScoring.allowsCellular", allows).apply()
                settings.allowsCellularFlow.value = allows
                // The retry job is launched in viewModelScope, so it is cancelled when this view
                // model is cleared.
                vm.viewModelScope.launch(block = PronunciationRetryJob(vm, 0))
            }
            21 -> {
                val suggests = p0 as Boolean
                val settings = (receiver as LocalScoringViewModel).settings
                settings.prefs.edit().putBoolean("localScoring.suggestsInstall", suggests).apply()
                settings.suggestsInstallFlow.value = suggests
            }
            else -> {
                val query = p0 as String
                val vm = receiver as SearchViewModel
                val current = vm.uiState.value
                // An unchanged query skips both the state update and the search. A changed one
                // searches after a 300 ms debounce.
                if (current.request.query != query) {
                    vm.uiState.update { it.copy(request = it.request.copy(query = query)) }
                    vm.runSearch(debounceMillis = 300L)
                }
            }
        }
        return Unit
    }
}
