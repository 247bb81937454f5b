package app.account

import androidx.compose.ui.graphics.Color
import app.ui.theme.Palette

/** #AARRGGBB. */
object ShadowColors {
  /**
   * The literal values below are 32-bit ARGB values widened to long and passed through Color.
   */
  val colorPrimary: Color = Palette.paletteBrand
  val colorSecondary: Color = Palette.paletteTextSecondary
  val colorWarning: Color = Color(4285357252L)
  val colorInfo: Color = Color(4282090230L)
  val colorDanger: Color = Color(4279150057L)
  val colorHighlight: Color = Color(4294197086L)
  /**
   * This reads colorPrimary, so keep it declared below that field. Properties are initialised in
   * the order they appear.
   */
  val colorDefault: Color = ShadowColors.colorPrimary
  val colorMuted: Color = Color(4294688548L)
  val colorDivider: Color = Color(4281173593L)
  val colorOutline: Color = Color(4287323382L)
}
