/*
 * Builds the pieces of the library's processing list: an empty-state block, a header shown only
 * after a failed transcription action, a load-error view, a shimmer placeholder and the status row
 * for one item. The status row keeps only its own menu-open flag and hands each menu choice back
 * through callbacks, so it never changes an item itself. Progress arrives as an optional percent.
 * With a percent, the status text shows the number and the bar is determinate. Without one, the
 * bar is indeterminate. Failed items get no bar.
 */
package app.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.account.ui.ShimmerBox
import app.toast.ScreenLambda
import app.ui.compose.ErrorMessageContent
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaStatus

/** Centred title and body for a list with nothing to show. */
@Composable
fun EmptyState(title: String, body: String) {
    // Both texts are centred within the full width, so short and long messages line up on the same
    // axis.
    Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding), Arrangement.spacedBy(6.dp), Alignment.CenterHorizontally) {
        Text(title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        Text(body, color = Palette.textSecondary, fontSize = TextSizes.body, textAlign = TextAlign.Center)
    }
}

/** The failure of a transcription action (reset, skip, delete, retry), above the rows. */
@Composable
fun MineHeaderSection(state: LibraryUiState, onRefresh: () -> Unit) {
    // With no action error this returns before emitting anything, so the header takes no space in
    // the normal case.
    val error = state.transcriptionActionError ?: return
    Column(Modifier.fillMaxWidth()) {
        ErrorMessageContent(stringResource(R.string.mine_action_failed_title), error)
        // The button only calls onRefresh; this section never clears transcriptionActionError
        // itself.
        TextButton(onClick = onRefresh, modifier = Modifier.padding(horizontal = Dimens.screenPadding)) {
            Text(stringResource(R.string.mine_try_again), color = Palette.accent)
        }
    }
}

/** A list failed to load; the retry reloads the library (ScreenLambda 11). */
@Composable
fun LoadErrorContent(error: Failed, onRetry: () -> Unit) {
    // The error and onRetry pass straight through; ScreenLambda decides what is drawn.
    ScreenLambda(error, onRetry, 11).invoke(null, currentComposer, 0)
}

@Composable
fun MineProcessingPlaceholder() {
    // Uses the same outer padding as MediaItemStatusRow, so the shimmer lines up with real rows.
    // Its height is fixed at 74.dp, while real rows size to their content.
    ShimmerBox(Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.itemSpacing / 2).fillMaxWidth().height(74.dp))
}

@Composable
fun MineProcessingEmpty() {
    EmptyState(stringResource(R.string.mine_processing_empty_title), stringResource(R.string.mine_processing_empty_body))
}

/**
 * An item still processing: title, status with the stage's percent and a bar, and a menu with
 * retry (failed items), transcribe and skip (items without a transcript yet) and delete.
 */
@Composable
fun MediaItemStatusRow(
    item: MediaItem,
    progress: ProcessingProgress?,
    onSkip: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onOpen: () -> Unit,
) {
    // The menu-open flag is local to this row and survives recomposition. The button sets it,
    // dismissing the menu clears it, and it is also handed to MineFilterMenu.
    val expanded = remember { mutableStateOf(false) }
    Column(
        Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.itemSpacing / 2).fillMaxWidth().seCard()
            .padding(Dimens.cardPadding),
        Arrangement.spacedBy(6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the texts whatever width the menu button leaves, so a long title
            // wraps and ellipsizes at two lines instead of pushing the button off the row.
            Column(Modifier.weight(1f)) {
                Text(
                    item.title, color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.SemiBold,
                    maxLines = 2, overflow = TextOverflow.Ellipsis,
                )
                val percent = progress?.percent
                // With percent 40 the text is the status label followed by " · 40%". With no
                // progress, or a null percent, only the label shows. FAILED items use the danger
                // colour.
                Text(
                    if (percent != null) "${item.status.label} · $percent%" else item.status.label,
                    color = if (item.status == MediaStatus.FAILED) Palette.danger else Palette.textSecondary,
                    fontSize = TextSizes.bodySmall,
                )
            }
            Box {
                IconButton(onClick = { expanded.value = true }) { Icon(Icons.Filled.MoreVert, null, tint = Palette.iconMuted) }
                DropdownMenu(expanded.value, { expanded.value = false }) {
                    // Together with the FAILED check, this flag is what MineFilterMenu gets to
                    // decide which entries to offer. It is true only for NO_TRANSCRIPT and
                    // TRANSCRIBING.
                    val waiting = item.status == MediaStatus.NO_TRANSCRIPT || item.status == MediaStatus.TRANSCRIBING
                    // The menu content is built from the flags and callbacks, then invoked
                    // immediately inside the DropdownMenu scope.
                    MineFilterMenu(item.status == MediaStatus.FAILED, onRetry, waiting, onOpen, onSkip, onCancel, expanded)()
                }
            }
        }
        // Read again because the earlier percent is scoped to the inner Column.
        val percent = progress?.percent
        // Failed items show no bar, even when a percent is present.
        if (item.status != MediaStatus.FAILED) {
            if (percent != null) {
                // The percent is on a 0 to 100 scale, so 40 becomes 0.4f. The value is passed as a
                // lambda.
                LinearProgressIndicator({ percent / 100f }, Modifier.fillMaxWidth(), Palette.progress, Palette.track)
            } else {
                // With no percent, the bar runs indeterminate instead of showing 0.
                LinearProgressIndicator(Modifier.fillMaxWidth(), Palette.progress, Palette.track)
            }
        }
    }
}
