package com.dalvario.syrovio.scoring.local

import com.dalvario.syrovio.data.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector
import java.time.ZoneId
import java.util.UUID

/** 按 [kind] 对上游的值做映射，再转发给 [delegate]。 */
class LocalScoringFlowMapper(
    private val delegate: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The unchecked casts assume each kind is paired with an upstream of the matching type. A
     * mismatch throws ClassCastException when emit runs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 7 goes to the timezone branch instead of failing.
        when (kind) {
            0 -> {
                // 是否有任务处于排队或阻塞状态
                val waiting = (value as List<g8.b0_2>).any { it.l_2 == 1 || it.l_2 == 5 }
                delegate.emit(waiting)
            }
            1 -> {
                // 是否有任务尚未结束
                val unfinished = (value as List<g8.b0_2>).any { !g8.v_2.c(it.l_2) }
                delegate.emit(unfinished)
            }
            2 -> {
                // A null profile emits false instead of being skipped.
                val profile = value as UserProfile?
                delegate.emit(profile != null && profile.emailVerified)
            }
            3 -> {
                val infos = (value as List<p8.o_2>).map { pojo ->
                    val progress = if (pojo.q.isNotEmpty()) pojo.q[0] as g8.i else g8.i.b
                    // A zero e marks the work as non-periodic, so no periodicity is attached.
                    val periodic = pojo.e != 0L
                    val periodicity = if (periodic) g8.a0_2(pojo.e, pojo.f) else null
                    // 只有排队中的任务才计算下次运行时间
                    val nextRunTime = if (pojo.b == 1) {
                        i9.i0_2.z(
                            pojo.b == 1 && pojo.h > 0,
                            pojo.h,
                            pojo.i,
                            pojo.j,
                            pojo.k,
                            pojo.l_2,
                            periodic,
                            pojo.d,
                            pojo.f,
                            pojo.e,
                            pojo.n,
                        )
                    } else {
                        // Long.MAX_VALUE is emitted as the next run time for every state other
                        // than 1.
                        Long.MAX_VALUE
                    }
                    g8.b0_2(
                        UUID.fromString(pojo.a),
                        pojo.b,
                        HashSet(pojo.p),
                        pojo.c,
                        progress,
                        pojo.h,
                        pojo.m,
                        pojo.g,
                        pojo.d,
                        periodicity,
                        nextRunTime,
                        pojo.o,
                    )
                }
                delegate.emit(infos)
            }
            4 -> {
                // Null values are dropped, so downstream only ever receives non-null items.
                if (value != null) {
                    delegate.emit(value)
                }
            }
            5 -> {
                val packed = (value as z1.e_2).a
                // A size is built only when both extents are at least 0.5. Anything smaller yields
                // null, and nothing is emitted.
                val size: e9.g_2? = if (packed == 9205357640488583168L) {
                    // 未指定的尺寸
                    e9.g_2.c
                } else if (z1.e_2.d(packed) >= 0.5 && z1.e_2.b(packed) >= 0.5) {
                    val width = z1.e_2.d(packed)
                    // Infinite or NaN extents map to e9.b_2.g instead of a numeric dimension.
                    val widthDimension: nf.a_2 = if (!width.isInfinite() && !width.isNaN()) {
                        e9.a_2(ee.a_2.Z(width))
                    } else {
                        e9.b_2.g
                    }
                    val height = z1.e_2.b(packed)
                    val heightDimension: nf.a_2 = if (!height.isInfinite() && !height.isNaN()) {
                        e9.a_2(ee.a_2.Z(height))
                    } else {
                        e9.b_2.g
                    }
                    e9.g_2(widthDimension, heightDimension)
                } else {
                    null
                }
                if (size != null) {
                    delegate.emit(size)
                }
            }
            6 -> {
                val packed = (value as q3.a_2).a
                // The low two bits choose the shift: 0 gives 0, 1 gives 2, 2 gives 3 and 3 gives
                // 5. This moves the split between the two bit fields read below.
                val focus = (3L and packed).toInt()
                val shift = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
                // 最大宽度或最大高度为 0 时不发出尺寸
                val isZero = ((((1 shl (18 - shift)) - 1) and (packed shr (shift + 46)).toInt()) - 1 == 0) or
                    ((((packed shr 33).toInt()) and ((1 shl (shift + 13)) - 1)) - 1 == 0)
                val size: e9.g_2? = if (isZero) {
                    null
                } else {
                    val widthDimension: nf.a_2 = if (q3.a_2.d(packed)) {
                        e9.a_2(q3.a_2.h(packed))
                    } else {
                        e9.b_2.g
                    }
                    val heightDimension: nf.a_2 = if (q3.a_2.c(packed)) {
                        e9.a_2(q3.a_2.g(packed))
                    } else {
                        e9.b_2.g
                    }
                    e9.g_2(widthDimension, heightDimension)
                }
                if (size != null) {
                    delegate.emit(size)
                }
            }
            7 -> {
                val profile = value as UserProfile?
                val tier = profile?.tier
                // A missing profile or a profile without a tier emits false.
                delegate.emit(tier != null && tier.canVideo)
            }
            else -> {
                val profile = value as UserProfile?
                val zone: ZoneId = u0.e_2.h(profile?.timezone)
                delegate.emit(zone)
            }
        }
    }
}
