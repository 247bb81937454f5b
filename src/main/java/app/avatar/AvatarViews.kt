/*
 * Renders the avatar row of the profile editor. A 72 dp circle shows the newly picked image if
 * there is one, and otherwise the stored avatar URL unless its removal is pending. A pick button
 * follows, and a delete button appears only when there is something to remove. The state alone
 * decides what shows; the callbacks only report taps.
 */
package app.avatar

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.account.EditProfileState
import app.ui.components.CircleIconButton
import app.ui.components.MediaThumbnail
import app.ui.theme.Palette

/** The avatar pieces of the profile editor. */
object AvatarViews {
    /**
     * The picked image, else the current avatar (none once removal is asked), with pick and
     * remove buttons.
     */
    @Composable
    fun avatarSection(state: EditProfileState, onPick: () -> Unit, onRemove: () -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            val picked = state.pickedAvatar
            val modifier = Modifier.size(72.dp).clip(CircleShape).background(Palette.surfaceMuted)
            if (picked != null) {
                // Decoding is remembered per picked image, so it runs once per pick rather than on
                // every recomposition. decodeByteArray returns null for bytes it cannot read.
                val bitmap = remember(picked) { BitmapFactory.decodeByteArray(picked.bytes, 0, picked.bytes.size) }
                if (bitmap != null) {
                    Image(bitmap.asImageBitmap(), null, modifier, contentScale = ContentScale.Crop)
                } else {
                    // Unreadable bytes leave an empty muted circle of the same size.
                    Box(modifier)
                }
            } else {
                // Once removal is asked, null is passed instead of the stored URL, even though
                // avatarUrl is still set.
                MediaThumbnail(if (state.clearAvatar) null else state.avatarUrl, modifier)
            }
            CircleIconButton(Icons.Filled.PhotoCamera, null, onPick, filled = false)
            // Delete shows only when removing would change something: a picked image, or a stored
            // avatar not already marked for removal.
            if (picked != null || (state.avatarUrl != null && !state.clearAvatar)) {
                CircleIconButton(Icons.Filled.Delete, null, onRemove, filled = false)
            }
        }
    }
}
