package app.practice.ui2

/** The result of a dictionary lookup. */
interface DictionaryUiState
