package app.ui.theme

import androidx.compose.ui.unit.sp

object TextSizes {
    val headline = 20.sp
    val title = 15.sp
    val subtitle = 14.sp
    /**
     * Fractional sizes go through a Double, whole ones through an Int. caption and badge share
     * 10.5.
     */
    val body = 13.5.sp
    val label = 11.sp
    val caption = 10.5.sp
    val badge = 10.5.sp
    val tiny = 10.sp
    val titleSmall = 14.sp
    val bodyMedium = 13.5.sp
    val bodySmall = 12.sp
}
