/*
 * Provides the general WorkManager-prefixed log tag for constraint tracking code.
 */
package app.constraints

import androidx.work.Logger

object ConstraintTag {
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
}
