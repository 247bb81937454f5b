package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.DeviceWordScoreRequest

internal class DeviceWordScoreCall(
    private val repository: ServiceBundle,
    private val wordId: String,
    private val request: DeviceWordScoreRequest,
) {
    /**
     * The word id goes into the path; the request body is sent unchanged.
     */
    suspend fun call(): Any = repository.api.recordDeviceWordScore(
        Endpoints.Vocabulary.scoreDevice(wordId),
        request,
    )
}
