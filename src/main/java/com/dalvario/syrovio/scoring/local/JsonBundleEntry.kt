package com.dalvario.syrovio.scoring.local

/** Reference bundle header paired with its JSON text. */
class JsonBundleEntry(
    val header: ReferenceBundleHeader,
    val json: String,
    val fps: Long,
)
