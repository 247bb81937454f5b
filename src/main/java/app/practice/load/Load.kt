package app.practice.load

/** Load state of a screen's data. */
interface Load<out T>
