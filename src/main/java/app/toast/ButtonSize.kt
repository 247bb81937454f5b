package app.toast

/** Height and text size of the shared buttons. */
enum class ButtonSize { SMALL, MEDIUM, LARGE }
