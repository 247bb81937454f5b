/*
 * Implements one (Any?) -> Any? function whose behaviour is fixed by kind: each branch casts the
 * argument to the type that kind expects, then converts it, reads a field from it or acts on it.
 * Many branches come in pairs that move two 32-bit values between a packed Long and an object with
 * fields a and b. The high half goes to a and the low half to b, either as raw float bits or as
 * rounded integers. An argument of the wrong type for the chosen kind fails with a cast exception
 * instead of returning null.
 */
package app.library

import android.content.Context

import androidx.compose.ui.platform.LocalContext

import com.dalvario.syrovio.data.model.MediaItem

import d1.q1_2

/**
 * kind is set at construction, and every value from 29 up, and every negative value, takes the
 * else branch.
 */
class ConverterFunction(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // This only checks the type: a null or non-MediaItem argument throws, and anything
                // else yields Unit.
                arg as MediaItem
                Unit
            }
            1 -> (arg as MediaItem).id
            2 -> {
                val offset = arg as z1.b_2
                val packed = offset.a
                // Both halves packed as NaN bits mark an unspecified value
                if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    // The high 32 bits become a and the low 32 bits become b, each read back from
                    // its raw float bits.
                    u.m_2(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((offset.a and 0xffffffffL).toInt()),
                    )
                } else {
                    // A packed value that matches the constant is not unpacked and maps to
                    // t0.h0_2.a.
                    t0.h0_2.a
                }
            }
            3 -> {
                val vector = arg as u.m_2
                // Masking b stops sign extension from spilling into the high half: -1.0f has raw
                // bits 0xBF800000, which toLong widens to 0xFFFFFFFFBF800000, and the mask cuts it
                // back to 0x00000000BF800000.
                z1.b_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            4 -> {
                // The cast is nullable, so null passes and yields Unit; only a non-null value of
                // another type throws.
                arg as u.i?
                Unit
            }
            5 -> {
                val animation = arg as u.y0_2
                // f is read before and after h?.d runs, and the pending logic below runs only when
                // that call changed f.
                val previous = animation.f
                animation.h?.d(animation, u.d_2.j, animation.g)
                val current = animation.f
                if (previous != current) {
                    val pending = animation.o
                    if (pending != null) {
                        // A pending entry whose a exceeds the new f leads to K(); otherwise the
                        // entry takes the new f as g.
                        if (pending.a > current) {
                            animation.K()
                        } else {
                            pending.g = current
                            if (pending.b == null) {
                                // h is recomputed only while b is null; for example, e.a(0) = 0.25
                                // and f = 400 pass 0.75 * 400 = 300.0 to ee.a_2.a0.
                                pending.h = ee.a_2.a0((1.0 - pending.e.a(0)) * animation.f)
                            }
                        }
                    } else if (current != 0L) {
                        // With no pending entry, N() runs only when the new f is nonzero.
                        animation.N()
                    }
                }
                Unit
            }
            6 -> u.l(arg as Float)
            7 -> u.l((arg as Int).toFloat())
            // toInt on a floating value drops the fraction, so 2.7 gives 2 and -2.7 gives -2.
            8 -> (arg as u.l).a.toInt()
            9 -> u.l((arg as q3.f_2).n)
            10 -> q3.f_2((arg as u.l).a)
            11 -> {
                val packed = (arg as q3.g_2).a
                u.m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            12 -> {
                val vector = arg as u.m_2
                q3.g_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            13 -> {
                val packed = (arg as z1.e_2).a
                u.m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            14 -> {
                val vector = arg as u.m_2
                z1.e_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            15 -> {
                val packed = (arg as z1.b_2).a
                u.m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            16 -> {
                val vector = arg as u.m_2
                z1.b_2((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            17 -> {
                val packed = (arg as q3.j_2).a
                // Each half is read as a signed 32-bit Int, so a low half of 0xFFFFFFFF gives -1,
                // not 4294967295.
                u.m_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            18 -> {
                val vector = arg as u.m_2
                // Math.round rounds half up to an Int: 2.5 gives 3 and -2.5 gives -2.
                q3.j_2((Math.round(vector.a).toLong() shl 32) or (Math.round(vector.b).toLong() and 0xffffffffL))
            }
            19 -> {
                val packed = (arg as q3.l).a
                u.m_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            20 -> {
                val vector = arg as u.m_2
                val roundedWidth = Math.round(vector.a)
                // Negative results are clamped to 0, so (-3.2, 4.6) packs as width 0 and height 5.
                val width = if (roundedWidth < 0) 0 else roundedWidth
                val roundedHeight = Math.round(vector.b)
                val height = if (roundedHeight >= 0) roundedHeight else 0
                q3.l((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
            }
            21 -> {
                val rect = arg as z1.c_2
                u.o_2(rect.a, rect.b, rect.c, rect.d)
            }
            22 -> {
                val vector = arg as u.o_2
                z1.c_2(vector.a, vector.b, vector.c, vector.d)
            }
            23 -> (arg as u.l).a
            24 -> arg as u8.g_2?
            25 -> {
                (arg as t2.h0_2).b()
                Unit
            }
            26 -> {
                arg as r2.d1_2?
                Unit
            }
            27 -> {
                arg as Long
                Unit
            }
            28 -> {
                val node = arg as q1_2
                // Three values are read from node through d1.s_2.x. The first two casts are
                // non-null and throw on null; a null third value returns null without building a
                // w.j_2.
                val context = d1.s_2.x(node, LocalContext) as Context
                val density = d1.s_2.x(node, u2.i1_2.h) as q3.c_2
                val config = d1.s_2.x(node, w.l1_2.a) as w.j1_2?
                if (config == null) null else w.j_2(context, density, config.a, config.b)
            }
            else -> {
                // This covers every kind without its own branch: it calls a on the receiver with
                // b3.w_2.c and b3.i.c and returns Unit.
                val receiver = arg as b3.a0_2
                val value = b3.i.c
                receiver.a(b3.w_2.c, value)
                Unit
            }
        }
    }
}
