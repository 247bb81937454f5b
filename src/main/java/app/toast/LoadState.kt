package app.toast

/** Load state of a screen's data. Only [Loaded] carries a value (see [ValueHolder.getValue]). */
sealed class LoadState : ValueHolder()

object Idle : LoadState()

object Loading : LoadState()

data class Loaded<T>(val data: T) : LoadState()
