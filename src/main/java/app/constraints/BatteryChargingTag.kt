/*
 * Holds the WorkManager-prefixed log tag for battery-charging tracking messages.
 */
package app.constraints

import androidx.work.Logger

object BatteryChargingTag {
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
