/*
 * Supplies the four legend entries drawn under the month grid, each a caption beside a swatch that
 * matches a DayCell state: full, partial or no practice, and the star badge.
 */
package app.report

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R

object MonthLegendContent {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        // The numbers 30, 29 and 90 are format arguments that echo the thresholds DayCell uses: 30
        // or more segments, 1 to 29, and an average above 90.
        CaptionRow(stringResource(R.string.report_month_legend_full, 30)) { ColorDot(Palette.accent) }
        CaptionRow(stringResource(R.string.report_month_legend_partial, 29)) { ColorDot(Palette.accentSoft) }
        CaptionRow(stringResource(R.string.report_month_legend_none)) { ColorDot(Palette.emptyCell) }
        CaptionRow(stringResource(R.string.report_month_legend_star, 90)) { Badge(11.dp) }
    }
}
