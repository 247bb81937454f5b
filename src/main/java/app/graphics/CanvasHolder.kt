package app.graphics

import androidx.compose.ui.graphics.nativeCanvas
import android.graphics.Canvas

object CanvasHolder {
    /**
     * One shared Canvas without a bitmap, used only as the initial value.
     */
    val placeholderCanvas = Canvas()

    /**
     * Throws ClassCastException when the Canvas is not an AndroidCanvas.
     */
    fun asAndroidCanvas(canvas: androidx.compose.ui.graphics.Canvas): Canvas = canvas.nativeCanvas
}
