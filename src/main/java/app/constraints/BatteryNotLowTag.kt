/*
 * Supplies the prefixed WorkManager log tag for battery-not-low tracking.
 */
package app.constraints

import androidx.work.Logger

object BatteryNotLowTag {
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
