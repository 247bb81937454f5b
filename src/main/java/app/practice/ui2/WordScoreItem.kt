/*
 * Wraps a WordScore as the Real variant of WordScoreItem.
 */
package app.practice.ui2

import com.dalvario.syrovio.data.model.WordScore

data class Real(val word: WordScore) : WordScoreItem
