package app.practice.ui2

/** Holds the store a saved progress count is read from (PlaybackSuspendLambda case 3). */
interface ProgressSource {
    val progressStore: ProgressStore
}

interface ProgressStore {
    suspend fun readCount(): Int?
}
