/*
 * Converts each value from one upstream flow and passes the result to the downstream collector,
 * with the constructor's kind choosing the conversion for every emit. Kinds 0 and 1 reduce
 * WorkManager work lists to booleans, 3 turns internal work records into public WorkInfo objects,
 * 4 drops nulls, 5 and 6 turn Compose sizes and constraints into Coil sizes, and 2, 7 and every
 * other kind read a user profile. Each emit casts the value to the type its kind expects, so an
 * upstream of the wrong type throws ClassCastException. Kinds 4, 5 and 6 can skip a value, so
 * downstream may see fewer items than upstream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalvario.syrovio.scoring.local

import androidx.compose.ui.unit.Constraints
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import app.practice2.zoneIdOf
import com.dalvario.syrovio.data.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector
import java.time.ZoneId
import java.util.UUID
import kotlin.math.roundToInt

/** 按 [kind] 对上游的值做映射，再转发给 [delegate]。 */
class LocalScoringFlowMapper(
    private val delegate: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // 是否有任务处于排队或阻塞状态
                val waiting = (value as List<WorkInfo>).any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED }
                delegate.emit(waiting)
            }
            1 -> {
                // 是否有任务尚未结束
                val unfinished = (value as List<WorkInfo>).any { !it.state.isFinished }
                delegate.emit(unfinished)
            }
            2 -> {
                // A null profile emits false instead of being skipped.
                val profile = value as UserProfile?
                delegate.emit(profile != null && profile.emailVerified)
            }
            3 -> {
                // Records keep their order, one WorkInfo each; only the first progress entry is
                // used, and an empty progress list gives Data.EMPTY.
                val infos = (value as List<WorkSpec.WorkInfoPojo>).map { pojo ->
                    val progress = if (pojo.progress.isNotEmpty()) pojo.progress[0] as Data else Data.EMPTY
                    // A zero interval marks the work as non-periodic, so no periodicity is attached.
                    val periodic = pojo.intervalDuration != 0L
                    val periodicity = if (periodic) WorkInfo.PeriodicityInfo(pojo.intervalDuration, pojo.flexDuration) else null
                    // 只有排队中的任务才计算下次运行时间
                    val nextRunTime = if (pojo.state == WorkInfo.State.ENQUEUED) {
                        // Inside this branch the state is already ENQUEUED, so the first argument
                        // comes down to runAttemptCount > 0.
                        WorkSpec.calculateNextRunTime(
                            pojo.state == WorkInfo.State.ENQUEUED && pojo.runAttemptCount > 0,
                            pojo.runAttemptCount,
                            pojo.backoffPolicy,
                            pojo.backoffDelayDuration,
                            pojo.lastEnqueueTime,
                            pojo.periodCount,
                            periodic,
                            pojo.initialDelay,
                            pojo.flexDuration,
                            pojo.intervalDuration,
                            pojo.nextScheduleTimeOverride,
                        )
                    } else {
                        // Long.MAX_VALUE is emitted as the next run time for every state other
                        // than ENQUEUED.
                        Long.MAX_VALUE
                    }
                    // UUID.fromString throws IllegalArgumentException if the stored id is not a
                    // valid UUID string, and the tags are copied into a new HashSet.
                    WorkInfo(
                        UUID.fromString(pojo.id),
                        pojo.state,
                        HashSet(pojo.tags),
                        pojo.output,
                        progress,
                        pojo.runAttemptCount,
                        pojo.generation,
                        pojo.constraints,
                        pojo.initialDelay,
                        periodicity,
                        nextRunTime,
                        pojo.stopReason,
                    )
                }
                delegate.emit(infos)
            }
            4 -> {
                // Every non-null value passes through unchanged.
                if (value != null) {
                    delegate.emit(value)
                }
            }
            5 -> {
                val packed = (value as androidx.compose.ui.geometry.Size).packedValue
                // If either side is under half a pixel, the result is null and nothing is emitted.
                // For example, 99.6 x 50 becomes Pixels(100) x Pixels(50), while 120 x 0.3 is
                // dropped.
                val size: coil.size.Size? = if (packed == 9205357640488583168L) {
                    // 未指定的尺寸
                    coil.size.Size.ORIGINAL
                } else if (androidx.compose.ui.geometry.Size(packed).width >= 0.5 && androidx.compose.ui.geometry.Size(packed).height >= 0.5) {
                    val width = androidx.compose.ui.geometry.Size(packed).width
                    // Infinite or NaN extents map to Dimension.Undefined instead of a numeric dimension.
                    val widthDimension: coil.size.Dimension = if (!width.isInfinite() && !width.isNaN()) {
                        coil.size.Dimension.Pixels(width.roundToInt())
                    } else {
                        coil.size.Dimension.Undefined
                    }
                    val height = androidx.compose.ui.geometry.Size(packed).height
                    val heightDimension: coil.size.Dimension = if (!height.isInfinite() && !height.isNaN()) {
                        coil.size.Dimension.Pixels(height.roundToInt())
                    } else {
                        coil.size.Dimension.Undefined
                    }
                    coil.size.Size(widthDimension, heightDimension)
                } else {
                    null
                }
                if (size != null) {
                    delegate.emit(size)
                }
            }
            6 -> {
                val packed = (value as Constraints).value
                val focus = (3L and packed).toInt()
                // The low two bits of focus 0, 1, 2 and 3 give shift 0, 2, 3 and 5. The field read
                // from bit 33 then gets 13 + shift bits, and the field above it gets 18 - shift
                // bits, so the two always span 31 bits.
                val shift = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
                // 最大宽度或最大高度为 0 时不发出尺寸
                val isZero = ((((1 shl (18 - shift)) - 1) and (packed shr (shift + 46)).toInt()) - 1 == 0) or
                    ((((packed shr 33).toInt()) and ((1 shl (shift + 13)) - 1)) - 1 == 0)
                // A stored field equal to 1 counts as a zero maximum, so such constraints give
                // null and emit nothing.
                val size: coil.size.Size? = if (isZero) {
                    null
                } else {
                    // An unbounded axis becomes Dimension.Undefined, and a bounded one becomes its
                    // maximum in pixels.
                    val widthDimension: coil.size.Dimension = if (Constraints(packed).hasBoundedWidth) {
                        coil.size.Dimension.Pixels(Constraints(packed).maxWidth)
                    } else {
                        coil.size.Dimension.Undefined
                    }
                    val heightDimension: coil.size.Dimension = if (Constraints(packed).hasBoundedHeight) {
                        coil.size.Dimension.Pixels(Constraints(packed).maxHeight)
                    } else {
                        coil.size.Dimension.Undefined
                    }
                    coil.size.Size(widthDimension, heightDimension)
                }
                if (size != null) {
                    delegate.emit(size)
                }
            }
            7 -> {
                // A missing profile or a missing tier emits false.
                val profile = value as UserProfile?
                val tier = profile?.tier
                delegate.emit(tier != null && tier.canVideo)
            }
            else -> {
                // Any kind outside 0 to 7 ends here, and a null profile passes a null timezone to
                // zoneIdOf.
                val profile = value as UserProfile?
                val zone: ZoneId = zoneIdOf(profile?.timezone)
                delegate.emit(zone)
            }
        }
    }
}
