package app.billing

/** The renewal period of a Play base plan. */
enum class BillingPeriod { MONTHLY, ANNUAL }
