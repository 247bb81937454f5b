/*
 * Holds a work id, its WorkSpec and its tags; tags is the passed LinkedHashSet itself, typed as a
 * read-only Set.
 */
package app.ui3

import androidx.work.impl.model.WorkSpec
import java.util.UUID

class WorkIdentity(
    @JvmField val id: UUID,
    @JvmField val workSpec: WorkSpec,
    tags: LinkedHashSet<String>
) {
    @JvmField
    val tags: Set<String> = tags
}
