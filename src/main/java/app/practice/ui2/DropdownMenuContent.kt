/*
 * Wraps one composable call: show() renders showComparisonRecorderInput with originX as its width,
 * the given phoneme player, and text-to-speech switched on.
 */
package app.practice.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.practice2.showComparisonRecorderInput

// Content shown inside a DropdownMenu.
class DropdownMenuContent(
    private val originX: Dp,
    private val playPhoneme: (String) -> Unit,
) {

    @Composable
    fun show() {
        showComparisonRecorderInput(
            width = originX,
            playPhoneme = playPhoneme,
            showTextToSpeech = true,
        )
    }
}
