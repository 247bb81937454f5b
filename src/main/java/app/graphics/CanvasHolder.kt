package app.graphics

import app.graphics.v_2
import android.graphics.Canvas

object CanvasHolder {
    /**
     * One shared Canvas without a bitmap, used only as the initial value.
     */
    val placeholderCanvas = Canvas()

    /**
     * Throws ClassCastException when the v_2 is not an AndroidCanvas.
     */
    fun asAndroidCanvas(canvas: v_2): Canvas = (canvas as AndroidCanvas).canvas
}
