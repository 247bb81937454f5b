package app.work

import app.ui3.InnerBlock

object WorkTags {
    /**
     * Computed once, when WorkTags is first accessed, then shared by all callers.
     */
    @JvmField
    val tag: String = InnerBlock.tagWithPrefix("WorkForegroundRunnable")
}
