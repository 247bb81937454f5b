package app.ui3

import p8.p_2
import java.util.UUID

class WorkIdentity(
    @JvmField val id: UUID,
    @JvmField val workSpec: p_2,
    tags: LinkedHashSet<String>
) {
    /**
     * Holds the passed set itself, not a copy, so later changes to it show here.
     */
    @JvmField
    val tags: Set<String> = tags
}
