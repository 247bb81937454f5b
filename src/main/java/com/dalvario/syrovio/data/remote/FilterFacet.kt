package com.dalvario.syrovio.data.remote

/** One chip's worth of the library filter metadata. */
data class FilterFacet(val label: String, val count: Int = 0)
