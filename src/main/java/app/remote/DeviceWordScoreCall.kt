/*
 * Wraps one device word score request as a callable suspend object: invoking it posts the request
 * to the word's device scoring endpoint and returns the score.
 */
package app.remote

import com.dalvario.syrovio.data.remote.Endpoints
import com.dalvario.syrovio.data.remote.dto.DeviceWordScoreRequest
import com.dalvario.syrovio.data.remote.dto.WordScoreDto

internal class DeviceWordScoreCall(
    private val repository: ServiceBundle,
    private val wordId: String,
    private val request: DeviceWordScoreRequest,
) : suspend () -> WordScoreDto {
    override suspend operator fun invoke() = repository.api.recordDeviceWordScore(
        Endpoints.Vocabulary.scoreDevice(wordId),
        request,
    )
}
