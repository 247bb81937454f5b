/*
 * Draws each timed word as a box in a flow row and colors it by where the playback position falls
 * against the word's start and end times. The palette depends on the highlighted flag, and color
 * changes animate over 100 ms. As each box is laid out, its parent-relative and root-relative
 * bounds are stored in the two shared snapshot maps keyed by word index, and the root bounds are
 * reported through onWordBoundsChange. A click reports the stored root bounds again before it
 * calls onWordClick, so a listener gets the word's position before the click itself.
 */
package app.practice.ui2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.dalvario.syrovio.data.model.WordTiming
import app.ui.theme.Palette

/**
 * Karaoke-highlighted words content for FlowRow. Renders words with
 * color transitions based on playback position.
 */
internal class KaraokeWordsContent(
    private val words: List<WordTiming>,
    private val positionMs: Int,
    private val highlighted: Boolean,
    private val activeIndex: Int?,
    private val onWordClick: ((Int, WordTiming) -> Unit)?,
    private val onWordBoundsChange: (Int, Rect) -> Unit,
    private val wordBounds: SnapshotStateMap<Int, Rect>,
    private val wordRootBounds: SnapshotStateMap<Int, Rect>,
    private val fontSize: TextUnit,
) {
    @Composable
    fun FlowRowScope.Content() {
        words.forEachIndexed { idx, word ->
            val state = when {
                // End time is checked first, so the end is exclusive. For a word spanning 1000 to
                // 1500 ms, the word is FUTURE at 999, ACTIVE at 1000 and 1499, and PAST at 1500.
                positionMs >= word.endMs -> WordState.PAST
                positionMs >= word.startMs -> WordState.ACTIVE
                else -> WordState.FUTURE
            }
            val color = if (highlighted) when (state) {
                WordState.PAST -> Color.White.copy(alpha = 0.72f)
                WordState.ACTIVE -> Palette.enStage
                WordState.FUTURE -> Color.White
            } else when (state) {
                WordState.PAST -> Palette.paletteAccentPrimary
                WordState.ACTIVE -> Palette.paletteCorrect
                WordState.FUTURE -> Palette.paletteTextSoft
            }
            // The text color fades to the new state over 100 ms instead of jumping when the
            // position crosses a word boundary.
            val animatedColor = animateColorAsState(
                targetValue = color,
                animationSpec = tween(durationMillis = 100),
                label = "karaokeWord",
            ).value
            val isSelected = activeIndex == idx
            // This flag means words are clickable, not that this word is playing. It only enables
            // the faint underline.
            val isActive = onWordClick != null
            val highlightAlpha = if (highlighted) 0.3f else 0.15f
            // The selected word and the currently playing word get the same tint. Its alpha is 0.3
            // on the highlighted palette and 0.15 otherwise.
            val backgroundColor = if (isSelected) {
                Palette.paletteCorrect.copy(alpha = highlightAlpha)
            } else if (state == WordState.ACTIVE) {
                Palette.paletteCorrect.copy(alpha = highlightAlpha)
            } else {
                Color.Transparent
            }
            // The underline is full color on the selected word and 28% alpha on every other word
            // when clicks are enabled. Without a click handler, only the selected word is
            // underlined.
            val underlineColor = if (isSelected) {
                Palette.paletteCorrect
            } else if (isActive) {
                Palette.paletteCorrect.copy(alpha = 0.28f)
            } else {
                Color.Transparent
            }
            // The width is converted to pixels here because drawLine takes strokeWidth in px.
            val underlineWidth = with(LocalDensity.current) { (if (isSelected) 2.dp else 1.dp).toPx() }
            // This is keyed on the index and the callback, so the lambda is reused across
            // recompositions until one of them changes.
            val onPositioned = remember(idx, onWordBoundsChange) {
                { coordinates: LayoutCoordinates ->
                    wordBounds[idx] = coordinates.boundsInParent()
                    // Root bounds are kept as well as reported, so a later click can report them
                    // again without waiting for another layout pass.
                    val rootBounds = coordinates.boundsInRoot()
                    wordRootBounds[idx] = rootBounds
                    onWordBoundsChange(idx, rootBounds)
                }
            }
            var clickModifier: Modifier = Modifier
            if (onWordClick != null) {
                // The word is one of the keys, so a changed timing at the same index builds a new
                // handler.
                val onClick = remember(onWordClick, idx, word, onWordBoundsChange) {
                    {
                        // If the word has not been positioned yet, nothing is reported, but the
                        // click still goes through.
                        wordRootBounds[idx]?.let { onWordBoundsChange(idx, it) }
                        onWordClick(idx, word)
                    }
                }
                clickModifier = Modifier.clickable(onClick = onClick)
            }
            // Underline below the word; thicker for the selected word.
            val drawUnderline = remember<DrawScope.() -> Unit>(underlineColor, underlineWidth) {
                {
                    drawLine(
                        color = underlineColor,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = underlineWidth,
                    )
                }
            }
            // onGloballyPositioned and clickable come before padding, so the reported bounds and
            // the touch area include the 1 dp margin. drawBehind comes after padding, so the
            // underline spans only the text width.
            Box(
                modifier = Modifier
                    .onGloballyPositioned(onPositioned)
                    .clip(RoundedCornerShape(3))
                    .background(backgroundColor)
                    .then(clickModifier)
                    .padding(horizontal = 1.dp)
                    .drawBehind(drawUnderline)
            ) {
                Text(
                    text = word.text,
                    color = animatedColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
