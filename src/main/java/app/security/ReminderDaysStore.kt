/*
 * Reads reminder days from the "days" string set in "se_reminder", defaulting to "1" through "5",
 * and turns the entries into Ints, dropping any that do not parse.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences

class ReminderDaysStore(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("se_reminder", Context.MODE_PRIVATE)

    companion object {
        @JvmField
        val DEFAULT_DAYS = setOf("1", "2", "3", "4", "5")
    }

    fun getDays(): Set<Int> {
        val raw = prefs.getStringSet("days", DEFAULT_DAYS) ?: DEFAULT_DAYS
        // Example: {"2", "x", "7"} gives {2, 7}.
        return raw.mapNotNull { it.toIntOrNull() }.toSet()
    }
}
