/*
 * The entry point of the media detail screen. It uses the passed view model or a Hilt one, loads
 * the item when mediaId changes, and collects the state with lifecycle awareness. A loaded item
 * goes to MediaDetailContent, with callbacks bound to mediaId. Otherwise a back button and
 * ToastHost show the loading or failure state. A remembered flag opens the report dialog in either
 * case.
 */
package pd

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.MediaDetailViewModel
import app.practice2.ReportDialog
import app.toast.Loaded
import app.ui.components.CircleIconButton
import app.ui.theme.Dimens
import app.ui.theme.seScreen
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.ReportTarget
import com.dalvario.syrovio.data.model.ReportTargetTable

/**
 * The media detail screen (route media/{mediaId}). [onPractice] gets the media id; a null
 * [viewModel] is obtained from the navigation entry.
 */
@Composable
fun AuthButtons(
    mediaId: String,
    onBack: () -> Unit,
    onPractice: (String) -> Unit,
    viewModel: MediaDetailViewModel?,
) {
    val vm = viewModel ?: hiltViewModel<MediaDetailViewModel>()
    // Keyed on mediaId, so the load reruns when the id changes but not on each recomposition.
    LaunchedEffect(mediaId) { vm.load(mediaId) }
    val state by vm.uiState.collectAsStateWithLifecycle()
    val showReport = remember { mutableStateOf(false) }
    val media = state.media
    // Only Loaded carries data. The cast expects that data to be a MediaItem.
    if (media is Loaded<*>) {
        MediaDetailContent(
            media.data as MediaItem, state, vm, onBack, { onPractice(mediaId) },
            { vm.toggleFavorite(mediaId) }, { showReport.value = true },
        )
    } else {
        Column(Modifier.seScreen().padding(Dimens.screenPadding)) {
            CircleIconButton(Icons.AutoMirrored.Filled.ArrowBack, null, onBack)
            ToastHost(media)
        }
    }
    if (showReport.value) {
        val target = ReportTarget(ReportTargetTable.MEDIA_ITEMS, mediaId)
        // Submitting passes the same target built above. Dismissing only clears the flag.
        ReportDialog(target, { reason, comment -> vm.submitReport(target, reason, comment) }, { showReport.value = false })
    }
}
