/*
 * Copies the five fields of a NavigationEvent into read-only properties when constructed, and
 * toString prints all of them.
 */
package app.activity

import androidx.navigationevent.NavigationEvent

class BackEventCompat(navigationEvent: NavigationEvent) {
    val touchX: Float = navigationEvent.touchX
    val touchY: Float = navigationEvent.touchY
    val progress: Float = navigationEvent.progress
    val swipeEdge: Int = navigationEvent.swipeEdge
    val frameTimeMillis: Long = navigationEvent.frameTimeMillis

    override fun toString(): String =
        "BackEventCompat(touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge, frameTimeMillis=$frameTimeMillis)"
}
