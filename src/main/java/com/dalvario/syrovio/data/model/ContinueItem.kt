package com.dalvario.syrovio.data.model

/** A media item the user has started, for the home feed's "continue" row. */
data class ContinueItem(
    val id: String,
    val title: String,
    val author: String,
    val segmentLabel: String,
    /** 0.0..1.0 */
    val progressPct: Double,
    val thumbnailUrl: String,
    val category: String,
    val durationMs: Int,
    val remainingMs: Int,
)
