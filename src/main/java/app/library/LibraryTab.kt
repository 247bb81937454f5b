package app.library

/** The library tabs: favorites, the user's ready transcriptions, and items still processing. */
enum class LibraryTab { FAVORITES, ALL, PROCESSING }
