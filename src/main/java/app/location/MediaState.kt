package app.location

/** Local like and favorite flags of one media item. */
data class MediaState(val liked: Boolean = false, val favorite: Boolean = false)
