package com.dalvario.syrovio.scoring.local

import java.io.File
import uniffi.scoring_core.applyOverlaysJson

/** Calls into the native scoring core that need more than one argument prepared. */
object Scoring {
    /** Merges the user's dialect and L1 phonology variants from [tablesDir] into the bundle JSON. */
    fun mergeOverlays(bundleJson: String, tablesDir: File, prefs: ScoringPreferences): String =
        applyOverlaysJson(bundleJson, tablesDir.path, prefs.userDialect, prefs.userL1, prefs.l1Tolerance)
}
