/*
 * Carries a picked image's bytes, content type (JPEG by default) and SHA-256 digests.
 */
package app.account

data class PickedImage(
    val bytes: ByteArray,
    val contentType: String = "image/jpeg",
    val sha256Hex: String,
    val sha256Base64: String,
)
