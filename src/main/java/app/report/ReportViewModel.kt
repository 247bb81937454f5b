package app.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.practice.TelemetryRecorder
import app.practice2.StreakUi
import app.remote.ListRepository2
import app.remote.ProfileSyncer
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * zoneId is collected eagerly, so it tracks profile changes even with no subscribers.
 */
class ReportViewModel(
    private val repository: ListRepository2,
    private val telemetry: TelemetryRecorder,
    userStore: ProfileSyncer,
) : ViewModel() {

    /**
     * Starts with no data and both flags false; init raises isLoading.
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
    /**
     * Callers only observe; all writes go through mutableState.
     */
    val uiState: StateFlow<ReportUiState> = mutableState.asStateFlow()

    // Follows the profile's time zone, starting from the current profile.
    val zoneId: StateFlow<ZoneId> =
        userStore.profileFlow
            .map { profile -> StreakUi.parseZoneId(profile?.timezone) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                StreakUi.parseZoneId(userStore.profileFlow.value?.timezone),
            )

    init {
        // Set before launching so loading shows before any fetch begins; refreshLoading clears it.
        mutableState.update { it.copy(isLoading = true) }
        viewModelScope.launch { refreshLoading() }
    }
}
