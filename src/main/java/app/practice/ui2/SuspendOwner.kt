package app.practice.ui2

/** A suspending job of the practice view model. */
interface SuspendOwner {
    suspend fun run()
}
