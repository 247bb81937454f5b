/*
 * Builds the account screen as a full-size lazy list inside a gradient background, passing its
 * dialog flags, navigation and link callbacks, view model, URI handler and context straight
 * through to accountItems, which supplies the rows.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.ui.compose.GradientScaffold
import app.ui.theme.Dimens

@Composable
internal fun AccountScaffold(
    signOutDialogVisible: MutableState<Boolean>,
    onNavigate: (AccountRoute) -> Unit,
    onOpenUrl: (String) -> Unit,
    deleteDialogVisible: MutableState<Boolean>,
    viewModel: AccountViewModel,
    uriHandler: UriHandler,
    context: Context,
    onBack: () -> Unit,
) {
    GradientScaffold {
        // Padding covers start, top and end but not bottom, and each item is spaced 16 dp from the
        // next.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = Dimens.screenPadding,
                top = Dimens.screenPadding,
                end = Dimens.screenPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The arguments are positional, so their order must follow accountItems' parameter
            // list rather than the order declared in this function.
            accountItems(
                signOutDialogVisible,
                onNavigate,
                onOpenUrl,
                viewModel,
                deleteDialogVisible,
                uriHandler,
                context,
                onBack,
            )
        }
    }
}
