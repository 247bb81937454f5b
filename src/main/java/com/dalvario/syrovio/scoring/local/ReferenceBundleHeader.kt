/*
 * Maps a reference bundle's header JSON, with snake_case keys, onto properties for Gson, and @Keep
 * stops code shrinking from removing the class. Dialect, phonology version and contour are
 * optional.
 */
package com.dalvario.syrovio.scoring.local

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferenceBundleHeader(
    @SerializedName("segment_id") val segmentId: String,
    @SerializedName("engine_version") val engineVersion: String,
    @SerializedName("model_id") val modelId: String,
    @SerializedName("language") val language: String,
    @SerializedName("canonical_dialect") val canonicalDialect: String? = null,
    @SerializedName("phonology_version") val phonologyVersion: Int = 0,
    @SerializedName("reference_contour") val referenceContour: List<Double>? = null,
)
