package app.practice.ui2

import com.dalvario.syrovio.android.R

/** Step of a cloud score request, shown while the take is being scored. */
enum class ScoringStep(val labelRes: Int) {
    UPLOADING(R.string.practice_scoring_uploading),
    COMPLETING(R.string.practice_scoring_uploading),
    SCORING(R.string.practice_scoring_scoring),
    WAITING(R.string.practice_scoring_scoring),
    VENDOR_BUSY(R.string.practice_scoring_vendor_busy),
}
