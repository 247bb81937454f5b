package actions

/** One row of an action sheet: its label and what a tap does. */
data class ActionItem(val label: String, val onClick: () -> Unit)
