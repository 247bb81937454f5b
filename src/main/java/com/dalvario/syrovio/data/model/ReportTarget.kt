package com.dalvario.syrovio.data.model

/**
 * What the user is reporting on: the owning table, the row's id there and,
 * optionally, the segment number.
 */
data class ReportTarget(
    val table: ReportTargetTable,
    val id: String,
    val segmentNumber: Int? = null,
)
