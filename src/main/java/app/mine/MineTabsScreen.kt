package app.mine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.billing.Tier
import app.library.AddSourceSheet
import app.library.ComposableLambdas
import app.library.LibraryItemAction
import app.library.LibraryTab
import app.library.LibrarySlots
import app.library.LibraryViewModel
import app.library.MinePullToRefresh
import app.library.Reset
import app.library.ResetStateAction
import app.library.SkipTranscriptionAction
import app.navigation.NavigationAction
import app.navigation.ScreenContent
import app.toast.ButtonSize
import app.ui.UiEventLambda
import app.ui.components.ActionButton
import app.ui.theme.Dimens
import app.util.AppHelpers
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem

/**
 * The library: favorites, the user's transcriptions and the items still processing, with the
 * add-source sheet and the confirmations for delete, reset and skip. [openMedia] takes a media id;
 * [onOpenPaywall] opens the plans (null: no plan in focus).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MineTabsScreen(openMedia: NavigationAction, onOpenPaywall: (Tier?) -> Unit, viewModel: LibraryViewModel? = null) {
    val vm = viewModel ?: hiltViewModel<LibraryViewModel>()
    val uiState = vm.uiState.collectAsState()
    val headerState = remember { mutableStateOf<Dp>(0.dp) }
    val pendingDelete = remember { mutableStateOf<MediaItem?>(null) }
    val pendingReset = remember { mutableStateOf<MediaItem?>(null) }
    val pendingSkip = remember { mutableStateOf<MediaItem?>(null) }
    val addingSource = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding, vertical = 8.dp)) {
            // The tabs of the active tab's state; a pick selects the tab (ScreenLambda 10).
            app.toast.ScreenLambda(vm, uiState, 10).invoke(this, currentComposer, 0)
        }
        ActionButton(
            stringResource(R.string.library_add_source), { addingSource.value = true },
            Modifier.padding(horizontal = Dimens.screenPadding), size = ButtonSize.SMALL,
        )
        PullToRefreshBox(false, vm::refresh, Modifier.fillMaxSize()) {
            MinePullToRefresh(openMedia, uiState, headerState, pendingDelete, pendingReset, pendingSkip, vm)()
        }
    }
    if (addingSource.value) {
        AddSourceSheet(
            rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onDismiss = { addingSource.value = false },
            onSubmitted = {
                addingSource.value = false
                vm.refresh()
            },
            // Closes the sheet and opens the plans on Gold.
            onUpgrade = ResetStateAction(onOpenPaywall, addingSource) as () -> Unit,
        )
    }
    val deleting = pendingDelete.value
    if (deleting != null) {
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            confirmButton = {
                // The item leaves the lists at once; a failed delete puts the previous state back.
                TextButton(UiEventLambda(vm, deleting, pendingDelete, 10) as () -> Unit, content = LibrarySlots.deleteLabel)
            },
            dismissButton = { TextButton({ pendingDelete.value = null }, content = LibrarySlots.dialogCancelLabel) },
            title = ComposableLambdas.deleteConfirmTitleLambda as @Composable () -> Unit,
        )
    }
    // In the processing tab this state holds the item whose Transcribe was tapped: it gets the language sheet.
    val transcribing = pendingReset.value?.takeIf { uiState.value.activeTab == LibraryTab.PROCESSING }
    if (transcribing != null) {
        AppHelpers.MediaItemSheet(
            transcribing, { _, language -> vm.transcribe(transcribing, language as String); pendingReset.value = null },
            { pendingReset.value = null }, null, currentComposer, 0,
        )
    }
    val resetting = pendingReset.value?.takeIf { transcribing == null }
    val skipping = pendingSkip.value
    val action: LibraryItemAction? = resetting?.let { Reset(it) } ?: skipping?.let { SkipTranscriptionAction(it) }
    // MineLazyContent hands reset and skip over as two MediaItem states; UiEventLambda 11 confirms the
    // action and empties the state it came from, ScreenContent 3 is its message.
    if (action != null) {
        val close = {
            pendingReset.value = null
            pendingSkip.value = null
        }
        AlertDialog(
            onDismissRequest = close,
            confirmButton = {
                TextButton(UiEventLambda(action, vm, if (resetting != null) pendingReset else pendingSkip, 11) as () -> Unit, content = LibrarySlots.okLabel)
            },
            dismissButton = { TextButton(close, content = LibrarySlots.dialogCancelLabel) },
            title = { Text(stringResource(action.titleRes)) },
            text = composableLambda(currentComposer, -1529047115, true, ScreenContent(3, action)) as @Composable () -> Unit,
        )
    }
}
