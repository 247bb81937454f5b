package app.text

/** The word without the punctuation around it, e.g. "“Hello,”" gives "Hello". */
fun normalizeWord(text: String): String = text.trim { !it.isLetterOrDigit() }
