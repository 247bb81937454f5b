package app.practice.ui2

/** Stage of a word take; the word practice card switches on the order (1 recording, 2 scoring, 4 failed). */
enum class PracticeStage { IDLE, RECORDING, SCORING, DONE, FAILED }
