package app.ui

import androidx.compose.runtime.DisposableEffectResult
import app.practice.ui2.PracticeViewModel

/** Leaves the practice screen cleanly when its effect is disposed. */
class DisposeHandler(private val kind: Int, private val viewModel: PracticeViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onScreenDisposed()
    }
}
