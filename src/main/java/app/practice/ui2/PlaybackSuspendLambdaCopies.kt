/*
 * Runs one of seven suspend bodies, chosen by caseIndex, each built as a two-state machine on
 * label. On the first call, with label 0, a body checks result, prepares its arguments, sets label
 * to 1 and makes one suspending call, returning COROUTINE_SUSPENDED if that call suspends. A later
 * resume arrives with label 1, rethrows any failure held in result and finishes with Unit. Any
 * other label value throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.practice.ui2

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Library cases of [PlaybackSuspendLambda], kept out of the build: cases 4 to 10 are Compose
 * Foundation's internal suspend bodies (DefaultScrollableState.scroll, the draggable/scrollable
 * node's drag handling, text-selection gestures) under their obfuscated names, reaching private
 * members with no public counterpart. No app code builds these cases.
 */
@Suppress("UNCHECKED_CAST")
internal fun PlaybackSuspendLambda.libraryCase(result: Result<Any?>): Any? {
        // caseIndex is read on every resume. A value outside 4..10 skips every branch and leaves
        // label unchanged.
        when (caseIndex) {
            // The flag is set true before the block runs and set false on normal completion, on a
            // failed resume and on a throw from the first call, so it stays true only while the
            // block is suspended or running.
            4 -> { val flag = (first as y.l).d
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        flag.value = false
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    val scope = receiver
                    flag.value = true
                    try {
                        val block = second as Function2<Any?, Any?, Any?>
                        // label becomes 1 before the call, so if the block suspends the next
                        // resume takes the completion branch instead of running the body again.
                        label = 1
                        if (block.invoke(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        flag.value = false
                        throw e
                    }
                }
                flag.value = false
                return Unit }
            5 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = receiver as y.l
                    val mutex = scope.c
                    val mutationScope = scope.b
                    val priority = first as w.f1_2
                    // The inner suspend body is built from the receiver and second and then passed
                    // on together with priority, mutex and mutationScope.
                    val inner = PlaybackSuspendLambda(scope, second, null, 4)
                    label = 1
                    // The returned value is cast to a suspend CoroutineScope block and run inside
                    // coroutineScope, which completes only after every child launched in it has
                    // finished.
                    val mutation = pc.f0_2(priority, mutex, inner, mutationScope, null) as suspend CoroutineScope.() -> Any?
                    if (callSuspend { coroutineScope(mutation) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit }
            6 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = receiver as a1.b0_2
                    val sink = first as y.n0_2
                    val node = second as y.s0_2
                    // The receiver and node are combined with 19 into one action for sink. Case 8
                    // builds its action the same way with 20.
                    val action = u.k1_2(pointerScope, node, 19)
                    label = 1
                    if (sink.invoke(action, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit }
            7 -> { val node = first as y.s0_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = receiver
                    val onStopped = node.a0
                    // The field from second is scaled by 1.0f, and the comparison with
                    // y.o1_2.Vertical then chooses whether q3.q_2.c or q3.q_2.b reads the result.
                    val velocity = q3.q_2.f(1.0f, (second as y.u_2).a)
                    val speed = if (node.X == y.o1_2.Vertical) q3.q_2.c(velocity) else q3.q_2.b(velocity)
                    label = 1
                    if (onStopped.a(scope, speed, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit }
            8 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dragScope = receiver as y.l2_2
                    val sink = first as y.n0_2
                    val state = second as y.n2_2
                    val action = u.k1_2(dragScope, state, 20)
                    label = 1
                    if (sink.invoke(action, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit }
            9 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = receiver as y.u1_2
                    val state = first as y.n2_2
                    // The receiver is stored on state before block is invoked with state.l_2.
                    state.k = scope
                    val block = second as Function2<Any?, Any?, Any?>
                    val target = state.l_2
                    label = 1
                    if (block.invoke(target, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit }
            10 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val gesture = receiver as i0.q1_2
                    val scope = first as y.r1_2
                    val position = (second as n2.w_2).c
                    label = 1
                    // A fresh continuation is built from the gesture's three fields with this
                    // lambda passed last, given scope and position, and started directly with a
                    // successful Unit result. Its suspension is passed straight up.
                    val pending = i0.q1_2(gesture.q, gesture.r, gesture.s, this)
                    pending.o = scope
                    pending.p = position
                    if (pending.invokeSuspend(Result.success(Unit)) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit }
        }
        // Reached only when caseIndex matches no branch, because every branch returns on its own.
        return Unit
}
