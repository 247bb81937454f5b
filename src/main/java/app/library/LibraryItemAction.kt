package app.library

import com.dalvario.syrovio.data.model.MediaItem

/** An action on a library item that asks for confirmation; both ids are string resources. */
sealed interface LibraryItemAction {
    val item: MediaItem
    val titleRes: Int
    val messageRes: Int
}
