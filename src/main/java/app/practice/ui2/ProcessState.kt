package app.practice.ui2

/** Where a take stands; ModalSheetContent shows the recording view at SCORING and the result at DONE. */
enum class ProcessState { IDLE, PREPARING, RECORDING, SCORING, DONE }
