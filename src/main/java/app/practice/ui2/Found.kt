/*
 * Wraps a found dictionary entry as one DictionaryUiState outcome.
 */
package app.practice.ui2

import com.dalvario.syrovio.data.model.DictionaryEntry

data class Found(val entry: DictionaryEntry) : DictionaryUiState
