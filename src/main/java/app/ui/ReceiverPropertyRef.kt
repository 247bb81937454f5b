/*
 * Reads a value through a receiver-bound, zero-argument property reference, where kind picks what
 * to read and invoke simply delegates to get.
 */
package app.ui

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

class ReceiverPropertyRef(
    flags: Int,
    @JvmField val kind: Int,
    owner: Class<*>,
    boundReceiver: Any?,
    name: String,
    signature: String,
) : PropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    override fun computeReflected(): KCallable<*> = Reflection.property0(this)

    override fun invoke(): Any? = get()

    /**
     * Kind 3 returns the receiver's simple class name; every other kind, negative or unknown ones
     * included, casts the receiver to State and returns its current value.
     */
    override fun get(): Any? = when (kind) {
        0 -> (receiver as State<*>).value
        1 -> (receiver as State<*>).value
        2 -> (receiver as State<*>).value
        3 -> receiver.javaClass.simpleName
        4 -> (receiver as State<*>).value
        else -> (receiver as State<*>).value
    }
}
