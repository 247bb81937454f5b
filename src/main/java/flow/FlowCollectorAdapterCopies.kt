@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import androidx.compose.ui.platform.MotionDurationScaleImpl

/**
 * Library case of [FlowCollectorAdapter], kept out of the build: case 3 is WindowRecomposer's
 * animation-scale collector, and MotionDurationScaleImpl is a private class of Compose UI. No app
 * code builds this case.
 */
internal fun FlowCollectorAdapter.libraryCase(value: Any?) {
        when (caseId) {
            3 -> {
                val rate = (value as Number).toFloat()
                (target as MotionDurationScaleImpl).scaleFactor = rate
                return
            }
        }
}
