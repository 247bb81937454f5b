package app.library

import y1.l

class KeyboardActionHandler(
    val controller: l,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) = run {
        // Every kind value leads to the same call on controller.
        when (kind) {
            0 -> l.a(controller)
            1 -> l.a(controller)
            else -> l.a(controller)
        }
    }
}
