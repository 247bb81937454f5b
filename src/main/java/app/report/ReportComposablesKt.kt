/*
 * Draws the monthly report card. ReportSummary shows the current and best streak and the count of
 * practised days up to today. Below that it lays out a wrapping grid of DayCells and the legend
 * from MonthLegendContent. Each cell is coloured by segmentsAttempted, and future days get only an
 * outline. A star Badge marks practised days whose average score is above 90. Dates are compared
 * as ISO text against today's date in the zone passed in.
 */
@file:JvmName("ReportComposablesKt")

package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.ui.theme.Typography
import app.ui.theme.seCard
import app.ui.theme.seText
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.WeeklyReportDay
import java.time.LocalDate
import java.time.ZoneId

/**
 * Shared by each cell's size and by the grid's row and column gaps, so cells line up in even
 * columns.
 */
val DayCellSize = 25.dp
val DayCellSpacing = 6.dp

@Composable
fun DayCell(day: WeeklyReportDay, isHighlighted: Boolean) {
    val shape = RoundedCornerShape(8.dp)
    val outline = Palette.textPrimary.copy(alpha = 0.3f)
    // The highlighted case is checked first, so a future day that somehow has attempts still gets
    // the dimmed label.
    val labelColor = when {
        isHighlighted -> Palette.textPrimary.copy(alpha = 0.35f)
        day.segmentsAttempted > 0 -> Palette.dayActiveText
        else -> Palette.textPrimary.copy(alpha = 0.65f)
    }
    // The outer box has the cell's size so the badge can be aligned to its top-right corner and
    // offset partly outside it.
    Box(Modifier.size(DayCellSize)) {
        Box(
            modifier = Modifier.size(DayCellSize).then(
                if (isHighlighted) {
                    // The outline is drawn behind the content with a 1dp stroke, so the cell has
                    // no background fill.
                    Modifier.drawBehind {
                        drawRoundRect(
                            color = outline,
                            cornerRadius = CornerRadius(8.dp.toPx()),
                            style = Stroke(width = 1.dp.toPx()),
                        )
                    }
                } else {
                    Modifier.clip(shape).background(
                        when {
                            // For example, 30 segments gives accent, 12 gives accentSoft and 0
                            // gives emptyCell.
                            day.segmentsAttempted >= 30 -> Palette.accent
                            day.segmentsAttempted > 0 -> Palette.accentSoft
                            else -> Palette.emptyCell
                        }
                    )
                }
            ),
            contentAlignment = Alignment.Center,
        ) {
            // Day of month taken from the last two characters of the ISO date
            val dateText = (day.date.takeLast(2).toIntOrNull() ?: 0).toString()
            // dateText drops any leading zero, so a date ending in 07 shows as 7; a non-numeric
            // ending shows 0.
            Text(
                text = dateText,
                color = labelColor,
                fontSize = 10.5.sp,
                fontWeight = FontWeight.Medium,
                style = Typography.defaultStyle,
            )
        }
        // The star needs at least one attempt and an average strictly above 90, so 90.0 exactly
        // gets no star. A null avgScore counts as 0. The offset moves the star 3dp right and 3dp
        // up.
        if (day.segmentsAttempted > 0) {
            if ((day.avgScore ?: 0.0) > 90.0) {
                Badge(11.dp, Modifier.align(Alignment.TopEnd).offset(x = 3.dp, y = (-3).dp))
            }
        }
    }
}

/**
 * Lays out the swatch first, then the label on a single line.
 */
@Composable
fun CaptionRow(label: String, swatch: @Composable () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        swatch()
        Text(
            text = label,
            color = Palette.textPrimary.copy(alpha = 0.55f),
            fontSize = 10.5.sp,
            maxLines = 1,
            style = Typography.defaultStyle,
        )
    }
}

/**
 * A null streak shows 0 for both the current and the best length, and the legend is always drawn.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReportSummary(
    streak: StreakSummary?,
    days: List<WeeklyReportDay>,
    zone: ZoneId,
) {
    // LocalDate.toString gives the yyyy-MM-dd form, so plain string comparison with day.date
    // follows date order when day.date uses the same form.
    val today = LocalDate.now(zone).toString()
    // Only days up to and including today count. For example, with today at the 10th, a day on the
    // 12th with 5 attempts is not counted.
    val daysPractised = days.count { it.date <= today && it.segmentsAttempted > 0 }
    Column(Modifier.fillMaxWidth().seCard().padding(18.dp)) {
        Row(verticalAlignment = Alignment.Bottom) {
            Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
                Text(
                    text = "${streak?.currentLengthDays ?: 0}",
                    color = Palette.accent,
                    style = seText(52.sp, tracking = -0.04f),
                )
                Text(
                    text = stringResource(R.string.report_month_streak_best, streak?.longestLengthDays ?: 0),
                    color = Palette.textSecondary,
                    fontSize = 11.5.sp,
                    style = Typography.defaultStyle,
                )
            }
            // The weighted spacer takes up the free width, which pushes the practised-days column
            // to the right edge.
            Spacer(Modifier.weight(1f))
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = "${daysPractised}",
                    color = Palette.textPrimary,
                    style = seText(22.sp),
                )
                Text(
                    text = stringResource(R.string.report_month_days_practised),
                    color = Palette.textPrimary.copy(alpha = 0.55f),
                    fontSize = 11.sp,
                    textAlign = TextAlign.End,
                    lineHeight = 14.sp,
                )
            }
        }
        // With no days the grid is skipped, but the streak figures and the legend still show.
        if (days.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(top = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(DayCellSpacing),
                verticalArrangement = Arrangement.spacedBy(DayCellSpacing),
            ) {
                // Cells appear in list order; any date later than today is drawn as an outlined
                // cell.
                days.forEach { day -> DayCell(day, isHighlighted = day.date > today) }
            }
        }
        FlowRow(
            modifier = Modifier.padding(top = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // with brings MonthLegendContent's FlowRowScope extension invoke into reach, and
            // FlowRow's scope supplies the receiver.
            with(MonthLegendContent) { invoke() }
        }
    }
}

@Composable
@JvmName("Badge")
fun Badge(size: Dp, modifier: Modifier = Modifier) {
    // A decorative star with no content description, tinted with the palette's star colour.
    Icon(
        imageVector = Icons.Filled.Star,
        contentDescription = null,
        modifier = modifier.size(size),
        tint = Palette.star,
    )
}

@Composable
@JvmName("ColorDot")
fun ColorDot(color: Color) {
    // An 11dp rounded square, the same size as the legend's star badge.
    Box(
        modifier = Modifier.size(11.dp).clip(RoundedCornerShape(4.dp)).background(color),
    )
}
