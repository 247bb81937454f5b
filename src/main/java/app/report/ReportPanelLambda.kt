/*
 * Renders one of two report panels, chosen by caseIndex, and reads both states inside invoke so it
 * recomposes when either changes. Index 0 draws the month card from the monthly days and zone. Any
 * other index draws the full report screen: a centred spinner during a first load, otherwise a
 * padded LazyColumn. The list holds the AuthFeedbackContent items 6 and 7, then a nested index-0
 * panel for the month card, then items 8 and 9.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui4.AuthFeedbackContent
import java.time.ZoneId

class ReportPanelLambda(
    private val uiState: State<ReportUiState>,
    private val zoneIdState: State<ZoneId>,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val state = uiState
                ReportSummary(streak = state.value.streak, days = state.value.monthlyDays, zone = zoneIdState.value)
            }
            else -> {
                val r = uiState.value
                // The spinner shows only while loading with no streak and no weekly days yet. Once
                // either has data, a reload keeps the list on screen.
                if (r.isLoading && r.streak == null && r.weeklyDays.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Palette.progress)
                    }
                } else {
                    // The overview, weekly, sessions and achievements items (AuthFeedbackContent 6 to
                    // 9) read the report from a state of their own.
                    val reportState = remember(r) { mutableStateOf<Any?>(r) }
                    // reportState is remembered with r as its key, so a new report value gives the
                    // items a new state holder.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            start = Dimens.screenPadding,
                            top = Dimens.screenPadding,
                            end = Dimens.screenPadding,
                            bottom = 100.dp,
                        ),
                        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
                    ) {
                        item { AuthFeedbackContent(6, reportState)(this) }
                        item { AuthFeedbackContent(7, reportState)(this) }
                        // The month card reuses this class with index 0 and the same two states,
                        // so it reads the same report and zone as the rest of the list.
                        item { ReportPanelLambda(uiState, zoneIdState, 0)() }
                        item { AuthFeedbackContent(8, reportState)(this) }
                        item { AuthFeedbackContent(9, reportState)(this) }
                    }
                }
            }
        }
    }
}
