/*
 * Each call builds the device-score endpoint from deviceId and passes the payload unchanged to
 * recordDeviceScore, returning whatever that suspend call returns.
 */
package com.dalvario.syrovio.scoring.local

import com.google.gson.JsonObject
import com.dalvario.syrovio.data.remote.Endpoints

/** Sends a device-computed score through the API. */
internal class RecordDeviceScoreCoroutine(
    private val services: ScoringDependencies,
    private val deviceId: String,
    private val payload: JsonObject,
) {
    suspend operator fun invoke() =
        services.api.recordDeviceScore(
            Endpoints.Scoring.deviceScore(deviceId),
            payload,
        )
}
