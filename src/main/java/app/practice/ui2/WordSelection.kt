/*
 * Records a chosen word by its index and segment id, together with its text and optional timing.
 */
package app.practice.ui2

import com.dalvario.syrovio.data.model.WordTiming

data class WordSelection(
    val index: Int,
    val segmentId: String,
    val word: String,
    val wordTiming: WordTiming?,
)
