/*
 * Renders one processing-list row chosen by index, passing it a progress value and callbacks bound
 * to that item. A live entry in progressById for the item's id takes priority over progress
 * derived from the item's own pipeline.
 */
package app.library

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.MediaStatus
import kotlin.math.roundToInt

class MediaItemRow(
    val items: List<MediaItem>,
    val progressById: Map<String, ProcessingProgress>,
    val onSkip: (MediaItem) -> Unit,
    val onCancel: (MediaItem) -> Unit,
    val onRetry: (MediaItem) -> Unit,
    val onOpen: (MediaItem) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
                    // index must lie within items; an out-of-range index throws.
                    val item = items[index]
                    // Example: phase "transcribe" with progress 0.456 gives percent 46, and a null
                    // stage gives "". Phase "ingest" gives "packaging" for EXTRACTING and
                    // "downloading" otherwise, with no percent. Other phases, or no pipeline, give
                    // null.
                    val progress = progressById[item.id] ?: item.pipeline?.let { pipeline ->
                        when (pipeline.phase) {
                            "transcribe" -> ProcessingProgress(
                                stage = pipeline.stage.orEmpty(),
                                percent = pipeline.progress?.let { (it.toDouble() * 100).roundToInt() },
                            )
                            "ingest" -> ProcessingProgress(
                                stage = if (item.status == MediaStatus.EXTRACTING) "packaging" else "downloading",
                                percent = null,
                            )
                            else -> null
                        }
                    }
                    MediaItemStatusRow(
                        item,
                        progress,
                        onSkip = remember(onSkip, item) { { onSkip(item) } },
                        onCancel = remember(onCancel, item) { { onCancel(item) } },
                        onRetry = remember(onRetry, item) { { onRetry(item) } },
                        onOpen = remember(onOpen, item) { { onOpen(item) } },
                    )
    }
}
