/*
 * Renders a lazy-list header through the shared error-message layout, showing a title and a
 * subtitle resolved from string resource ids.
 */
package app.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.ErrorMessageContent

internal class HeaderContent(private val titleRes: Int, private val subtitleRes: Int) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        ErrorMessageContent(
            title = stringResource(titleRes),
            message = stringResource(subtitleRes),
        )
    }
}
