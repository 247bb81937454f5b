package app.practice2

import java.time.ZoneId

/**
 * A null or unknown id makes ZoneId.of throw, which falls back to the system default zone.
 */
fun zoneIdOf(value: String?): ZoneId =
    runCatching { ZoneId.of(value) }.getOrNull() ?: ZoneId.systemDefault()
