/*
 * Draws the lead media card as a clickable column of thumbnail, title and author, styled from the
 * shared theme values.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCard
import coil.compose.AsyncImage
import com.dalvario.syrovio.data.model.MediaItem

/** Pieces of the home list. */
object HomeParts {
    /** The lead item: a wide thumbnail with title and author under it. */
    @Composable
    fun mediaCard(item: MediaItem, onClick: () -> Unit) {
        // Modifier order matters here. The outer screen padding sits outside the card surface and
        // the click area, while cardPadding, applied last, spaces the content inside them.
        Column(
            Modifier.padding(horizontal = Dimens.screenPadding).fillMaxWidth().seCard().clickable(onClick = onClick)
                .padding(Dimens.cardPadding),
            Arrangement.spacedBy(6.dp),
        ) {
            // The thumbnail fills the width at 16:9, is cropped to fill that frame and is clipped
            // to the media corner; the title serves as its content description.
            AsyncImage(
                item.thumbnail, item.title,
                Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(Dimens.mediaCorner)),
                contentScale = ContentScale.Crop,
            )
            // Titles wrap to at most two lines and end with an ellipsis, and the author below is
            // cut to one line.
            Text(
                item.title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold,
                maxLines = 2, overflow = TextOverflow.Ellipsis,
            )
            Text(item.author, color = Palette.textSecondary, fontSize = TextSizes.bodySmall, maxLines = 1)
        }
    }
}
