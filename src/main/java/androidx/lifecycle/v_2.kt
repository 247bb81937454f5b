package androidx.lifecycle

class v_2 {
    lateinit var a: p_2
    lateinit var b: s_2

    fun a(owner: u_2, event: o_2) {
        val target = event.a()
        val current = a
        // While b.b runs, a holds the lower of the two values, and only afterwards the target.
        a = if (target < current) target else current
        b.b(owner, event)
        a = target
    }
}
