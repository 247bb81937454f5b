package app.constraints

import androidx.work.Logger

/**
 * Holds the WorkManager log tag for storage-not-low tracking messages.
 */
object StorageNotLowTag {
    public final val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
}
