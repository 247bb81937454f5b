/*
 * Holds one ScopedStateDelegate in cache and reuses it: getOrCreate builds its entry on the first
 * call and registers it in scope.i, then on every call swaps in the given selectors and updates
 * it.
 */
package app.practice.ui

import app.practice.ui.p1_2
import app.practice.ui.p_2
import app.practice.ui.r1_2
import app.practice.ui.w1_2

class StateCache(
    val scope: r1_2,
    val spec: w1_2,
    name: String,
) {
    val cache: d1.m1_2 = d1.s_2.v(null)

    fun getOrCreate(selector: (Any?) -> Any?, keySelector: (Any?) -> Any?): ScopedStateDelegate {
        var value = cache.value as ScopedStateDelegate?
        val scope = this.scope
        if (value == null) {
            val p = keySelector.invoke(scope.a.h())
            val p2 = keySelector.invoke(scope.a.h())
            val spec = this.spec
            val converted = spec.a.invoke(p2) as p_2
            converted.d()
            val newEntry = p1_2(scope, p, converted, spec)
            value = ScopedStateDelegate(this, newEntry, selector, keySelector)
            cache.value = value
            scope.i.add(newEntry)
        }
        // Selectors are replaced before update, so the latest lambdas drive this update and later
        // getValue reads.
        value.keySelector = keySelector
        value.selector = selector
        value.update(scope.f())
        return value
    }
}
