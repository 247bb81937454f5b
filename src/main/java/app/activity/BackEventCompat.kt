package app.activity

/**
 * Each field's value is read once at construction.
 */
class BackEventCompat(navigationEvent: i7.b_2) {
    val touchX: Float = navigationEvent.c
    val touchY: Float = navigationEvent.d
    val progress: Float = navigationEvent.b
    val swipeEdge: Int = navigationEvent.a
    val frameTimeMillis: Long = navigationEvent.e

    override fun toString(): String =
        "BackEventCompat(touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge, frameTimeMillis=$frameTimeMillis)"
}
