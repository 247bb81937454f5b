package app.learning

/** Learning-language step UI state. */
data class LearningLanguageUiState(
    val languages: List<TargetLanguage>,
    val loading: Boolean,
    val failed: Boolean,
)
