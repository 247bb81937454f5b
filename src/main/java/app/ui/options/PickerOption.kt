package app.ui.options

/** One entry of a picker list; a marked entry is shown with a " [*]" suffix. */
data class PickerOption(val label: String, val marked: Boolean)
