package app.streak

import java.time.LocalDate

/** One day of the streak week strip: its date, its narrow label and whether the streak covers it. */
data class StreakDay(val date: LocalDate, val label: String, val isActive: Boolean)
