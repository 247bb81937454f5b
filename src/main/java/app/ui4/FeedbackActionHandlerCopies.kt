package app.ui4

import app.subscription.SubscriptionRefreshJob
import app.subscription.SubscriptionViewModel
import app.subscription.model.SubscriptionEntry
import kotlinx.coroutines.launch

/**
 * Case 22 of [FeedbackActionHandler], kept out of the build: it toggles the sync of a
 * SubscriptionViewModel (entryMap, startSync/stopSync, refreshJob, pendingEntry, scope) and launches
 * SubscriptionRefreshJob per entry, walking the androidx.collection ScatterMap inline. No class of
 * package app.subscription exists in the project, and nothing constructs FeedbackActionHandler.
 */
internal fun FeedbackActionHandler.subscriptionCase(p0: Any?) {
    when (caseId) {
            22 -> {
                val enabled = p0 as Boolean
                val vm = receiver as SubscriptionViewModel
                val entries = vm.entryMap
                if (enabled) {
                    vm.startSync()
                } else {
                    // Refresh jobs are launched only while refreshJob is set, and each captures
                    // its entry before the map is cleared below.
                    vm.refreshJob?.let {
                        val keys = entries.keys
                        val ctrl = entries.metadata
                        var idx = 0
                        val last = ctrl.size - 2
                        if (last >= 0) {
                            // Walks the hash table's control bytes and visits every occupied slot
                            while (true) {
                                var word = ctrl[idx]
                                // Words failing this mask test are skipped without visiting their
                                // eight slots.
                                if ((-9187201950435737472L and (word.inv() shl 7) and word) != -9187201950435737472L) {
                                    // Span is 8 before the last word and 7 on it; idx == last
                                    // gives (-1) ushr 31 = 1.
                                    val span = 8 - ((idx - last).inv() ushr 31)
                                    var slot = 0
                                    while (slot < span) {
                                        // A low byte under 128 marks an occupied slot.
                                        if ((255L and word) < 128L) {
                                            // Key index is word index times 8 plus slot; idx 2,
                                            // slot 3 gives 19.
                                            val subEntry = keys[(idx shl 3) + slot] as SubscriptionEntry
                                            vm.scope().launch(block = SubscriptionRefreshJob(vm, subEntry, null, 0))
                                        }
                                        // Shifts the next slot's control byte into the low
                                        // position.
                                        word = word shr 8
                                        slot++
                                    }
                                    // A short span only occurs on the last word, so the walk ends
                                    // there.
                                    if (span != 8) break
                                }
                                if (idx == last) break
                                idx++
                            }
                        }
                        vm.pendingEntry?.let { e ->
                            vm.scope().launch(block = SubscriptionRefreshJob(vm, e, null, 1))
                        }
                    }
                    // Cleared only after every refresh has been launched.
                    entries.clear()
                    vm.pendingEntry = null
                    vm.stopSync()
                }
            }
    }
}
