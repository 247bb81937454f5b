/*
 * Composable lambda that renders a RequestSection for a list of media requests together with a
 * navigation callback. Branch 0 titles the section with a count formatted from items.size. Any
 * other branch uses a fixed reviewed-section title. Each body runs only when the flags or a
 * non-skipping composer require it; otherwise the group is skipped.
 */
package app.discover.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.util.compose
import app.navigation.NavigationAction
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaRequest
import java.util.ArrayList

class SectionHeaderContent(
    val branch: Int,
    val items: ArrayList<MediaRequest>,
    val callback: NavigationAction,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        flags: Int,
    ) {
        when (branch) {
            0 -> {
                if ((flags and 0x11) != 16 || !composer.skipping) {
                    composer.compose {
                        // items.size is read on each composition, so the count follows the list's
                        // length at that moment.
                        RequestSection(
                            stringResource(R.string.foryou_in_review_count, items.size),
                            items,
                            callback,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if ((flags and 0x11) != 16 || !composer.skipping) {
                    composer.compose {
                        RequestSection(
                            stringResource(R.string.foryou_reviewed_section),
                            items,
                            callback,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
