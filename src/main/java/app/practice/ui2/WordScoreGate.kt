package app.practice.ui2

import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.Score
import com.dalvario.syrovio.data.model.WordScore
import java.time.LocalDate

/** A scored word as the result sheet lists it: [Real] (phoneme detail shown) or [Locked]. */
sealed interface WordScoreItem

sealed interface Lockable : WordScoreItem

/** Why a word's phoneme detail is locked. */
enum class DownloadState { PLAN, ALLOWANCE_SPENT }

/**
 * The result sheet's entry for [wordScore] of [score] (DispatchLambda case 16): phoneme detail is
 * locked for the plan, or once the day's cloud-score allowance is spent.
 */
fun PracticeViewModel.wordScoreItem(score: Score, wordScore: WordScore): WordScoreItem {
    val viewModel = this
    // Without the permit, the word is shown unlocked and no allowance is spent.
    return if (!(viewModel.permit.value as Boolean)) {
        Real(wordScore)
    } else if (!score.hasPhonemeDetail) {
        Locked(wordScore, DownloadState.PLAN)
    } else {
        val summary = viewModel.userStore.billingFlow.value as BillingSummary?
        val cloudScoreCountPerDay = summary?.tierFeatures?.cloudScoreCountPerDay
        val allowance = viewModel.phonemeAllowance
        // Counts cloud scores per calendar day; re-scoring the last counted score is free.
        val allowed = synchronized(allowance) {
            // A null cap means unlimited. Showing the same Score again as the last counted
            // one costs nothing.
            if (cloudScoreCountPerDay == null || score == allowance.cachedScore) {
                true
            } else {
                // LocalDate.toString gives ISO yyyy-MM-dd text, so a plain string compare
                // detects a new day.
                val today = LocalDate.now().toString()
                var count = 0
                if (allowance.prefs.getString("day", null) == today) {
                    count = allowance.prefs.getInt("count", 0)
                }
                // With a cap of 3, stored counts 0, 1 and 2 are admitted, and the fourth
                // score of the day is locked.
                if (count < cloudScoreCountPerDay) {
                    // The read, compare and write all stay inside the lock, so concurrent
                    // callers on one allowance cannot both take the last slot.
                    allowance.prefs.edit().putString("day", today).putInt("count", count + 1).apply()
                    allowance.cachedScore = score
                    true
                } else {
                    false
                }
            }
        }
        if (allowed) {
            Real(wordScore)
        } else {
            Locked(wordScore, DownloadState.ALLOWANCE_SPENT)
        }
    }
}
