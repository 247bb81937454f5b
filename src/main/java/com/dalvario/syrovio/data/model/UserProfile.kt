package com.dalvario.syrovio.data.model

/**
 * User profile with identity, tier, locale settings and practice stats.
 */
data class UserProfile(
    val id: String,
    val uid: Long = 0,
    val displayName: String,
    val email: String,
    val emailVerified: Boolean,
    val tier: UserTier,
    val country: String? = null,
    val language: String? = null,
    val timezone: String? = null,
    val avatarUrl: String? = null,
    val currentStreak: Int = 0,
    val longestStreak: Int = 0,
    val totalSessions: Int = 0,
    val totalPracticeMs: Int = 0,
    val averageScore: Double? = null
) {
    // First letters of the first two whitespace-separated words; the first two
    // chars when there's a single word, and "?" when there are no words.
    val avatarInitials: String
        get() {
            // Trimming and the empty filter turn a blank name into an empty list, so it gets "?"
            // instead of empty initials.
            val parts = displayName.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
            return when {
                parts.size >= 2 -> (parts[0].firstOrNull()?.toString().orEmpty() +
                    parts[1].firstOrNull()?.toString().orEmpty()).uppercase()
                // A one-letter name yields a single initial.
                parts.size == 1 -> parts[0].take(2).uppercase()
                else -> "?"
            }
        }

    // First whitespace-separated word, falling back to the raw display name.
    val firstName: String
        get() = displayName.trim().split("\\s+".toRegex()).firstOrNull() ?: displayName

    val hasDisplayName: Boolean
        get() = displayName.isNotBlank()

    // Total practice time as hours and minutes, e.g. 2h 15m.
    val totalPracticeFormatted: String
        get() {
            // Integer division drops partial minutes: 8,159,999 ms gives 135 minutes, shown as 2h
            // 15m.
            val totalMinutes = totalPracticeMs / 60_000
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            return if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
        }
}
