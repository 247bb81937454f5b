package app.practice.ipa

/** One piece of an IPA transcription: a phoneme with its modifiers, or a separator such as a stress mark. */
data class IpaSegment(val text: String, val isPhoneme: Boolean)

/** One span of the coloured transcription; a null [score] is drawn muted. */
data class ColoredPhoneme(val index: Int, val text: String, val score: Int?)

/** Character classes and comparison rules for aligning an IPA transcription with scored phonemes. */
object Ipa {
    /** Stress marks, syllable and group breaks: not phonemes. */
    val nonPhonemeChars = setOf('ˈ', 'ˌ', '.', '‿', '|', '‖', ' ')

    /** Marks that belong to the phoneme before them (length, aspiration, secondary articulation). */
    val modifierChars = setOf('ː', 'ˑ', 'ʰ', 'ʷ', 'ʲ', 'ˠ', 'ˤ', 'ʼ', '˞')

    /** Tie bars joining two characters into one phoneme. */
    val tieChars = setOf('\u0361', '\u035C')

    /** Drops ties and length marks and folds the two forms of g, so both sides compare alike. */
    fun normalize(phoneme: String): String =
        phoneme.filterNot { it in tieChars || it in nonPhonemeChars || it == 'ː' || it == 'ˑ' }.replace('ɡ', 'g')

    /** Gain of matching one scored phoneme with 1-3 IPA phonemes: 3 per phoneme when equal, else a penalty. */
    fun matchScore(scored: String, ipa: List<String>): Int {
        val joined = ipa.joinToString("")
        return when {
            scored == joined -> 3 * ipa.size
            ipa.size == 1 && scored.isNotEmpty() && scored.first() == joined.firstOrNull() -> 1
            else -> -3
        }
    }

    fun displayPhoneme(phoneme: String): String = phoneme.trim()
}
