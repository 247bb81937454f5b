package app.practice2

import app.learning.scoringErrorMessageRes

object PracticeUi {
    /** Message for a scoring error code (null for an error without one). */
    @JvmStatic
    fun scoringErrorResId(code: String?, notifyUpgradeOnPro: Boolean): Int = scoringErrorMessageRes(code)
}
