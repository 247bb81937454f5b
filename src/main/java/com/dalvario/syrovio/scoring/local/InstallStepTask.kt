package com.dalvario.syrovio.scoring.local

/**
 * Runs one setup step on [owner], chosen by [stage]. Throws when the step fails.
 */
internal class InstallStepTask(
    private val stage: Int,
    private val owner: LocalScoringState,
) {
    suspend fun run() {
        // Stages 1 and 3 both load the model. Stage 0 and any stage outside 0–3 refresh the store.
        when (stage) {
            0 -> owner.store.refreshModelState()
            1 -> owner.engine.ensureModelLoaded()
            2 -> owner.refreshCloudExhausted()
            3 -> owner.engine.ensureModelLoaded()
            else -> owner.store.refreshModelState()
        }
    }
}
