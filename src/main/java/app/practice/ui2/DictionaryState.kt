package app.practice.ui2

/** Translation of a looked-up word. */
sealed interface DictionaryState {
    object Loading : DictionaryState

    data class Ready(val translation: String?) : DictionaryState
}
