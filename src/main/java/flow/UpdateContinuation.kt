/*
 * Holds the suspended state for l0_2.k: invokeSuspend saves the resume result, sets the label's
 * sign bit as the resume marker and re-enters l0_2.k.
 */
package flow

import flow.l0_2

class UpdateContinuation(completion: sd.c_2?) : ud.c_2(completion) {
    @JvmField
    var lock: kotlin.jvm.internal.u_2? = null

    @JvmField
    var collector: FlowCollectorAdapter? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return l0_2.k(null, this)
    }
}
