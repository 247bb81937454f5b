/*
 * Reads the entry's w value after first updating it from owner.scope.f() through keySelector and
 * selector.
 */
package app.practice.ui

import app.practice.ui.n1_2
import app.practice.ui.p1_2
import app.practice.ui.y_2

class ScopedStateDelegate(
    val owner: StateCache,
    val entry: p1_2,
    var selector: (Any?) -> Any?,
    var keySelector: (Any?) -> Any?,
) : d1.w2 {

    fun update(keyedValues: n1_2) {
        val key = keySelector.invoke(keyedValues.c())
        // When scope.g() holds, g receives keys from both b() and c(); otherwise h gets only the
        // c() key.
        if (owner.scope.g()) {
            entry.g(keySelector.invoke(keyedValues.b()), key, selector.invoke(keyedValues) as y_2)
            return
        }
        entry.h(key, selector.invoke(keyedValues) as y_2)
    }

    override fun getValue(): Any? {
        update(owner.scope.f())
        return entry.w.value
    }
}
