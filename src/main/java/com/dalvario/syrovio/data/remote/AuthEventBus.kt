package com.dalvario.syrovio.data.remote

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Bus for auth/upgrade events. Buffers so that events emitted before a
 * collector attaches are still delivered.
 */
class AuthEventBus {
    /**
     * Late collectors replay up to 8 past events; tryEmit drops events when collectors lag.
     */
    private val _events = MutableSharedFlow<AuthEvent>(replay = 8, extraBufferCapacity = 4)
    val events = _events.asSharedFlow()
    fun emit(event: AuthEvent) { _events.tryEmit(event) }
}
