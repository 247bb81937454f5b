package app.practice.ui2

import com.dalvario.syrovio.android.R

/** How a sentence is practised; [key] is the value kept in the practice preferences. */
enum class PracticeMode(val key: String, val label: Int) {
    SHADOW("shadow", R.string.practice_mode_shadow),
    BLIND("blind", R.string.practice_mode_blind),
    ORIGINAL("original", R.string.practice_mode_original),
}
