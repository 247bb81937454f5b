package app.common

/** Load state of one piece of screen data; only [Success] carries it. */
sealed class LoadState<out T> {
    object Initial : LoadState<Nothing>()

    object Loading : LoadState<Nothing>()

    data class Success<T>(val data: T) : LoadState<T>()
}
