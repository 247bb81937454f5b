/*
 * Holds a word chosen for practice. Only word and wordTiming have no defaults; the headword id,
 * IPA, phoneme list and dialect are optional and default to null.
 */
package app.practice.ui2

import com.dalvario.syrovio.data.model.WordTiming

data class PracticeTarget(
    val word: String,
    val wordTiming: WordTiming?,
    val headwordId: String? = null,
    val ipa: String? = null,
    val phonemeSequence: List<String>? = null,
    val phonemeDialect: String? = null,
)
