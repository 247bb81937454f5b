package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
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
                if (r.isLoading && r.streak == null && r.weeklyDays.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Palette.progress)
                    }
                } else {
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
                        item { ReportPanelLambda(uiState, zoneIdState, 0)() }
                    }
                }
            }
        }
    }
}
