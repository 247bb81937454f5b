package app.practice.ui2

import androidx.lifecycle.viewModelScope
import app.discover.search.SearchViewModel
import kotlinx.coroutines.launch

/**
 * Bound function reference shared by several targets; [actionType] selects which one runs.
 */
internal class ActionRef(
    arity: Int,
    cssClass: Any?,
    ownerClass: Class<*>,
    methodName: String,
    methodDesc: String,
    functionReady: Int,
    private val actionType: Int,
) : kotlin.jvm.internal.j_2(arity, functionReady, ownerClass, cssClass, methodName, methodDesc), () -> Unit {
    /**
     * Actions 0 and 2 do the same thing. Any actionType other than 0 to 4 clears the search
     * filters.
     */
    override fun invoke() {
        when (actionType) {
            0 -> {
                (receiver as WordScoreViewModel).playWordAudio()
            }
            // When stop returns null there is no take to score, so the stage goes back to IDLE.
            1 -> {
                val recorder = receiver as WordScoreViewModel
                val rec = recorder.recorder.stop()
                if (rec == null) {
                    // Retries until the compare-and-set wins, so a concurrent state write is never
                    // lost.
                    while (true) {
                        val prev = recorder.uiState.value
                        if (recorder.uiState.compareAndSet(prev, prev.copy(stage = PracticeStage.IDLE))) break
                    }
                } else {
                    // Playback of the take starts before the stage moves to SCORING.
                    val uri = rec.file
                    recorder.lastRecordingFile = uri
                    recorder.recordingPlayer.play(uri)
                    while (true) {
                        val prev = recorder.uiState.value
                        if (recorder.uiState.compareAndSet(prev, prev.copy(stage = PracticeStage.SCORING, hasTake = true))) break
                    }
                    val file = rec.file
                    val contentType = rec.contentType
                    // The word is read after the state update and passed in, so scoring uses the
                    // word as it was when recording stopped.
                    val word = recorder.uiState.value.word
                    recorder.viewModelScope.launch {
                        recorder.scoreRecording(word, file, contentType)
                    }
                }
            }
            2 -> {
                (receiver as WordScoreViewModel).playWordAudio()
            }
            3 -> {
                invalidateNodes(receiver as y1.i)
            }
            4 -> {
                val vm = receiver as SearchViewModel
                vm.updateRequest({ it })
                vm.runSearch(null)
            }
            else -> {
                (receiver as SearchViewModel).clearFilters()
            }
        }
    }

    /**
     * Pending nodes are sent their new states, then both pending sets are cleared and the flag is
     * reset for the next pass.
     */
    private fun invalidateNodes(manager: y1.i) {
        val focusTargets = manager.c
        val focusEvents = manager.d
        val owner = manager.a
        val activeTarget = owner.g()
        if (activeTarget == null) {
            markInactive(focusEvents.b, focusEvents.a)
        } else if (activeTarget.A) {
            if (focusTargets.c(activeTarget)) {
                activeTarget.X0()
            }
            val focusState = activeTarget.W0()
            if (!activeTarget.n.A) {
                q2.a_2.b("visitAncestors called on an unattached node")
            }
            var node: t1.p_2? = activeTarget.n
            var layoutNode: t2.f0_2? = t2.l.x(activeTarget)
            var focusTargetCount = 0
            // Walk up the ancestors; the nearest focus target passes on its state, the others become ActiveParent.
            while (layoutNode != null) {
                if ((layoutNode.S.f.q and 0x1400) != 0) {
                    while (node != null) {
                        val kindSet = node.p
                        if ((kindSet and 0x1400) != 0) {
                            if ((kindSet and 0x400) != 0) {
                                focusTargetCount++
                            }
                            if (node is y1.g_2 && focusEvents.c(node)) {
                                if (focusTargetCount <= 1) {
                                    node.I(focusState)
                                } else {
                                    node.I(y1.z_2.ActiveParent)
                                }
                                focusEvents.l(node)
                            }
                        }
                        node = node.r_3
                    }
                }
                layoutNode = layoutNode.v()
                node = layoutNode?.S?.e
            }
            markInactive(focusEvents.b, focusEvents.a)
        }
        if (owner.g() == null || owner.c.W0() == y1.z_2.Inactive) {
            owner.d()
        }
        focusTargets.b()
        focusEvents.b()
        manager.e = false
    }

    // Scans the set's metadata groups and sends Inactive to every occupied slot's node.
    private fun markInactive(elements: Array<out Any?>, metadata: LongArray) {
        val groupMask = -0x7f7f7f7f7f7f7f80L
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and groupMask) != groupMask) {
                    // Every group checks all 8 slots except the last one, which checks 7. (i -
                    // lastIndex).inv() ushr 31 is 0 while i < lastIndex and 1 when i == lastIndex.
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        // A slot whose low byte is below 128 holds an element.
                        if ((slot and 0xffL) < 128L) {
                            (elements[(i shl 3) + j] as y1.g_2).I(y1.z_2.Inactive)
                        }
                        slot = slot shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
    }
}
