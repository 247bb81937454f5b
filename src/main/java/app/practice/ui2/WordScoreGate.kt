package app.practice.ui2

/** A scored word as the result sheet lists it (DispatchLambda 16): [Real] (phoneme detail shown) or [Locked]. */
sealed interface WordScoreItem

sealed interface Lockable : WordScoreItem

/** Why a word's phoneme detail is locked. */
enum class DownloadState { PLAN, ALLOWANCE_SPENT }
