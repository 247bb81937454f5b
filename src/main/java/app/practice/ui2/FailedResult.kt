package app.practice.ui2

import app.state.ResultState

// ─── Result models ────────────────────────────────────────────────────────────

data class Failed(val message: String?) : ResultState()
