/*
 * Holds every onboarding answer together with the submission flags, and derives from them whether
 * the current step may be left and which steps are shown. The SCORING step is listed only when
 * LanguageCatalog.isSupported(target, userL1) holds, and it is always valid because its fields are
 * optional.
 */
package app.learning

data class OnboardingUiState(
    val step: CallbackBlock,
    val uiLanguage: String,
    val userL1: String?,
    val source: String?,
    val sourceOther: String,
    val target: String?,
    val level: String?,
    val goalMins: Int?,
    val topics: Set<String>,
    val userDialect: String?,
    val l1Tolerance: Boolean,
    val isSubmitting: Boolean,
    val errorMessage: String?,
    val didFinish: Boolean,
) {
    val isStepValid: Boolean
        get() = when (step) {
            CallbackBlock.LOCALE -> uiLanguage.isNotEmpty() && userL1 != null
            // Choosing "other" also needs non-blank free text; for example, source "other" with
            // sourceOther "  " gives false.
            CallbackBlock.SOURCE -> source != null && (source != "other" || sourceOther.trim().isNotEmpty())
            CallbackBlock.TARGET -> target != null
            CallbackBlock.SCORING -> true
            CallbackBlock.LEVEL -> level != null
            CallbackBlock.GOAL -> goalMins != null
            CallbackBlock.TOPICS -> topics.isNotEmpty()
        }

    /**
     * The list is rebuilt on each read, so changing target or userL1 adds or removes SCORING. When
     * it is unsupported, the list has six steps, from LOCALE to TOPICS.
     */
    val visibleSteps: List<CallbackBlock>
        get() = buildList {
            add(CallbackBlock.LOCALE)
            add(CallbackBlock.SOURCE)
            add(CallbackBlock.TARGET)
            if (LanguageCatalog.isSupported(target, userL1)) {
                add(CallbackBlock.SCORING)
            }
            add(CallbackBlock.LEVEL)
            add(CallbackBlock.GOAL)
            add(CallbackBlock.TOPICS)
        }
}
