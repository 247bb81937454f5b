/*
 * Holds the suspended state for l0_2.j: invokeSuspend saves the resume result, sets the label's
 * sign bit as the resume marker and re-enters l0_2.j.
 */
package flow

import flow.l0_2

class ConsumeContinuation(completion: sd.c_2?) : ud.c_2(completion) {
    @JvmField
    var outer: ud.i? = null

    @JvmField
    var lock: kotlin.jvm.internal.u_2? = null

    @JvmField
    var flow: a1.r1_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return l0_2.j(null, null, this)
    }
}
