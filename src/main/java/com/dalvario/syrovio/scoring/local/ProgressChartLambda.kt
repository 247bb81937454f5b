package com.dalvario.syrovio.scoring.local

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.dalvario.syrovio.data.model.WeeklyReportDay
import kotlin.jvm.internal.Ref

/**
 * Callback with two forms: [kind] 0 publishes download progress, [kind] 1 draws
 * the weekly score chart on a canvas.
 */
class ProgressChartLambda private constructor(
    val kind: Int,
    private val owner: Any,
    private val payload: Any,
    private val amount: Long,
) : (Any?) -> Unit {

    constructor(action: PhonemeModelManager, completed: Ref.LongRef, total: Long) :
        this(0, action, completed, total)

    constructor(days: List<WeeklyReportDay>, color: Long, brush: Brush) :
        this(1, days, brush, color)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val action = owner as PhonemeModelManager
                val completed = payload as Ref.LongRef
                val bytes = arg as Long
                // The fraction is (bytes already on disk + bytes from this call) / total. For
                // example, 1000 + 500 of 2000 gives 0.75.
                action._state.value = DownloadingProgress((completed.element + bytes).toDouble() / amount)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val days = owner as List<WeeklyReportDay>
                val brush = payload as Brush
                val canvas = arg as DrawScope
                // The packed size holds the width in its high 32 bits and the height in its low 32 bits,
                // matching packFloats.
                val width = Float.fromBits((canvas.size.packedValue shr 32).toInt())
                val height = Float.fromBits((canvas.size.packedValue and 0xffffffffL).toInt())
                // Horizontal grid lines at 25, 50, 75 and 100 percent.
                for (percent in listOf(25.0f, 50.0f, 75.0f, 100.0f)) {
                    // Y grows downward, so at height 200 the 25 percent line is at 150 and the 100
                    // percent line is at 0.
                    val lineY = height - percent / 100.0f * height
                    // In this form, amount holds the line color.
                    canvas.drawLine(Color(amount.toULong()), Offset(packFloats(0.0f, lineY)), Offset(packFloats(width, lineY)), 1.0f)
                }
                // With an empty list the slot is infinite, but no bars are drawn.
                val slot = width / days.size
                val half = 0.5f * slot
                // The bar width is the smaller of 28 dp and half a slot, so bars never touch.
                var barWidth = with(canvas) { 28.dp.toPx() }
                if (!(half > barWidth)) {
                    barWidth = half
                }
                days.forEachIndexed { index, day ->
                    val avgScore = day.avgScore
                    if (avgScore != null) {
                        // This is the center of the index-th slot. Days with a null score leave
                        // their slot empty.
                        val center = slot / 2.0f + index * slot
                        // This leaves 16 px of headroom: at height 216 a score of 50 gives 100 px.
                        // The 2 px floor keeps low scores visible.
                        var barHeight = (height - 16.0f) * (avgScore / 100.0).toFloat()
                        if (barHeight < 2.0f) {
                            barHeight = 2.0f
                        }
                        val top = height - barHeight
                        canvas.drawRoundRect(
                            brush,
                            Offset(packFloats(center - barWidth / 2.0f, top)),
                            Size(packFloats(barWidth, barHeight)),
                            CornerRadius(packFloats(4.0f, 4.0f)),
                        )
                    }
                }
            }
        }
    }

    // Packs two floats into one long, first in the high 32 bits.
    private fun packFloats(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}
