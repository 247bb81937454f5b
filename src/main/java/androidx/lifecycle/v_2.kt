package androidx.lifecycle

class v_2 {
    lateinit var a: Lifecycle.State
    lateinit var b: LifecycleEventObserver

    fun a(owner: LifecycleOwner, event: Lifecycle.Event) {
        val target = event.targetState
        val current = a
        // While b.onStateChanged runs, a holds the lower of the two values, and only afterwards the target.
        a = if (target < current) target else current
        b.onStateChanged(owner, event)
        a = target
    }
}
