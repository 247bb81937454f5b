/*
 * Holds where an installed model bundle lives and its manifest; ScoringSession.open builds a
 * session from these fields.
 */
package com.dalvario.syrovio.scoring.local

import java.io.File

/** A usable installed model bundle. */
data class InstalledModel(
    val directory: File,
    val modelPath: String,
    val vocabJson: String,
    val manifest: PhonemeModelManifest,
) {
    override fun toString() =
        "Installed(directory=$directory, modelPath=$modelPath, vocabJson=$vocabJson, manifest=$manifest)"
}
