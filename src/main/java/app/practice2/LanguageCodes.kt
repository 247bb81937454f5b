package app.practice2

/** The language part of a tag, lower-cased ("pt-BR" gives "pt"); null for a blank tag. */
fun normalizeLanguage(tag: String?): String? =
    tag?.trim()?.substringBefore('-')?.substringBefore('_')?.lowercase()?.takeIf { it.isNotEmpty() }
