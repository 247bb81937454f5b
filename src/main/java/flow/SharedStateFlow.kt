/*
 * Conflated state holder: one current value in a volatile field accessed through STATE_UPDATER,
 * with null kept as the qe.c_2.b marker. Writers call updateState, which swaps the value under the
 * object lock, then walks the collector slots, flagging each with l0_2.c or resuming a collector
 * parked there. Each collector runs the b state machine: it takes a slot, emits the value whenever
 * it differs from the last one emitted, then resets its slot and parks until updateState flags or
 * resumes it. The version counter lets one writer notify slots while later writers only make it
 * loop again.
 */
package flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import me.c1_2
import flow.e0_2
import flow.h_2
import flow.i
import flow.l0_2
import flow.v0
import flow.x0

class SharedStateFlow(initialState: Any?) : qe.b_2(), e0_2, h_2, qe.q_2 {

    /**
     * Even while no writer is notifying slots, odd while one is; each finished notification round
     * leaves it even.
     */
    @JvmField
    var version: Int = 0

    /**
     * Never holds null: a null state is stored as qe.c_2.b and turned back into null by getValue
     * and by collectors.
     */
    @Volatile
    private var `_state$volatile`: Any? = initialState

    /**
     * Fusing with capacity 0, 1 or -2 together with DROP_OLDEST returns this same instance; any
     * other combination is handed to l0_2.l.
     */
    override fun a(context: sd.h_2, capacity: Int, overflow: oe.a_2): h_2 {
        return if ((capacity >= 0 && capacity < 2 || capacity == -2) && overflow == oe.a_2.DROP_OLDEST) {
            this
        } else {
            l0_2.l(this, context, capacity, overflow)
        }
    }

    /**
     * Collect loop as a resumable state machine in v0: label 0 is the first entry, 2 resumes after
     * the collector's emit, 3 resumes after parking on the slot. Every exception path releases the
     * slot through h before rethrowing, and the loop has no normal exit.
     */
    override fun b(collector: i, completion: sd.c_2): Any? {
        val continuation: v0
        // A v0 whose label has the sign bit set is being resumed through its own invokeSuspend, so
        // it is reused after clearing that bit; anything else gets a fresh v0 wrapping the
        // caller's completion.
        if (completion is v0 && (completion.u and Int.MIN_VALUE) != 0) {
            continuation = completion
            continuation.u = continuation.u - Int.MIN_VALUE
        } else {
            continuation = v0(this, completion)
        }
        val result = continuation.s
        val suspended = td.a_2.COROUTINE_SUSPENDED
        var job: c1_2? = null
        val slot: x0
        val target: i
        val flow: SharedStateFlow
        var lastValue: Any? = null
        // Resumes at the label saved in the continuation
        when (continuation.u) {
            0 -> {
                g8.c0_2.X(result)
                // Allocates this collector's slot; from here on every exit must release it with h.
                slot = e() as x0
                target = collector
                flow = this
                try {
                    // The context's job element is kept so each loop pass can check it; when the
                    // context has none, no check is done.
                    job = continuation.getContext().m(me.v_2.o) as c1_2?
                    lastValue = null
                } catch (t: Throwable) {
                    flow.h(slot)
                    throw t
                }
            }
            1 -> {
                slot = continuation.p
                target = continuation.o
                flow = continuation.n
                try {
                    g8.c0_2.X(result)
                } catch (t: Throwable) {
                    flow.h(slot)
                    throw t
                }
                try {
                    job = continuation.getContext().m(me.v_2.o) as c1_2?
                    lastValue = null
                } catch (t: Throwable) {
                    flow.h(slot)
                    throw t
                }
            }
            2 -> {
                lastValue = continuation.r
                job = continuation.q
                slot = continuation.p
                target = continuation.o
                flow = continuation.n
                try {
                    g8.c0_2.X(result)
                    val atomic = slot.a
                    val none = l0_2.b
                    // After an emit resumes, the slot is reset to l0_2.b; if it held l0_2.c, a new
                    // value arrived during the emit and the state is re-read without parking.
                    val previous = atomic.getAndSet(none)
                    if (previous !== l0_2.c) {
                        continuation.n = flow
                        continuation.o = target
                        continuation.p = slot
                        continuation.q = job
                        continuation.r = lastValue
                        continuation.u = 3
                        val unit: Any = od.p_2.a
                        val awaiter = me.l(1, td.f_2.l(continuation))
                        awaiter.r()
                        val pendingState = slot.a
                        // The parked awaiter is published only while the slot still holds l0_2.b;
                        // if updateState changed the slot meanwhile, the awaiter is resumed at
                        // once so that update is not missed.
                        while (!pendingState.compareAndSet(none, awaiter)) {
                            if (pendingState.get() !== none) {
                                awaiter.resumeWith(unit)
                                break
                            }
                        }
                        val outcome = awaiter.q()
                        if ((if (outcome === td.a_2.COROUTINE_SUSPENDED) outcome else unit) === suspended) {
                            return suspended
                        }
                    }
                } catch (t: Throwable) {
                    flow.h(slot)
                    throw t
                }
            }
            3 -> {
                lastValue = continuation.r
                job = continuation.q
                slot = continuation.p
                target = continuation.o
                flow = continuation.n
                try {
                    g8.c0_2.X(result)
                } catch (t: Throwable) {
                    flow.h(slot)
                    throw t
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val failure: Throwable
        try {
            while (true) {
                val current = STATE_UPDATER.get(flow)
                // A job whose b() returns false stops collection by throwing its q() exception.
                if (job != null && !job.b()) {
                    throw job.q()
                }
                // lastValue is null only before the first emission, because stored states are
                // never null; afterwards a value equal to the last emitted one is skipped, so
                // values set while the collector was busy are conflated away.
                if (lastValue == null || lastValue != current) {
                    val emitted = if (current === qe.c_2.b) null else current
                    continuation.n = flow
                    continuation.o = target
                    continuation.p = slot
                    continuation.q = job
                    // The raw state, marker included, is saved as lastValue before emitting, so
                    // the comparison after resuming uses the same representation.
                    continuation.r = current
                    continuation.u = 2
                    if (target.c(emitted, continuation) === suspended) {
                        return suspended
                    }
                    lastValue = current
                }
                // Same reset-and-park protocol as on resuming after an emit.
                val atomic = slot.a
                val none = l0_2.b
                val previous = atomic.getAndSet(none)
                if (previous === l0_2.c) {
                    continue
                }
                continuation.n = flow
                continuation.o = target
                continuation.p = slot
                continuation.q = job
                continuation.r = lastValue
                continuation.u = 3
                var unit: Any = od.p_2.a
                val awaiter = me.l(1, td.f_2.l(continuation))
                awaiter.r()
                val pendingState = slot.a
                while (!pendingState.compareAndSet(none, awaiter)) {
                    if (pendingState.get() !== none) {
                        awaiter.resumeWith(unit)
                        break
                    }
                }
                val outcome = awaiter.q()
                if (outcome === td.a_2.COROUTINE_SUSPENDED) {
                    unit = outcome
                }
                if (unit === suspended) {
                    return suspended
                }
            }
        } catch (t: Throwable) {
            failure = t
        }
        // Reached only through an exception, which is rethrown after the slot is released.
        flow.h(slot)
        throw failure
    }

    /**
     * Storing the value never suspends, so emit completes at once with Unit.
     */
    override fun c(value: Any?, completion: sd.c_2): Any? {
        setInternal(value)
        return od.p_2.a
    }

    /**
     * Stores the value and returns true in every case.
     */
    override fun d(value: Any?): Boolean {
        setInternal(value)
        return true
    }

    override fun f(): qe.d_2 = x0()

    /**
     * The slot array starts with room for two collectors.
     */
    override fun g(): Array<out qe.d_2?> = arrayOfNulls<x0>(2)

    override fun getValue(): Any? {
        val none = qe.c_2.b
        val value = STATE_UPDATER.get(this)
        if (value === none) {
            return null
        }
        return value
    }

    /**
     * Both sides are mapped to the null marker, so compareAndSet(null, x) matches a state
     * currently holding null, and updateState never receives a null expectation from here.
     */
    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        val none = qe.c_2.b
        return updateState(expect ?: none, update ?: none)
    }

    /**
     * A null expectation makes updateState write unconditionally.
     */
    fun setInternal(value: Any?) {
        updateState(null, value ?: qe.c_2.b)
    }

    /**
     * Returns false only when an expected state is given and the current one is not equal to it;
     * an equal new value returns true without touching version or slots.
     */
    fun updateState(expectedState: Any?, newState: Any): Boolean {
        var currentVersion: Int
        var slots: Array<out qe.d_2?>?
        synchronized(this) {
            val updater = STATE_UPDATER
            val oldState = updater.get(this)
            if (expectedState != null && oldState != expectedState) {
                return false
            }
            if (oldState == newState) {
                return true
            }
            updater.set(this, newState)
            // Example: version 0 becomes 1 and this caller notifies; a writer arriving meanwhile
            // sees 1, sets 3 and returns; the notifier then finds 3 instead of 1, re-reads the
            // slots, loops, and finally stores 4.
            var version = this.version
            // An odd version means another caller is already notifying the slots
            if ((version and 1) != 0) {
                version += 2
                this.version = version
                return true
            }
            currentVersion = version + 1
            this.version = currentVersion
            // The slot array is read under the lock but walked outside it, so resumeWith is never
            // called while this object's lock is held.
            slots = n
        }
        while (true) {
            val stateSlots = slots as Array<x0?>?
            if (stateSlots != null) {
                for (slot in stateSlots) {
                    if (slot != null) {
                        val atomic = slot.a
                        // Per slot: null or l0_2.c need nothing; l0_2.b becomes l0_2.c so the
                        // collector sees the update when it next checks; any other content is a
                        // parked awaiter, which is swapped to l0_2.b and resumed. A failed
                        // compare-and-set restarts with the slot's new content.
                        makePending@ while (true) {
                            val current = atomic.get()
                            if (current == null) {
                                break
                            }
                            val pending = l0_2.c
                            if (current === pending) {
                                break
                            }
                            val none = l0_2.b
                            if (current === none) {
                                do {
                                    if (atomic.compareAndSet(current, pending)) {
                                        break@makePending
                                    }
                                } while (atomic.get() === current)
                                continue
                            }
                            do {
                                if (atomic.compareAndSet(current, none)) {
                                    (current as me.l).resumeWith(od.p_2.a)
                                    break@makePending
                                }
                            } while (atomic.get() === current)
                        }
                    }
                }
            }
            // If no other writer bumped the version during the walk, the round ends on an even
            // version; otherwise the newest slot array is walked again.
            synchronized(this) {
                val version = this.version
                if (version == currentVersion) {
                    this.version = currentVersion + 1
                    return true
                }
                slots = n
                currentVersion = version
            }
        }
    }

    companion object {
        /**
         * Atomic access to the volatile state field; the name string must match the declared
         * field, or creating the updater fails when the class initializes.
         */
        @JvmField
        val STATE_UPDATER: AtomicReferenceFieldUpdater<SharedStateFlow, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                SharedStateFlow::class.java,
                Any::class.java,
                "_state\$volatile"
            )
    }
}
