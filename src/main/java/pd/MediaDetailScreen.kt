/*
 * Draws a loaded media item. MediaDetailContent lays out a scrolling column holding the back
 * button, MediaItemRow, a history button with an average-score bar, the per-score list and the
 * on-device scoring offer. The favourite state comes from the view model's mediaStates map, and
 * the offer's conditions come from its localScoring settings and store. The smaller composables
 * are stateless pieces wired together by callbacks. The history and offer-dismissed flags are
 * remembered inside MediaDetailContent, so they reset when it leaves the composition. ToastHost
 * fills the space while the item is not loaded.
 */
package pd

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.MediaDetailViewModel
import app.mediadetail.LocalScoringEnabler
import app.mediadetail.MediaDetailUiState
import app.toast.Failed
import app.toast.Loading
import app.toast.ValueHolder
import app.ui.components.CircleIconButton
import app.ui.components.MediaThumbnail
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.seCard
import app.ui.theme.seScreen
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaStatus
import com.dalvario.syrovio.scoring.local.InstalledVersion
import kotlin.math.roundToInt

/** The loaded media detail: back, the item with its actions, and the on-device scoring offer. */
@Composable
fun MediaDetailContent(
    item: MediaItem,
    uiState: MediaDetailUiState,
    viewModel: MediaDetailViewModel,
    onBack: () -> Unit,
    onPractice: () -> Unit,
    onToggleFavorite: () -> Unit,
    onReport: () -> Unit,
) {
    // collectAsState recomposes on each new map, so favourite changes show without reloading the
    // item.
    val states by viewModel.mediaStates.collectAsState()
    // The thumbnail tap (through MediaItemRow's onHistory) and the history button both flip this
    // one flag, so either one opens or closes the list.
    val showHistory = remember { mutableStateOf(false) }
    Column(
        Modifier.seScreen().verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CircleIconButton(Icons.AutoMirrored.Filled.ArrowBack, null, onBack)
        // Practising is enabled only for status READY. An item with no entry in the map counts as
        // not favourite.
        MediaItemRow(
            item, states[item.id]?.favorite ?: false, item.status == MediaStatus.READY,
            onPractice, onToggleFavorite, { showHistory.value = !showHistory.value }, onReport,
        )
        // averageScore fills the bar; for example, 0.75 fills three quarters of it. A score of 0
        // or below draws no bar.
        LabeledIconButton(Icons.Outlined.History, stringResource(R.string.mediadetail_history), { showHistory.value = !showHistory.value }, fraction = uiState.averageScore)
        if (showHistory.value) {
            uiState.scores.forEach { score ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // idx is zero-based and shown one-based; for example, idx 2 shows #3. A null
                    // idx shows #1.
                    Text("#${(score.idx ?: 0) + 1}", color = Palette.textSecondary, fontSize = 13.sp)
                    // roundToInt rounds halves up, so 72.5 shows 73. A null overall shows a dash.
                    Text(score.overall?.roundToInt()?.toString() ?: "–", color = Palette.textPrimary, fontSize = 13.sp)
                }
            }
        }
        // The offer shows while a model could be installed and the user has not dismissed it.
        val settings = viewModel.localScoring.settings
        val suggests by settings.suggestsInstall.collectAsState()
        val model by viewModel.localScoring.store.state.collectAsState()
        val offerDone = remember { mutableStateOf(false) }
        // All four conditions must hold. offerDone hides the card as soon as either button is
        // tapped, before the settings or the store report any change.
        if (settings.supportsArm64 && suggests && model !is InstalledVersion && !offerDone.value) {
            Column(Modifier.fillMaxWidth().seCard().padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.ondevice_offer_title), color = Palette.textPrimary, fontWeight = FontWeight.SemiBold)
                Text(stringResource(R.string.ondevice_offer_body), color = Palette.textSecondary, fontSize = 13.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Both buttons build LocalScoringEnabler with the same view model and the same
                    // callback that sets offerDone. They differ only in the last argument: 1 here
                    // and 0 for the download button.
                    SecondaryButton { LocalScoringEnabler(viewModel, { offerDone.value = true }, 1).invoke() }
                    PrimaryButton { LocalScoringEnabler(viewModel, { offerDone.value = true }, 0).invoke() }
                }
            }
        }
    }
}

/** Thumbnail, title and author, the favourite/report row and the practise button. */
@Composable
fun MediaItemRow(
    item: MediaItem,
    checked: Boolean,
    enabled: Boolean,
    onPractice: () -> Unit,
    onToggleFavorite: () -> Unit,
    onHistory: () -> Unit,
    onReport: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The thumbnail keeps a full-width 16:9 box and also works as the history toggle.
        MediaThumbnail(item.thumbnail, Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(Dimens.mediaCorner)).clickable(onClick = onHistory))
        Text(item.title, color = Palette.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Text(item.author, color = Palette.textSecondary, fontSize = 14.sp)
        ToggleActionRow(checked, onToggleFavorite, onReport, Modifier.fillMaxWidth())
        // Qualified because this file declares its own PrimaryButton. Without the qualifier, the
        // name would resolve to the offer button below.
        app.ui.components.PrimaryButton(stringResource(R.string.practice_word_practice), onPractice, enabled = enabled)
    }
}

/** Favourite toggle beside the report action. */
@Composable
fun ToggleActionRow(flag: Boolean, onClick: () -> Unit, secondAction: () -> Unit, modifier: Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        // flag selects both the filled or outlined star and the saved or save label.
        LabeledIconButton(
            if (flag) Icons.Filled.Star else Icons.Filled.StarBorder,
            stringResource(if (flag) R.string.mine_meta_saved else R.string.mediadetail_save),
            onClick,
        )
        LabeledIconButton(Icons.Outlined.Flag, stringResource(R.string.practice_report_title), secondAction)
    }
}

/** An icon over its label; a [fraction] above 0 adds a bar filled that far (an average score). */
@Composable
fun LabeledIconButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fraction: Float = 0f,
) {
    // clickable comes before alpha. A disabled button keeps its space, ignores taps and draws at
    // half opacity.
    Column(
        modifier.clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1f else 0.5f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(icon, null, Modifier.size(22.dp), tint = Palette.paletteAccentPrimary)
        Text(label, color = Palette.textPrimary, fontSize = 12.sp)
        // Strictly above zero, so the default 0f and any negative value draw no bar.
        if (fraction > 0f) {
            LinearProgressIndicator(progress = { fraction }, modifier = Modifier.size(width = 48.dp, height = 4.dp))
        }
    }
}

/** "Download" of the on-device scoring offer. */
@Composable
fun PrimaryButton(onClick: () -> Unit) {
    // fullWidth false sizes the button to its label, so it fits beside "Not now" in the offer's
    // row.
    app.ui.components.PrimaryButton(stringResource(R.string.ondevice_offer_download), onClick, fullWidth = false)
}

/** "Not now" of the on-device scoring offer. */
@Composable
fun SecondaryButton(onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        Text(stringResource(R.string.ondevice_offer_not_now), color = Palette.textMuted)
    }
}

/** Stands in for the content while the item loads or after it failed. */
@Composable
fun ToastHost(holder: ValueHolder) {
    // The fixed 240 dp height keeps the placeholder the same size while loading and after a
    // failure. Any other holder leaves the box empty.
    Box(Modifier.fillMaxWidth().height(240.dp).background(Palette.paletteScreenBackground), contentAlignment = Alignment.Center) {
        when (holder) {
            is Loading -> CircularProgressIndicator(color = Palette.paletteAccentPrimary)
            is Failed -> Text(holder.message, color = Palette.textSecondary, fontSize = 14.sp)
            else -> Unit
        }
    }
}
