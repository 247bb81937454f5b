/*
 * Packs three captured values and an integer key into one two-argument function object, so many
 * different screen pieces can share one class. Construction only records the key and the values.
 * Some constructors reorder or drop their arguments, and nothing is type-checked at that point.
 * When invoke runs, the key picks one branch, which casts the captured values and the first
 * argument to the types that branch needs and forwards them, usually with a fixed Int from
 * d1.s_2.E. Two branches do their own work instead: one emits a node through the first argument,
 * and one updates a shared float total.
 */
package app.ui

import app.account.AccountViewModel
import app.account.EditProfileState
import app.account.InviteState
import app.billing.Tier
import app.discover.DiscoverViewModel
import app.discover.search.ContentViewModel
import app.discover.search.SearchItemsModel
import app.discover.search.SearchViewModel
import app.discover.search.columnWithPadding2
import app.discover.search.dropdownField
import app.library.AddSourceUiState
import app.library.LibraryViewModel
import app.library.PickedFile
import app.library.contentCenter
import app.navigation.NavigationAction
import app.practice.ui2.PracticeViewModel
import com.dalvario.syrovio.data.model.ReportTarget
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.UserTier
import inputs.columnWithPadding
import invite.weightSlider
import java.time.ZoneId
import kotlin.jvm.internal.Ref
import lists.maxLinesText
import lists.scroller
import menus.dropdownBox
import panels.columnWithProgress
import panels.composableLambda15
import paywall.PaywallViewModel
import paywall.ReportController
import paywall.iconArea
import paywall.subtitleView
import paywall.timeToolbar
import screens.actionBar
import screens.bindingTabs
import screens.lifecycleHandler
import sheets.StreakUI2
import sheets.adapter
import sheets.header
import sheets.searchSection
import streak.weeklyKind

// Forwards three captured values to the content selected by switchKey.
class SwitchedLambda private constructor(
    @JvmField val switchKey: Int,
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Fixes the key to 1 and stores the target first and the argument second; branch 1 swaps them
     * back when it reads them. flags is not used.
     */
    constructor(
        lifecycleArg: androidx.lifecycle.o_2,
        lifecycleTarget: androidx.lifecycle.u_2,
        action: Function0<*>,
        flags: Int,
    ) : this(1, lifecycleTarget, lifecycleArg, action)

    /**
     * Fixes the key to 4; branch 4 reads the captures back as action, callback, view model, which
     * reverses the stored order. flags is not stored.
     */
    constructor(
        action: Function0<*>,
        callback: Function1<*, *>,
        viewModel: AccountViewModel,
        flags: Int,
    ) : this(4, viewModel, callback, action)

    /**
     * kind becomes the key unchanged and flags is dropped. The caller must pick a kind whose
     * branch casts the second capture to a type this viewModel really has, or invoke throws.
     */
    constructor(
        action: Function0<*>,
        value: Any?,
        viewModel: androidx.lifecycle.a1_2,
        flags: Int,
        kind: Int,
    ) : this(kind, value, viewModel, action)

    /**
     * Stores the values in argument order with kind as the key. The six-argument constructor below
     * would store the second and third values swapped for the same kind, so one call site must not
     * mix the two.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int,
    ) : this(kind, first, second, third)

    // The first Int is ignored; kind selects the branch.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        flags: Int,
        kind: Int,
    ) : this(kind, first, second, third)

    // Here the second and third values are stored the other way round.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        flags: Int,
        kind: Int,
        marker: Boolean,
    ) : this(kind, first, third, second)

    /**
     * p1 is cast to d1.j0_2 in every branch except 20, where it must be a Float. Only branch 3
     * reads p2; the others ignore it and pass a constant through d1.s_2.E. A capture of the wrong
     * type fails here with ClassCastException, not at construction.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        when (switchKey) {
            // No constructor fixes key 0, so this branch is reached only when a kind of 0 is
            // passed in.
            0 -> {
                composableLambda23(
                    captureA as androidx.lifecycle.u_2,
                    captureB as Function1<*, *>,
                    captureC as Function0<*>,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            // captureB holds the o_2 and captureA the u_2, matching the swap made by the first
            // constructor.
            1 -> {
                lifecycleHandler(
                    captureB as androidx.lifecycle.o_2,
                    captureA as androidx.lifecycle.u_2,
                    captureC as Function0<*>,
                    p1 as d1.j0_2,
                    d1.s_2.E(7),
                )
            }

            // Like branches 15 and 18, this passes 385 through d1.s_2.E rather than 1.
            2 -> {
                i0.s_2.f(
                    captureA as t1.q_2,
                    captureB as t0.t0_2,
                    captureC as n1.f_2,
                    p1 as d1.j0_2,
                    d1.s_2.E(385),
                )
            }

            3 -> {
                val modifier = captureA as t1.q_2
                val state = captureB as d1.d1_2
                val content = captureC as n1.f_2
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                // The low two bits of changed decide the arguments to O. For changed = 2 the call
                // is O(0, false), and for changed = 3 it is O(1, true). When O returns false, only
                // R runs and no node is emitted.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Remembered callback built from the captured state.
                    var callback = composer.L()
                    // The result of L() is compared by identity with d1.m_2.a. Only on a match is
                    // a new i0.j_2 built from the state and handed to h0; otherwise the value L()
                    // returned is used as the callback.
                    if (callback === d1.m_2.a) {
                        callback = i0.j_2(state, 3)
                        composer.h0(callback)
                    }
                    // The callback has to exist before this line because it is folded into the
                    // modifier that the node is given below.
                    val nodeModifier = r2.z_2.m(modifier, callback as Function1<*, *>)
                    val measurePolicy = b0.q_2.d(t1.b_2.n, true)
                    // keyHash, localMap and materialized are computed here and then written into
                    // the node, each under its own t2.g_2 key.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = t1.a_2.c(composer, nodeModifier)
                    val factory = t2.g_2.b
                    // Emits the layout node and runs the content inside it.
                    composer.a0()
                    // composer.S chooses between k with the factory and k0. Either way, the same
                    // setters run afterwards.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                    d1.s_2.C(t2.g_2.e, composer, localMap)
                    d1.s_2.C(t2.g_2.g, composer, keyHash)
                    d1.s_2.y(composer, t2.g_2.h)
                    d1.s_2.C(t2.g_2.d, composer, materialized)
                    // content receives 0 as its Int, unlike the constants other branches pass. It
                    // runs after every setter and before p(true).
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            4 -> {
                composableLambda15(
                    captureC as Function0<*>,
                    captureB as Function1<*, *>,
                    captureA as AccountViewModel,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            5 -> {
                bindingTabs(
                    captureA as EditProfileState,
                    captureC as Function0<*>,
                    captureB as Function0<*>,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            6 -> {
                weightSlider(
                    captureA as InviteState,
                    captureC as Function0<*>,
                    captureB as Function0<*>,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            // captureC is forwarded before captureB, so the y1.u_2 must be the third stored value.
            7 -> {
                columnWithPadding(
                    captureA as String,
                    captureC as y1.u_2,
                    captureB as Function1<*, *>,
                    p1 as d1.j0_2,
                    d1.s_2.E(433),
                )
            }

            8 -> {
                subtitleView(
                    captureA as UserTier,
                    captureB as String,
                    captureC as Function0<*>,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            // The forwarding order here is C, A, B, so the ReportController must be stored second.
            9 -> {
                iconArea(
                    captureC as Function0<*>,
                    captureA as Function0<*>,
                    captureB as ReportController,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            10 -> {
                timeToolbar(
                    captureC as Function0<*>,
                    captureA as Tier,
                    captureB as PaywallViewModel,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            11 -> {
                actionBar(
                    captureA as NavigationAction,
                    captureB as Function1<*, *>,
                    captureC as DiscoverViewModel,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            12 -> {
                contentCenter(
                    captureA as AddSourceUiState,
                    captureB as PickedFile,
                    captureC as Function0<*>,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            13 -> {
                columnWithProgress(
                    captureA as NavigationAction,
                    captureB as Function1<*, *>,
                    captureC as LibraryViewModel,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            14 -> {
                dropdownBox(
                    captureA as String,
                    captureB as Function1<*, *>,
                    captureC as t1.q_2,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            15 -> {
                // captureB must be a three-argument function, because the cast checks only the
                // Function3 interface.
                adapter(
                    captureA as ReportTarget,
                    captureB as Function3<*, *, *, *>,
                    captureC as Function0<*>,
                    p1 as d1.j0_2,
                    d1.s_2.E(385),
                )
            }

            16 -> {
                header(
                    captureA as String,
                    captureC as Function0<*>,
                    captureB as PracticeViewModel,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            17 -> {
                StreakUI2(
                    captureA as String,
                    captureB as String,
                    captureC as n9.q_2,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            18 -> {
                // The list is checked only as an ArrayList; its element type is not checked.
                scroller(
                    captureA as ArrayList<*>,
                    captureC as Function0<*>,
                    captureB as Function0<*>,
                    p1 as d1.j0_2,
                    d1.s_2.E(385),
                )
            }

            19 -> {
                weeklyKind(
                    captureA as StreakSummary,
                    captureB as List<*>,
                    captureC as ZoneId,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            20 -> {
                // consumed is a shared Ref.FloatRef, so the running total persists across calls
                // and is visible to whoever created this object.
                val consumed = captureA as Ref.FloatRef
                val logic = captureB as y.n2_2
                val scope = captureC as y.l2_2
                val value = p1 as Float
                // Passes the not yet consumed part of the value through the logic and adds the result to the total.
                val delta = logic.h(logic.d(value - consumed.element))
                val target = scope.a
                // Example: with consumed.element at 4 and value at 10, only 6 goes into logic.d.
                // Whatever logic.d(logic.g(...)) returns from target.c is added to the total, so
                // the next call subtracts the larger total.
                val applied = logic.d(logic.g(target.c(target.k, delta, 1)))
                consumed.element += applied
            }

            21 -> {
                maxLinesText(
                    captureA as t1.q_2,
                    captureC as Function0<*>,
                    captureB as SearchItemsModel,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            22 -> {
                // The forwarding order here is C, A, B, the same shape as branch 9.
                dropdownField(
                    captureC as Function0<*>,
                    captureA as NavigationAction,
                    captureB as ContentViewModel,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            23 -> {
                columnWithPadding2(
                    captureA as String,
                    captureB as ArrayList<*>,
                    captureC as NavigationAction,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }

            else -> {
                // Any key not matched above, including negative keys and keys above 23, lands
                // here. A wrong kind therefore shows up as a ClassCastException in this branch
                // rather than as an unmatched case.
                searchSection(
                    captureA as NavigationAction,
                    captureC as Function0<*>,
                    captureB as SearchViewModel,
                    p1 as d1.j0_2,
                    d1.s_2.E(1),
                )
            }
        }
    }
}
