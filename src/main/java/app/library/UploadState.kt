package app.library

/** Stage of a local file upload, in the order MediaUploadRepository.uploadMedia goes through them. */
enum class UploadState {
    THUMBNAIL,
    UPLOADING,
    VERIFYING,
    FINISHING,
}
