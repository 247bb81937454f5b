package app.screen

/** Which flag a screen follows: its [key] in the flag stream's map. */
class FlagStateSource(val key: String)
