/*
 * Defines the reset-transcription action for a media item, supplying its title and
 * confirmation-message resource ids.
 */
package app.library

import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem

data class Reset(override val item: MediaItem) : LibraryItemAction {
    override val titleRes: Int get() = R.string.mine_reset_transcription
    override val messageRes: Int get() = R.string.mine_reset_confirm
}
