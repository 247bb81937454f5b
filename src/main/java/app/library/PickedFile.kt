/*
 * Bundles a picked Uri with its optional filename and content type and its size in bytes.
 */
package app.library

import android.net.Uri

data class PickedFile(
    val uri: Uri,
    val filename: String?,
    val contentType: String?,
    val sizeBytes: Long,
)
