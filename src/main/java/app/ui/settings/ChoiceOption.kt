package app.ui.settings

/** One entry of a settings choice list; a marked entry is shown with a " [*]" suffix. */
data class ChoiceOption(val label: String, val marked: Boolean)
