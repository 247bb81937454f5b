/*
 * Acts as the callback for a dictionary lookup result. It clears the pending marker, then
 * publishes a PracticeTarget built from the term, the term's word timing taken from the view
 * model, and the pronunciation's optional IPA, phoneme and dialect fields.
 */
package app.practice.ui2

import androidx.compose.runtime.MutableState
import com.dalvario.syrovio.data.model.DictionaryPronunciation

class LookupResultHandler(
    private val viewModel: PracticeViewModel,
    private val pendingState: MutableState<String?>,
    private val resultState: MutableState<PracticeTarget?>
) : (String?, String, DictionaryPronunciation?) -> Unit {
    override fun invoke(headwordId: String?, term: String, pronunciation: DictionaryPronunciation?) {
        pendingState.value = null
        resultState.value = PracticeTarget(
            word = term, wordTiming = viewModel.findWordTiming(term), headwordId = headwordId,
            ipa = pronunciation?.ipa, phonemeSequence = pronunciation?.phonemeSequence, phonemeDialect = pronunciation?.dialect
        )
    }
}
