package app.timing

/** Reference to [System.currentTimeMillis]. */
val CurrentTimeMillisRef: () -> Long = System::currentTimeMillis
