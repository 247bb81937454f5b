/*
 * Supplies four fixed composable slot bodies, chosen by kind through the shared instances. Kind 0
 * draws the history label and kind 1 the history icon, both in the primary accent; kind 2 draws
 * the practice report title and any other kind the flag icon, both in the report accent. Each body
 * takes the Composer and the changed bits as its two arguments and skips itself when the composer
 * allows. The history icon is built on the first kind 1 call that draws and is kept in the
 * file-level historyIcon for later calls.
 */
package app.mediadetail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import app.ui.theme.Palette
import app.util.compose

import com.dalvario.syrovio.android.R

import androidx.compose.ui.res.stringResource

/** The outlined history icon, built on first use. */
private var historyIcon: ImageVector? = null

class ScreenLambda(@JvmField val kind: Int) : Function2<Any?, Any?, Unit> {
  /**
   * One shared instance per kind, so callers can pass these instead of building new lambdas; the
   * numbers match the branches of invoke.
   */
  companion object {
    @JvmField val MEDIA_DETAIL = ScreenLambda(0)
    @JvmField val HISTORY_ICON = ScreenLambda(1)
    @JvmField val PRACTICE_REPORT = ScreenLambda(2)
    @JvmField val RECENT_REPORT = ScreenLambda(3)
  }

  /**
   * obj must be a Composer and obj2 a Number holding the changed bits; any other type throws
   * ClassCastException at the cast.
   */
  override fun invoke(obj: Any?, obj2: Any?) {
    when (this.kind) {
      0 -> {
        val composer = obj as Composer
        // Draws unless the low two bits of the second argument equal 2 and composer.skipping is
        // true; in that case skipToGroupEnd is called and nothing is drawn.
        if (((obj2 as Number).toInt() and 3) != 2 || !composer.skipping) {
          composer.compose { Text(stringResource(R.string.mediadetail_history), color = Palette.paletteAccentPrimary) }
          return
        }
        composer.skipToGroupEnd()
        return
      }

      1 -> {
        val composer = obj as Composer
        if (((obj2 as Number).toInt() and 3) != 2 || !composer.skipping) {
          // Builds the outlined history icon once and caches it.
          if (historyIcon == null) {
            // Only reached while historyIcon is null, so this path is built at most once.
            val builder = ImageVector.Builder("Outlined.History", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
            val fillType = DefaultFillType
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(13.0f, 3.0f)
            path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
            path.lineTo(1.0f, 12.0f)
            path.lineToRelative(3.89f, 3.89f)
            path.lineToRelative(0.07f, 0.14f)
            path.lineTo(9.0f, 12.0f)
            path.lineTo(6.0f, 12.0f)
            path.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
            path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
            path.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f)
            path.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
            path.lineToRelative(-1.42f, 1.42f)
            path.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
            path.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
            path.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f)
            path.close()
            path.moveTo(12.0f, 8.0f)
            path.verticalLineToRelative(5.0f)
            path.lineToRelative(4.25f, 2.52f)
            path.lineToRelative(0.77f, -1.28f)
            path.lineToRelative(-3.52f, -2.09f)
            path.lineTo(13.5f, 8.0f)
            path.close()
            // The black fill only gives the shape; Icon draws it in the tint passed below.
            builder.addPath(path.nodes, fillType, fill = fill)
            val icon = builder.build()
            // Stored before drawing, so every later kind 1 call takes the cached branch below.
            historyIcon = icon
            composer.compose { Icon(icon, null, tint = Palette.paletteAccentPrimary) }
            return
          }
          // Only reached after the check above found historyIcon set, and nothing in this branch
          // clears it.
          val cachedIcon = historyIcon!!
          composer.compose { Icon(cachedIcon, null, tint = Palette.paletteAccentPrimary) }
          return
        }
        composer.skipToGroupEnd()
        return
      }

      2 -> {
        val composer = obj as Composer
        if (((obj2 as Number).toInt() and 3) != 2 || !composer.skipping) {
          composer.compose { Text(stringResource(R.string.practice_report_title), color = Palette.paletteReportAccent) }
          return
        }
        composer.skipToGroupEnd()
        return
      }

      else -> {
        // Covers kind 3 and any other number, so an unknown kind draws the flag icon.
        val composer = obj as Composer
        if (((obj2 as Number).toInt() and 3) != 2 || !composer.skipping) {
          composer.compose { Icon(Icons.Outlined.Flag, null, tint = Palette.paletteReportAccent) }
          return
        }
        composer.skipToGroupEnd()
        return
      }
    }
  }
}
