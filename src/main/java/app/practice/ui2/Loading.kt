package app.practice.ui2

import app.practice2.LoadState

/** The practice history is being fetched. */
object Loading : LoadState

/** The practice history has been fetched. */
object Loaded : LoadState
