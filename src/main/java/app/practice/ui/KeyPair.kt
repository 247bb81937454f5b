/*
 * Pairs two values; equality accepts any n1_2 whose b() and c() equal first and second.
 */
package app.practice.ui

import app.practice.ui.n1_2

class KeyPair(val first: Any?, val second: Any?) : n1_2 {
    override fun b(): Any? = first

    override fun c(): Any? = second

    override fun equals(other: Any?): Boolean =
        other is n1_2 && first == other.b() && second == other.c()

    override fun hashCode(): Int {
        // Hashes 2 and 5 give 67; null counts as 0.
        val h0 = (first?.hashCode() ?: 0) * 31
        return h0 + (second?.hashCode() ?: 0)
    }
}
