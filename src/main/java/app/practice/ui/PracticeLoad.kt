/*
 * Load states of practice media: loading, loaded with its payload, or failed with an optional
 * message.
 */
package app.practice.ui

import app.practice.load.Load
import app.practice.ui2.MediaPayload

object LoadingMedia : Load<Nothing>

data class MediaLoaded(val payload: MediaPayload) : Load<MediaPayload>

data class MediaLoadFailed(val message: String?) : Load<Nothing>
