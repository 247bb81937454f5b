/*
 * Keeps the report screen state in a MutableStateFlow and exposes it read-only. Construction sets
 * the loading flag and starts a load, and refresh does the same with the refreshing flag. Both run
 * refreshEngine inside coroutineScope, which waits for all five launched fetches, so a flag clears
 * only after every fetch has ended. Each fetch writes only its own fields through update, so
 * results arriving in any order are all kept.
 */
package app.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.practice.TelemetryRecorder
import app.practice2.zoneIdOf
import app.remote.ListRepository2
import app.remote.ProfileSyncer
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportViewModel internal constructor(
    private val repository: ListRepository2,
    val telemetry: TelemetryRecorder,
    userStore: ProfileSyncer,
) : ViewModel() {

    /**
     * This is internal so the refresh extension functions can clear the flags.
     */
    internal val mutableState = MutableStateFlow(
        ReportUiState(
            streak = null,
            weeklyDays = emptyList(),
            monthlyDays = emptyList(),
            sessions = emptyList(),
            totalSessions = null,
            achievements = emptyList(),
            isLoading = false,
            isRefreshing = false,
        )
    )
    val uiState: StateFlow<ReportUiState> = mutableState.asStateFlow()

    // Follows the profile's time zone, starting from the current profile.
    val zoneId: StateFlow<ZoneId> =
        userStore.profileFlow
            .map { profile -> zoneIdOf(profile?.timezone) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                zoneIdOf(userStore.profileFlow.value?.timezone),
            )

    init {
        // The flag is set before the coroutine starts, so the first state collectors see already
        // shows loading.
        mutableState.update { it.copy(isLoading = true) }
        viewModelScope.launch { refreshLoading() }
    }

    /** Pull-to-refresh: the indicator shows while the whole report reloads. */
    fun refresh() {
        mutableState.update { it.copy(isRefreshing = true) }
        // A second call while a load is running starts another full load, and whichever load
        // finishes first clears the flag.
        viewModelScope.launch { refreshRefreshing() }
    }

    /**
     * Starts every report fetch as a child of this scope. Each part of the state is filled in as its
     * answer arrives; a failed fetch leaves that part as it was.
     */
    internal fun CoroutineScope.refreshEngine() {
        launch { repository.fetchStreakOrNull()?.let { streak -> mutableState.update { it.copy(streak = streak) } } }
        launch { repository.fetchListAltOrNull()?.let { days -> mutableState.update { it.copy(weeklyDays = days) } } }
        launch { repository.fetchListPageOrNull()?.let { days -> mutableState.update { it.copy(monthlyDays = days) } } }
        launch {
            // Sessions and totalSessions come from the same page, so they change together in one
            // update.
            repository.fetchPageResponseOrNull()?.let { page ->
                mutableState.update { it.copy(sessions = page.content, totalSessions = page.totalElements) }
            }
        }
        launch { repository.fetchListOrNull()?.let { list -> mutableState.update { it.copy(achievements = list) } } }
    }
}
