/*
 * Provides a WorkManager log tag built with Logger's prefix helper.
 */
package app.work

import androidx.work.Logger

object WorkTags {
    @JvmField
    val tag: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
