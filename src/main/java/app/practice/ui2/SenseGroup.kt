package app.practice.ui2

import com.dalvario.syrovio.data.model.DictionarySense
import com.dalvario.syrovio.data.model.DictionarySurfaceForm

/** Adjacent dictionary senses sharing one part of speech, with that part's inflections. */
data class SenseGroup(
    val partOfSpeech: String?,
    val senses: MutableList<DictionarySense>,
    val inflections: List<DictionarySurfaceForm>,
)
