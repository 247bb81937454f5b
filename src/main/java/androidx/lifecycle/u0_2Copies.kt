// Kinds of androidx.lifecycle.u0_2 kept out of the build (listed in compile.leftout by the lead).
// Kinds 0, 4-12, 14, 15, 20-22 and 24-28 and the last are copies of library lambdas merged into this
// class: lifecycle's savedStateHandlesVM, WorkManager's EnqueueRunnable and force-reschedule (7, 8),
// compose text, focus, geometry, animation, painter and saveable internals, a window closer, a
// handler post, compose-ui's lazy InputMethodManager (28) and BaseInputConnection (the last). They
// reach internal members of those libraries or classes under invented package names, so they cannot
// compile against the real jars. Kind 3 builds app.activity's ActivityBackCallback, which is itself
// left out; kinds 17, 18 and 27 need app.account.ScoringFailedException, ui.LaunchBlock and
// discover.DiscoverTask, which exist nowhere. No compiled app code builds these kinds; their `when`
// lines and bodies stand here unchanged.
package androidx.lifecycle

import app.account.FeedbackState
import app.account.FeedbackViewModel
import app.account.PreferencesViewModel
import app.account.ScoringFailedException
import app.activity.ActivityBackCallback
import app.activity.BackCallbackRegistry
import android.app.ActivityOptions
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import android.app.PendingIntent
import android.app.RemoteAction
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import app.audio.ExoPlayerController
import discover.DiscoverTask
import app.discover.DiscoverViewModel
import focus.NodeLookup
import focus.TargetNode
import geometry.Bounds
import geometry.PackedSize
import java.io.File
import jobs.SystemJobs
import kotlinx.coroutines.launch
import layout.LayoutSpec
import motion.Animation
import motion.Projection
import nodes.BaseNode
import painting.SizedPainter
import paywall.PaywallEffect
import paywall.PaywallViewModel
import registry.OwnerTask
import registry.StateOwner
import res.ClosableResource
import res.Defaults
import saving.SaveRegistryEntry
import saving.SaveableEntry
import style.StyleValue
import tasks.ChainProcessor
import text.TextController
import timing.Clock
import timing.Stamp
import toggle.ToggleNode
import tree.TreeHost
import ui.LaunchBlock
import views.InputTarget
import app.media2.ViewAdapter
import window.WindowController
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.wmJobScheduler
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits

private class u0_2Copies(@JvmField val n: Int, @JvmField val o: Any?) {
    fun invoke(): Any? = when (n) {
        0 -> (o as ViewModelStoreOwner).savedStateHandlesVM
        3 -> ActivityBackCallback(o as BackCallbackRegistry)
        4 -> (o as TextController).currentState().value
        5 -> o as Bounds
        6 -> {
            val toggle = o as ToggleNode
            // Only the callback receives the inverted value; checked itself is not changed here.
            toggle.onToggle.invoke(!toggle.checked)
            Unit
        }
        7 -> {
            val chain = o as WorkContinuationImpl
            val manager = chain.workManagerImpl
            val ids = HashSet<String>()
            ids.addAll(chain.ids)
            val prerequisites = WorkContinuationImpl.prerequisitesFor(chain)
            // a chain whose own ids appear among its prerequisites has a cycle
            var hasCycle = false
            for (id in ids) {
                if (prerequisites.contains(id)) {
                    hasCycle = true
                    break
                }
            }
            if (!hasCycle) {
                ids.removeAll(chain.ids)
            }
            if (hasCycle) {
                throw IllegalStateException("WorkContinuation has cycles ($chain)")
            }
            val database = manager.workDatabase
            val config = manager.configuration
            database.beginTransaction()
            // endTransaction sits in finally so it always follows beginTransaction, even when
            // enqueueing or processing throws; setTransactionSuccessful runs only when both succeed.
            val needsScheduling = try {
                checkContentUriTriggerWorkerLimits(database, config, chain)
                val result = ChainProcessor.process(chain)
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
            }
            // Scheduling runs only after endTransaction and only when processing returned true.
            if (needsScheduling) {
                Schedulers.schedule(config, manager.workDatabase, manager.schedulers)
            }
            Unit
        }
        8 -> {
            val manager = o as WorkManagerImpl
            val database = manager.workDatabase
            val context = manager.applicationContext
            // From API 34 the namespaced jobs are cancelled as well, before the pending system
            // jobs.
            if (Build.VERSION.SDK_INT >= 34) {
                context.wmJobScheduler.cancelAll()
            }
            // drop all pending system jobs before rescheduling
            val scheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val jobs = SystemJobs.pendingJobs(context, scheduler)
            // A null or empty job list skips cancelling.
            if (jobs != null && !jobs.isEmpty()) {
                for (job in jobs) {
                    SystemJobs.cancel(scheduler, (job as JobInfo).id)
                }
            }
            val specs = database.workSpecDao()
            val specDb = specs.db
            specDb.b()
            val statement = specs.resetStatement
            val compiled = statement.acquire()
            // The statement is released even if the update or k() throws, and k() always follows
            // c().
            try {
                specDb.c()
                try {
                    compiled.executeUpdate()
                    specDb.o()
                } finally {
                    specDb.k()
                }
            } finally {
                statement.release(compiled)
            }
            // Rescheduling runs only after the reset above has finished.
            Schedulers.schedule(manager.configuration, database, manager.schedulers)
            Unit
        }
        9 -> o as StyleValue
        10 -> (o as Animation).currentValue()
        11 -> Projection(o as LayoutSpec, 0.0f)
        12 -> Stamp((o as Clock).now())
        14 -> (o as TreeHost).resolveRoot()
        15 -> {
            (o as ClosableResource).close()
            Unit
        }
        17 -> {
            (o as ScoringFailedException).f.invoke()
            Unit
        }
        18 -> {
            val viewModel = o as FeedbackViewModel
            val uiState = viewModel._state
            val current = uiState.value as FeedbackState
            if (current.canSubmit) {
                // Retries until the update lands on the latest value, so a concurrent change is
                // not overwritten; only the submitting flag set here is new.
                while (true) {
                    val previous = uiState.value
                    if (uiState.compareAndSet(
                            previous,
                            (previous as FeedbackState).copy(submitting = true, submitError = null)
                        )
                    ) {
                        break
                    }
                }
                // The launched block gets the snapshot read before the update, not the updated
                // state.
                viewModel.viewModelScope.launch(block = LaunchBlock(viewModel, current, null, 16))
            }
            Unit
        }
        20 -> {
            val node: BaseNode = o as TargetNode
            // A detached node returns Defaults.EMPTY without a lookup.
            if (node.attached) NodeLookup.find(node) else Defaults.EMPTY
        }
        21 -> {
            val painter = o as SizedPainter
            val size = painter.size
            // the sentinel marks a size that is not set
            if ((size.value as PackedSize).packed != 9205357640488583168L &&
                !PackedSize.isEmpty((size.value as PackedSize).packed)
            ) {
                painter.factory.create((size.value as PackedSize).packed)
            } else {
                null
            }
        }
        22 -> {
            WindowController.closeWindowWithoutDelay(o as WindowController)
            Unit
        }
        24 -> {
            val entry = o as SaveableEntry
            val saver = entry.saver
            // An entry whose value is null throws rather than saving.
            val value = entry.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(entry, value)
        }
        25 -> {
            val writer = (o as SaveRegistryEntry).writer
            var result: Any? = null
            if (writer != null) {
                val bundle = bundleOf()
                writer.writeTo(bundle)
                // An empty bundle becomes null, so nothing is stored for this entry.
                if (!bundle.isEmpty()) {
                    result = bundle
                }
            }
            result
        }
        26 -> {
            val owner = o as StateOwner
            // The task is posted to the host instead of running inline.
            owner.host().post(OwnerTask(owner, 0))
            Unit
        }
        27 -> {
            val viewModel = o as DiscoverViewModel
            viewModel.viewModelScope.launch(block = DiscoverTask(viewModel, null, 3))
            Unit
        }
        28 -> ((o as ViewAdapter).view as View).context.getSystemService("input_method") as InputMethodManager
        else -> BaseInputConnection((o as InputTarget).view, false)
    }
}
