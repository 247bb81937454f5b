package app.account

/**
 * Snapshot of the reminder settings: whether it is on, its time of day and the days from the
 * store.
 */
data class ReminderUiState(
    val enabled: Boolean,
    val hour: Int,
    val minute: Int,
    val days: Set<Int>,
)
