/*
 * Renders one of several composable fragments picked by caseIndex, all reading and writing one
 * shared MutableState<Any?>. What that state holds depends on the case: a FeedbackCategory for the
 * chips, a BillingPeriod for the tabs, a String for price labels, a Boolean flag for voice upload,
 * or a ReportUiState for the report sections. Callers must pair each caseIndex with a state of the
 * matching type, since the cases cast it without checking. The scope argument is never read.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.BillingPeriod
import paywall.priceLabel
import app.report.AchievementsSection
import app.report.Overview
import app.report.RecentSessionsSection
import app.report.ReportUiState
import app.report.StatsOverview
import app.report.WeeklyProgressSection
import app.ui.compose.MineUploadSection
import app.tabs.SegmentedTabs
import app.ui.theme.Palette

internal class AuthFeedbackContent(
    private val caseIndex: Int,
    private val state: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (caseIndex) {
            0 -> {
                // Chip order comes from feedbackCategories; a click writes the chip's category
                // into the shared state, and the recomposition that follows moves the highlight.
                for (category in feedbackCategories) {
                    // Equality with the state value decides the highlight, so a state holding no
                    // listed category highlights no chip.
                    val selected = category == state.value
                    // A selected chip gets the accent fill and a transparent border; an unselected
                    // one gets 70% white with the chipBorder outline.
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .clip(CircleShape)
                            .background(if (selected) Palette.accent else Color.White.copy(alpha = 0.7f))
                            .border(1.dp, if (selected) Color.Transparent else Palette.chipBorder, CircleShape)
                            .clickable { state.value = category }
                            .padding(horizontal = 12.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = category.label,
                            color = if (selected) Color.White else Palette.chipText,
                            fontSize = 11.5.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            1 -> {
                val options = listOf("Monthly", "Annual")
                // Only MONTHLY maps to tab 0; ANNUAL, null or any other value shows tab 1. Tapping
                // index 0 writes MONTHLY and any other index writes ANNUAL.
                SegmentedTabs(
                    labels = options,
                    selected = if (state.value == BillingPeriod.MONTHLY) 0 else 1,
                    onSelect = { index ->
                        state.value = if (index == 0) BillingPeriod.MONTHLY else BillingPeriod.ANNUAL
                    },
                )
            }
            2 -> {
                // A null state fails at the !! and a non-String value fails the cast; cases 2 to 4
                // differ only in their colour pair.
                priceLabel((state.value as String?)!!, Palette.paywallSurfaceTint, Palette.paywallOutlineTint)
            }
            3 -> {
                priceLabel((state.value as String?)!!, Palette.paywallAccentPrimary, Palette.paywallAccentSecondary)
            }
            4 -> {
                priceLabel((state.value as String?)!!, Palette.paywallBadgePrimary, Palette.paywallBadgeSecondary)
            }
            5 -> {
                // The upload callback only sets the flag to true; nothing here resets it.
                MineUploadSection(
                    onUploadVoice = { state.value = true },
                )
            }
            6 -> {
                val reportState = state.value as ReportUiState
                val streak = reportState.streak
                // Average score weighted by the number of sessions of each day
                var weightedScore = 0.0
                // Counts only sessions from days that have a score, so it can be smaller than
                // totalSessions.
                var scoredSessions = 0
                // Segments are summed over every day, scored or not.
                var totalSegments = 0
                for (day in reportState.weeklyDays) {
                    totalSegments += day.segmentsAttempted
                    val avgScore = day.avgScore
                    // Days with no average or zero sessions are left out of the average. Example:
                    // 80 over 2 sessions and 50 over 1 gives (160 + 50) / 3 = 70.
                    if (avgScore != null && day.sessions > 0) {
                        weightedScore += avgScore * day.sessions
                        scoredSessions += day.sessions
                    }
                }
                // With no scored sessions the average is null instead of dividing by zero, and a
                // missing streak shows 0 current and 0 longest days.
                StatsOverview(
                    overview = Overview(
                        totalSessions = reportState.totalSessions,
                        totalSegments = totalSegments,
                        avgScore = if (scoredSessions > 0) weightedScore / scoredSessions else null,
                        currentStreakDays = streak?.currentLengthDays ?: 0,
                        longestStreakDays = streak?.longestLengthDays ?: 0,
                    ),
                )
            }
            7 -> {
                WeeklyProgressSection(days = (state.value as ReportUiState).weeklyDays)
            }
            8 -> {
                RecentSessionsSection(sessions = (state.value as ReportUiState).sessions)
            }
            else -> {
                // Any caseIndex outside 0 to 8, negative ones included, lands here; unlockedCount
                // counts achievements whose unlocked flag is true.
                AchievementsSection(
                    achievements = (state.value as ReportUiState).achievements,
                    unlockedCount = (state.value as ReportUiState).achievements.count { it.unlocked },
                )
            }
        }
    }
}
