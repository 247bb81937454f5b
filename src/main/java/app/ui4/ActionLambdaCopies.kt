/*
 * Runs one of four actions chosen by caseIndex, reading its inputs from first to fourth. Case 1
 * moves the work item with the given id to a foreground start and then notifies
 * SystemForegroundService. Case 3 restarts an animation when its start or target changes. Case 4
 * launches sheet-state coroutines depending on the sheet's current anchor, and the else case
 * stores three specs on the sheet state.
 */
package app.ui4

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import app.audio.ResumableLambda
import app.components.SheetStateAction
import java.util.UUID
import app.practice.ui.i1_2
import z0.k4_2
import z0.l4_2

/**
 * Library branches of [ActionLambda], kept out of the build: case 1 is WorkManager's
 * WorkForegroundUpdater.setForegroundAsync with Processor.startForeground, case 3 an animation-core
 * transition update, case 4 material3 ModalBottomSheet's hide and the else case its anchor specs.
 * They read internal and private members of those libraries. No app code builds these cases.
 */
internal fun ActionLambda.libraryCase(): Unit? {
    when (caseIndex) {
        1 -> {
            val updater = first as q8.k_2
            val id = second as UUID
            val foregroundInfo = third as g8.m_2
            val context = fourth as Context
            val workSpecId = id.toString()
            val workSpec = updater.c.j(workSpecId)
            // A missing work spec, or one whose state g8.v_2.c accepts, throws before anything is
            // started.
            if (workSpec == null || g8.v_2.c(workSpec.b)) {
                throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
            }
            val processor = updater.b
            // Under processor.k the wrapper moves from map g to map f. The wake lock is created
            // and acquired only while processor.a is null, so later moves reuse it. No matching
            // wrapper skips the service start but not the notify below.
            synchronized(processor.k) {
                g8.u_2.d().e(h8.e_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground")
                val wrapper = processor.g.remove(workSpecId) as h8.f0_2?
                if (wrapper != null) {
                    if (processor.a == null) {
                        val wakeLock = q8.h_2.a(processor.b, "ProcessorForegroundLck")
                        processor.a = wakeLock
                        wakeLock.acquire()
                    }
                    processor.f.put(workSpecId, wrapper)
                    val startIntent = o8.a_2.b(processor.b, la.a_2.J(wrapper.a_3), foregroundInfo)
                    processor.b.startForegroundService(startIntent)
                }
            }
            val generationalId = la.a_2.J(workSpec)
            val tag = o8.a_2.w
            // The notify intent is sent even when no wrapper was found. It carries the
            // notification id, service type, notification, and the work spec's id and generation.
            val intent = Intent(context, SystemForegroundService::class.java)
            intent.setAction("ACTION_NOTIFY")
            intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
            intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
            intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
            intent.putExtra("KEY_GENERATION", generationalId.b)
            context.startService(intent)
            return null
        }
        3 -> {
            val initialValue = first as Float
            val animation = second as u.d0_2
            val targetValue = third as Float
            val converter = fourth as u.c0_2
            // Float.equals compares bit patterns, so 0f against -0f counts as a change while NaN
            // against NaN does not; equal values leave the animation untouched.
            if (!initialValue.equals(animation.n) || !targetValue.equals(animation.o)) {
                animation.n = initialValue
                animation.o = targetValue
                animation.q = i1_2(converter, u.d_2.k, initialValue, targetValue, null)
                animation.u_3.b.value = true
                animation.r = false
                animation.s = true
            }
            return Unit
        }
        4 -> {
            val sheetState = first as k4_2
            val coroutineScope = second as me.y_2
            val animatable = third as u.c_2
            val onDismiss = fourth as Function0<*>
            // Only an expanded sheet with a partially expanded anchor takes the early return with
            // two launches. Any other state launches SheetStateAction case 3 and passes onDismiss,
            // wrapped by t0.w0, to n on the launched job.
            if ((sheetState.d.g.value as l4_2) == l4_2.Expanded) {
                val anchors = sheetState.d.d()
                val partiallyExpanded = l4_2.PartiallyExpanded
                if (anchors.a.containsKey(partiallyExpanded)) {
                    me.a0_2.v(coroutineScope, null, null, ResumableLambda(animatable, null, 27), 3)
                    me.a0_2.v(coroutineScope, null, null, SheetStateAction(sheetState, null, 2), 3)
                    return Unit
                }
            }
            me.a0_2.v(coroutineScope, null, null, SheetStateAction(sheetState, null, 3), 3).n(t0.w0(onDismiss, 3))
            return Unit
        }
        else -> {
            val sheetState = first as k4_2
            val secondSpec = second as u.b1_2
            val thirdSpec = third as u.b1_2
            val fourthSpec = fourth as u.b1_2
            // The three specs land in e, f and c in argument order.
            sheetState.e = secondSpec
            sheetState.f = thirdSpec
            sheetState.c = fourthSpec
            return Unit
        }
    }
    return Unit
}
