/*
 * Renders one of two Compose blocks through a single invoke call: kind 0 draws a modal sheet
 * offering an on-device download, and kind 1 draws a word with its IPA, dialect and an audio
 * button inside a flow row. The private constructor packs both variants into the same untyped
 * fields, so invoke casts them back per kind. The scope passed in must be a ColumnScope for kind 0
 * and a FlowRowScope otherwise, or the cast throws.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DictionaryPronunciation
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.PlayArrow
import app.ui.theme.Palette
import app.ui.theme.TextStyles
import app.ui.theme.seText
import paywall.SheetButton

/**
 * Slots are shared by kind: for kind 0, label holds a nullable size Int and pronunciation holds
 * the download callback; for kind 1 they hold the word text and a nullable
 * DictionaryPronunciation.
 */
class PronunciationSheet private constructor(
    private val kind: Int,
    private val label: Any?,
    private val pronunciation: Any?,
    private val isBackground: Boolean,
    private val onPlay: () -> Unit,
    private val onRetry: () -> Unit,
) {
    constructor(
        text: String,
        pronunciation: DictionaryPronunciation?,
        isBackground: Boolean,
        onPlay: () -> Unit,
        onRetry: () -> Unit,
    ) : this(1, text, pronunciation, isBackground, onPlay, onRetry)

    /**
     * Selects kind 0 and stores onDownload in the pronunciation slot, which invoke casts back to a
     * function.
     */
    constructor(
        isBackground: Boolean,
        label: Int?,
        onPlay: () -> Unit,
        onRetry: () -> Unit,
        onDownload: () -> Unit,
    ) : this(0, label, onDownload, isBackground, onPlay, onRetry)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            // label may be null here, in which case ModalSheetContent shows only the network
            // phrase without a size.
            0 -> (scope as ColumnScope).ModalSheetContent(
                isBackground = isBackground,
                size = label as Int?,
                onDownload = pronunciation as () -> Unit,
                onPlay = onPlay,
                onRetry = onRetry,
            )

            else -> (scope as FlowRowScope).PronunciationRow(
                text = label as String,
                pronunciation = pronunciation as DictionaryPronunciation?,
                isBackground = isBackground,
                onPlay = onPlay,
                onRetry = onRetry,
            )
        }
    }
}

/**
 * Lays out a title row, body text, a size-and-network line, two equal buttons and a full-width
 * text target, spaced 12 dp apart above the navigation bar; the secondary button calls onRetry,
 * the primary calls onDownload and the bottom text calls onPlay.
 */
@Composable
private fun ColumnScope.ModalSheetContent(
    isBackground: Boolean,
    size: Int?,
    onDownload: () -> Unit,
    onPlay: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(
        Modifier
            .navigationBarsPadding()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(20.dp), tint = Palette.primary)
            Text(
                stringResource(R.string.ondevice_offer_title),
                color = Palette.textPrimary,
                style = seText(18.sp, FontWeight.Medium),
            )
        }
        Text(
            stringResource(R.string.ondevice_offer_body),
            color = Palette.textSecondary,
            fontSize = 14.sp,
            lineHeight = 19.sp,
        )
        // isBackground picks which network phrase is shown; the size text is trimmed at its end
        // and joined to that phrase with exactly one space, so trailing whitespace in the
        // formatted resource never doubles the gap.
        val wifi = stringResource(if (isBackground) R.string.ondevice_offer_background else R.string.ondevice_offer_wifi)
        val line = if (size != null) {
            val prefix = stringResource(R.string.ondevice_offer_size, size)
            "${prefix.trimEnd()} $wifi"
        } else {
            wifi
        }
        Text(line, color = Palette.textSecondary, fontSize = 12.5.sp, lineHeight = 17.sp)
        Row(
            Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Both buttons take weight 1f from the enclosing Row's scope, so they split its width
            // equally.
            SheetButton(
                stringResource(R.string.ondevice_offer_not_now),
                Palette.buttonSecondary,
                Palette.textMuted,
                onClick = onRetry,
                modifier = Modifier.weight(1f),
            )
            SheetButton(
                stringResource(R.string.ondevice_offer_download),
                Palette.primary,
                Color.White,
                onClick = onDownload,
                modifier = Modifier.weight(1f),
            )
        }
        // heightIn(min = 44.dp) keeps the tap target at least 44 dp tall although the text is
        // smaller, and fillMaxWidth makes the whole row clickable.
        Box(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .clickable(onClick = onPlay),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(R.string.ondevice_offer_dont_ask),
                color = Palette.textMuted,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyles.linkTextStyle,
            )
        }
    }
}

/**
 * Emits the word, optional IPA and dialect labels, and a 30 dp round audio button as separate
 * children of the caller's flow row, so they wrap as space runs out; the three after the word
 * center vertically in their line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.PronunciationRow(
    text: String,
    pronunciation: DictionaryPronunciation?,
    isBackground: Boolean,
    onPlay: () -> Unit,
    onRetry: () -> Unit,
) {
    Text(text, color = Palette.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val ipa = pronunciation?.ipa
    if (ipa != null) {
        // Strips whitespace, then every leading and trailing slash, before wrapping in one pair: "
        // /kæt/ " becomes "kæt" and shows as "/kæt/", while "//" becomes blank and draws nothing.
        val trimmed = ipa.trim().trim('/')
        if (trimmed.isNotBlank()) {
            Text(
                "/$trimmed/",
                Modifier.align(Alignment.CenterVertically),
                color = Palette.textMuted,
                fontSize = 15.sp,
                fontFamily = FontFamily.Serif,
            )
        }
    }
    val dialectCode = pronunciation?.dialect
    // A null or blank dialect draws no label.
    if (!dialectCode.isNullOrBlank()) {
        Text(
            dialectCode,
            Modifier.align(Alignment.CenterVertically),
            color = Palette.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
    val audioUrl = pronunciation?.audioUrl
    // Without an audio file the button falls back to the second action and its own icon.
    Box(
        Modifier
            .align(Alignment.CenterVertically)
            .size(30.dp)
            .clip(CircleShape)
            .background(if (isBackground) Palette.highlight else Color.Black.copy(alpha = 0.06f))
            .clickable(onClick = if (audioUrl.isNullOrBlank()) onRetry else onPlay),
        contentAlignment = Alignment.Center,
    ) {
        // Without an audio URL the icon is VolumeUp; with one, isBackground picks GraphicEq over
        // PlayArrow and a white tint against the highlight fill. The content description formats
        // the word into its string resource.
        Icon(
            if (audioUrl.isNullOrBlank()) Icons.AutoMirrored.Filled.VolumeUp else if (isBackground) Icons.Filled.GraphicEq else Icons.Filled.PlayArrow,
            contentDescription = stringResource(R.string.word_practice_hear_it, text),
            modifier = Modifier.size(14.dp),
            tint = if (isBackground) Color.White else Palette.textMuted,
        )
    }
}
