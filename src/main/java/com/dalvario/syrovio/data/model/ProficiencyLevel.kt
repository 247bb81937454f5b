package com.dalvario.syrovio.data.model

/**
 * Both lookups match case-insensitively and accept A1, which levels omits. An unknown code is
 * labelled "Intermediate", while its hint returns the code unchanged.
 */
object ProficiencyLevel {
    /** Level codes, ordered lowest→highest. */
    val levels = listOf("A2", "B1", "B2", "C1", "C2")

    /** Human-readable CEFR band name for display. */
    fun cefrLabel(code: String): String = when (code.uppercase()) {
        "A1" -> "Beginner"
        "A2" -> "Elementary"
        "B1" -> "Intermediate"
        "B2" -> "Upper-intermediate"
        "C1" -> "Advanced"
        "C2" -> "Proficient"
        else -> "Intermediate"
    }

    /** Short description of the level; unknown codes are returned as given. */
    fun levelHint(code: String): String = when (code.uppercase()) {
        "A1" -> "Basic words and simple phrases"
        "A2" -> "Everyday expressions and routine topics"
        "B1" -> "Familiar topics and clear standard speech"
        "B2" -> "Complex text and fluent conversation"
        "C1" -> "Nuanced, spontaneous, and precise language"
        "C2" -> "Near-native ease across any subject"
        else -> code
    }
}
