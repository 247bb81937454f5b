package app.remote

internal class FetchCall(
    private val kind: Int,
    private val repository: Any,
    private val offset: Int,
    private val pageSize: Int,
    private val request: Any,
) {
    /**
     * kind 0 needs a MediaPageRepository and a MediaSort. Any other kind needs a MediaRepository
     * and a String, or the casts throw.
     */
    suspend operator fun invoke() =
        if (kind == 0) {
            (repository as MediaPageRepository).api.getFavorites(
                offset,
                pageSize,
                (request as MediaSort).label,
                null,
                null,
                null,
                null,
            )
        } else {
            (repository as MediaRepository).api.getMedia(request as String, offset, pageSize)
        }
}
