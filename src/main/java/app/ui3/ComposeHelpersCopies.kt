/*
 * attachDiagnostics gathers an error's suppressed exceptions and stops if one is already an
 * s1.f_2. Otherwise it adds the diagnostics it obtains, or the exception thrown while obtaining
 * them, as a new suppressed entry. LazyList remembers item-provider, scroll and measure state
 * keyed on its inputs and passes them, with a chained modifier, to a single layout call, so only a
 * changed key rebuilds its piece.
 */
package app.ui3

// Library copies moved out of ComposeHelpers.kt, kept out of the build: attachDiagnostics copies the
// Compose runtime's stack-trace attachment from a later runtime (the diagnostic info classes it reads
// are not in runtime 1.9.4), and LazyList copies foundation's LazyList, whose item-provider lambdas
// are compiled private classes of that library. Neither is called by the app.

fun attachDiagnostics(error: Throwable, diagnostics: () -> s1.a_2?): Boolean {
    val sdkVersion = xd.a_2.a
    var extra: Throwable? = null
    @Suppress("UNCHECKED_CAST")
    val suppressed: List<Throwable> = if (sdkVersion != null && sdkVersion < 19) {
        val getSuppressed = wd.a_2.b
        if (getSuppressed != null) {
            val result = getSuppressed.invoke(error)
            if (result != null) (result as Array<Throwable>).toList() else emptyList()
        } else {
            emptyList()
        }
    } else {
        error.suppressed.toList()
    }
    // An existing s1.f_2 entry makes it return false without calling diagnostics.
    for (i in suppressed.indices) {
        if (suppressed[i] is s1.f_2) {
            return false
        }
    }
    var found = false
    try {
        val info = diagnostics()
        if (info != null) {
            val entries = info.a
            // With info.b set, only entries whose b is non-null count; without it, any entry does.
            // Null info or an empty list leaves found false.
            if (info.b) {
                for (i in entries.indices) {
                    if ((entries[i] as s1.b_2).b != null) {
                        found = true
                        break
                    }
                }
            } else if (entries.isNotEmpty()) {
                found = true
            }
        }
        if (found) {
            extra = s1.f_2(info!!)
        }
    } catch (e: Throwable) {
        extra = e
    }
    if (extra != null) {
        error.addSuppressed(extra)
    }
    return found
}

@Composable
fun LazyList(
    modifier: Modifier,
    state: d0.z_2,
    contentPadding: PaddingValues,
    isVertical: Boolean,
    flingBehavior: y.j_2,
    userScrollEnabled: Boolean,
    overscrollEffect: w.i?,
    horizontalAlignment: t1.c_2? = null,
    verticalArrangement: b0.i? = null,
    verticalAlignment: t1.h_2? = null,
    horizontalArrangement: b0.g_2? = null,
    content: Function1<*, Unit>,
) {
    // rememberUpdatedState lets the item provider, remembered once per state, read the newest
    // content without being rebuilt when content changes.
    val latestContent = rememberUpdatedState(content)
    val itemProviderLambda = remember(state) {
        val itemScope = d0.d_2()
        itemScope.a = d1.j1_2(Int.MAX_VALUE)
        itemScope.b = d1.j1_2(Int.MAX_VALUE)
        val policy = d1.f_2.r
        val intervalContentState = d1.z_2(d0.l(latestContent, 0), policy)
        val itemProviderState: d1.w2 = d1.z_2(a1.h0_2(intervalContentState, state, itemScope, 1), policy)
        // The returned property reference reads the state's value on each call, so callers get the
        // current provider.
        itemProviderState::value
    }
    val scrollableState = remember(state, isVertical) { d0.e_2(state, isVertical) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = u2.i1_2.g.current
    val stickyItemsPlacement: e0.h_2? = if (!u2.i1_2.w.current) e0.b1_2.a else null
    val measurePolicy = remember(
        state,
        contentPadding,
        false,
        isVertical,
        0,
        horizontalAlignment,
        verticalAlignment,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext,
        stickyItemsPlacement,
    ) {
        d0.o_2(
            state,
            isVertical,
            contentPadding,
            itemProviderLambda,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext,
            stickyItemsPlacement,
            horizontalAlignment,
            verticalAlignment,
        )
    }
    val orientation = if (isVertical) y.o1_2.Vertical else y.o1_2.Horizontal
    // The beyond-bounds modifier is added only while user scrolling is enabled.
    val beyondBoundsModifier = if (userScrollEnabled) {
        val beyondBoundsState = remember(state, 0) { d0.f_2(state) }
        e0.n_2.g(beyondBoundsState, state.p, orientation)
    } else {
        Modifier
    }
    e0.n_2.a(
        itemProviderLambda,
        w.n_2.s(
            e0.n_2.h(modifier.then(state.m).then(state.n), itemProviderLambda, scrollableState, orientation, userScrollEnabled)
                .then(beyondBoundsModifier)
                .then(state.o.i),
            state,
            orientation,
            overscrollEffect,
            userScrollEnabled,
            flingBehavior,
            state.g,
        ),
        state.q,
        measurePolicy,
    )
}

