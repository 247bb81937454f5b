/*
 * Describes a downloadable phoneme model as Gson reads it: its id and version, the package URL and
 * checksum, and a list of files. It also says how the model is fed: input and output names,
 * maximum seconds and normalization. Every parameter has a default, so Kotlin emits a no-argument
 * constructor and absent keys keep these defaults.
 */
package com.dalvario.syrovio.scoring.local

import com.google.gson.annotations.SerializedName

/**
 * The phoneme model's manifest, as published at [LocalScoringSettings.manifestUrl] and kept as
 * manifest.json in the installed model's directory.
 */
data class PhonemeModelManifest(
    @SerializedName("model_id") val modelId: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("size_bytes") val sizeBytes: Long = 0L,
    @SerializedName("vocab_url") val vocabUrl: String = "",
    @SerializedName("weights_url") val weightsUrl: String = "",
    @SerializedName("package_name") val packageName: String = "",
    @SerializedName("sha256") val sha256: String = "",
    @SerializedName("weights") val weights: String? = null,
    @SerializedName("files") val files: List<File> = emptyList(),
    @SerializedName("window_seconds") val windowSeconds: Double? = null,
    @SerializedName("input_name") val inputName: String = "input_values",
    @SerializedName("output_name") val outputName: String = "logits",
    @SerializedName("max_seconds") val maxSeconds: Double = 30.0,
    @SerializedName("normalize") val normalize: Boolean = false,
) {
    /**
     * One file of the model: its path, source URL, expected size and SHA-256 digest. Each value
     * defaults to empty or 0.
     */
    data class File(
        @SerializedName("path") val path: String = "",
        @SerializedName("url") val url: String = "",
        @SerializedName("size_bytes") val sizeBytes: Long = 0L,
        @SerializedName("sha256") val sha256: String = "",
    )
}
