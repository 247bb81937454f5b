/*
 * Ties back-press callbacks to lifecycle owners and hands them to a dispatcher that is built on
 * first use. addCallback records a closeable on the callback for each lifecycle observer it adds.
 * registerCallbacks connects the platform OnBackInvokedDispatcher.
 */
package app.activity

import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.h_2
import androidx.lifecycle.u0_2

class BackCallbackRegistry(val fallback: Runnable?) {
    @Suppress("UNCHECKED_CAST")
    val lazyDispatcher: Lazy<BackHandlerDispatcher> = lazy(u0_2(3, this) as () -> BackHandlerDispatcher)

    fun addCallback(
        owner: LifecycleOwner,
        onBackPressedCallback: BackPressedCallback,
    ) {
        val lifecycle = owner.lifecycle
        // Nothing to register for an owner that is already destroyed.
        if (
            lifecycle.currentState == Lifecycle.State.DESTROYED
        ) {
            return
        }
        val binding = LifecycleCallbackBinding(owner, onBackPressedCallback)
        val handler = CallbackHandler(onBackPressedCallback, binding)
        // The handler is stored on the callback and starts disabled, so it handles nothing until
        // something enables it.
        onBackPressedCallback.handlers.add(handler)
        handler.setEnabled(false)
        p8.i.n(getDispatcher().eventDispatcher, handler)
        val observer = h_2(handler, this, lifecycle)
        lifecycle.addObserver(observer)
        // Kept on the callback so closing it detaches this observer; without it the observer would
        // stay on the owner's lifecycle.
        val closeable = AutoCloseable { lifecycle.removeObserver(observer) }
        onBackPressedCallback.closeables.add(closeable)
    }

    /**
     * Reading the lazy value builds the dispatcher on the first call.
     */
    fun getDispatcher(): BackHandlerDispatcher = lazyDispatcher.value

    fun registerCallbacks(dispatcher: OnBackInvokedDispatcher) {
        // Called by BackLifecycleObserver kind 0 at ON_CREATE on API 33 and above.
        getDispatcher().eventDispatcher.q(i7.j_2(dispatcher, 0), 1)
        getDispatcher().eventDispatcher.q(i7.j_2(dispatcher, 1000000), 0)
    }
}
