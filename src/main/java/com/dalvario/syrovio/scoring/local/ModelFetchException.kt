package com.dalvario.syrovio.scoring.local

/**
 * A failure fetching a model bundle or its manifest; [retryable] marks failures worth retrying.
 */
class ModelFetchException(
    message: String,
    val retryable: Boolean,
) : Exception(message) {
    // Kind 1 is a manifest failure; any other kind is a download failure.
    constructor(kind: Int, url: String, why: String, retryable: Boolean) : this(
        when (kind) {
            // Kind 0, 2 or any unknown value gives the download message. retryable passes through
            // unchanged.
            1 -> "Manifest $url: $why"
            else -> "Download $url: $why"
        },
        retryable,
    )
}
