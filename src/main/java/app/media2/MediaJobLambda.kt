package app.media2

import kotlinx.coroutines.CoroutineScope
import player.MediaController

/** Kind 14 loads the segments of [mediaId] for the practice player. */
class MediaJobLambda(
    private val owner: MediaController,
    private val mediaId: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = owner.mediaRepository.fetchListByKey(mediaId)
}
