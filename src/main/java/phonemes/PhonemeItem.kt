package phonemes

/** One scored phoneme of a word result as listed in the phoneme sheet. */
data class PhonemeItem(val index: Int, val label: String, val score: Int)
