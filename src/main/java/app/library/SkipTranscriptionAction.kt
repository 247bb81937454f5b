/*
 * Confirmation action for skipping an item's transcription, giving its title and message string
 * resources; toString labels it Skip.
 */
package app.library

import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem

data class SkipTranscriptionAction(override val item: MediaItem) : LibraryItemAction {
    override val titleRes: Int
        get() = R.string.mine_skip_transcription

    override val messageRes: Int
        get() = R.string.mine_skip_confirm

    override fun toString(): String = "Skip(item=$item)"
}
