/*
 * Runs ActionRef's action 3, which pushes focus states out after a change. With no active target,
 * each node held in the manager's d set is sent Inactive. Otherwise the walk climbs from the
 * active target through its ancestors, gives matched nodes either the target's W0() state or
 * ActiveParent, then sends Inactive to the nodes still left in the set. markInactive does that
 * last pass over the set's packed metadata. invalidateNodes then clears both sets and the e flag.
 */
package app.practice.ui2

/**
 * Library case of [ActionRef], kept out of the build: action 3 is Compose UI's
 * FocusInvalidationManager.invalidateNodes (y1.i) under its obfuscated names, reaching internal
 * node-chain members with no public counterpart. No app code builds this action.
 */
internal fun ActionRef.libraryCase(actionType: Int) {
        when (actionType) {
            3 -> {
                invalidateNodes(receiver as y1.i)
            }
        }
}

    internal fun invalidateNodes(manager: y1.i) {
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
            // focusTargetCount counts nodes that carry bit 0x400; matched nodes met while it is 0
            // or 1 get focusState, and later ones get ActiveParent.
            var focusTargetCount = 0
            // Walk up the ancestors; the nearest focus target passes on its state, the others become ActiveParent.
            while (layoutNode != null) {
                // A layout node whose S.f.q lacks both 0x1400 bits is skipped whole; the first
                // pass starts at activeTarget.n itself, and later passes start at each parent's
                // S.e.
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
        // owner.d() runs even when a target exists, as long as owner.c reports Inactive.
        if (owner.g() == null || owner.c.W0() == y1.z_2.Inactive) {
            owner.d()
        }
        focusTargets.b()
        focusEvents.b()
        manager.e = false
    }

    // Scans the set's metadata groups and sends Inactive to every occupied slot's node.
    internal fun markInactive(elements: Array<out Any?>, metadata: LongArray) {
        val groupMask = -0x7f7f7f7f7f7f7f80L
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // A metadata word is skipped when every one of its bytes has the top bit set and
                // the lowest bit clear, since then none of its bytes can be below 128.
                if (((slot.inv() shl 7) and slot and groupMask) != groupMask) {
                    // slotCount is 8 for each word before lastIndex and 7 for lastIndex itself,
                    // after which the loop stops; metadata of size 3 gives lastIndex 1, so
                    // elements 0-7 come from word 0 and 8-14 from word 1.
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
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
