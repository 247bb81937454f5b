package app.remote

/** Order of the favorites page; [label] is the `sort` value the server takes. */
enum class MediaSort(val label: String) {
    RECENT("recent"),
}
