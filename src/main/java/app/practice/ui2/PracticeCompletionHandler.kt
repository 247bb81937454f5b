package app.practice.ui2

/** Runs when a result-sheet animation (CloudFallbackAction) has finished: kind 6 clears the take for a new try. */
class PracticeCompletionHandler(private val viewModel: PracticeViewModel, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 6) viewModel.cancelRecording()
    }
}
