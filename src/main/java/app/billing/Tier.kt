package app.billing

/** A paid tier sold on the paywall (the Play products syrovio_silver, _gold, _platinum). */
enum class Tier { SILVER, GOLD, PLATINUM }
