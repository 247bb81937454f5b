package text

import java.text.Normalizer

/** Normalizes a word typed or picked by the user before it is sent for lookup or practice. */
object TextUtils2 {
    /** Trims the word and puts it in Unicode NFC form, so equal words are sent as equal text. */
    @JvmStatic
    fun normalize(word: String): String = Normalizer.normalize(word.trim(), Normalizer.Form.NFC)
}
