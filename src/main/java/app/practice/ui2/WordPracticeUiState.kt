/*
 * An immutable snapshot of the screen whose defaults describe an idle screen with no word, take,
 * result or messages.
 */
package app.practice.ui2

import com.dalvario.syrovio.data.model.WordScoreResult

data class WordPracticeUiState(
    val word: String = "",
    val ipa: String? = null,
    val savedToDeck: Boolean = false,
    val deckless: Boolean = false,
    val stage: PracticeStage = PracticeStage.IDLE,
    val hasTake: Boolean = false,
    val result: WordScoreResult? = null,
    val errorRes: Int? = null,
    val recordNoticeRes: Int? = null,
)
