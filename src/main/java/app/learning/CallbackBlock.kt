package app.learning

/** The onboarding steps in their order; SCORING shows only for languages with scoring options. */
enum class CallbackBlock {
    LOCALE,
    SOURCE,
    TARGET,
    SCORING,
    LEVEL,
    GOAL,
    TOPICS,
}
