/*
 * Holds the WorkManager logger tag for "InputMerger", built with the library's prefix.
 */
package app.ui3

import androidx.work.Logger

object InputMergerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("InputMerger")
}
