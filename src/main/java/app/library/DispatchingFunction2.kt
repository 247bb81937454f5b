/*
 * Runs the branch chosen by caseId each time it is invoked with two arguments. Many branches pass
 * s_2.E(1) and the receiver cast to j0_2 to a screen function and return Unit. The rest cast the
 * receiver or the argument and return a field, a call result or a combined value. Any caseId
 * outside 0 to 26 takes the else branch. Casts written with as throw ClassCastException on a value
 * of another type, while cases 1 and 2 test with is or as? and return a value instead.
 */
package app.library

import app.foryou.ForYouContent
import app.foryou.ForYouScreen
import app.helpers.HelperContent
import app.helpers.HelperPreview
import app.history.HistoryContent
import app.history.HistoryPreview
import app.history.HistoryScreen
import app.practice.PracticeCard
import app.screens.MainScreen
import app.streak.StreakBanner
import app.ui.compose.AppContent
import com.dalvario.syrovio.data.model.Segment
import d1.j0_2
import d1.s_2
import d1.z2_2
import ui.compose.o0_2
import re.u_2
import w.w1_2
import z0.b6_2
import z0.k4_2

class DispatchingFunction2(val caseId: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored; only caseId selects the behaviour
    constructor(unused: Int, caseId: Int) : this(caseId)

    override fun invoke(receiver: Any?, arg: Any?): Any? = when (caseId) {
        0 -> {
            AppContent(s_2.E(1), receiver as j0_2)
            Unit
        }
        1 -> {
            // A non-z2_2 argument returns the receiver unchanged. Otherwise a non-Int receiver
            // counts as 1, so null with a z2_2 gives 2, receiver 3 gives 4, and receiver 0 returns
            // the argument itself.
            if (arg !is z2_2) {
                receiver
            } else {
                val count = receiver as? Int ?: 1
                if (count == 0) arg else 1 + count
            }
        }
        2 -> {
            arg as? z2_2
        }
        3 -> {
            // After arg.c is called with state.a, the old state.d is the slot for both Unit in
            // state.b and arg in state.c, and state.d then grows by one. A non-z2_2 argument
            // leaves state untouched.
            val state = receiver as u_2
            if (arg is z2_2) {
                arg.c(state.a)
                val values = state.b
                val index = state.d
                values[index] = Unit
                val elements = state.c
                state.d = index + 1
                elements[index] = arg
            }
            state
        }
        4 -> {
            // Empty "" and 5 give "5", then "5" and 7 give "5, 7"; a null argument becomes "null".
            receiver as String
            if (receiver.isEmpty()) arg.toString() else "$receiver, $arg"
        }
        5 -> {
            // The result of e on the receiver with element's key decides the shape: the sentinel
            // sd.i.n leaves element alone. Otherwise, with no entry under sd.d_2.n, element and
            // that result are joined by sd.b_2. With an entry, that entry becomes the first
            // argument of the outer sd.b_2, wrapping element and whatever e leaves.
            val context = receiver as sd.h_2
            val element = arg as sd.f_2
            var result: sd.h_2 = element
            val removed = context.e(element.key)
            if (removed !== sd.i.n) {
                val interceptor: sd.e_2? = removed.m(sd.d_2.n)
                result = if (interceptor == null) {
                    sd.b_2(element, removed)
                } else {
                    val left = removed.e(sd.d_2.n)
                    if (left === sd.i.n) sd.b_2(interceptor, element) else sd.b_2(
                        interceptor,
                        sd.b_2(element, left)
                    )
                }
            }
            result
        }
        6 -> {
            HelperContent(s_2.E(1), receiver as j0_2)
            Unit
        }
        7 -> {
            HelperPreview(s_2.E(1), receiver as j0_2)
            Unit
        }
        8 -> {
            MainScreen(s_2.E(1), receiver as j0_2)
            Unit
        }
        9 -> (arg as w1_2).a.e()
        10 -> {
            HistoryScreen(s_2.E(1), receiver as j0_2)
            Unit
        }
        11 -> {
            HistoryContent(s_2.E(1), receiver as j0_2)
            Unit
        }
        12 -> {
            HistoryPreview(s_2.E(1), receiver as j0_2)
            Unit
        }
        13 -> {
            arg as Segment
            arg.id
        }
        14 -> {
            PracticeCard(s_2.E(1), receiver as j0_2)
            Unit
        }
        15 -> {
            ForYouScreen(s_2.E(1), receiver as j0_2)
            Unit
        }
        16 -> {
            ForYouContent(s_2.E(1), receiver as j0_2)
            Unit
        }
        // Cases 22 to 25 call the same four o0_2 methods as 17 to 20, in the order D, F, b0, c.
        17 -> (receiver as o0_2).b0(arg as Int)
        18 -> (receiver as o0_2).F(arg as Int)
        19 -> (receiver as o0_2).c(arg as Int)
        20 -> (receiver as o0_2).D(arg as Int)
        21 -> (arg as k4_2).d.g.value
        22 -> (receiver as o0_2).D(arg as Int)
        23 -> (receiver as o0_2).F(arg as Int)
        24 -> (receiver as o0_2).b0(arg as Int)
        25 -> (receiver as o0_2).c(arg as Int)
        26 -> pd.n_2.I(arrayOf<Any?>((arg as b6_2).c.e(),
            arg.d.e(), arg.a))
        else -> {
            // Reached for every caseId not matched above, including negatives and values above 26.
            StreakBanner(s_2.E(1), receiver as j0_2)
            Unit
        }
    }
}
