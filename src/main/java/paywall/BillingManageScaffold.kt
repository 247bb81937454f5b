/*
 * Draws the manage-billing screen body as Box content: a title bar with a back arrow above a
 * scrolling list of billing items. The class holds every value the list needs and passes them
 * unchanged to ManageBillingContent, which decides which items appear. The BoxScope receiver is
 * not used. The MutableState objects are shared rather than copied, so a write to restoring, error
 * or summary state is seen by every holder.
 */
package paywall

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui3.TitleBarWithIcon
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserTier

/**
 * Implements the composable function type directly, so an instance can be passed wherever Box
 * content is expected. stateHolder is handed on only as a read-only State.
 */
class BillingManageScaffold(
    private val onBack: () -> Unit,
    private val stateHolder: MutableState<ManageBillingState>,
    private val isPaidUser: Boolean,
    private val onFinished: () -> Unit,
    private val showPlanPicker: Boolean,
    private val authViewModel: UriHandler,
    private val context: Context,
    private val tier: UserTier,
    private val summaryState: MutableState<BillingSummary?>,
    private val isTrial: Boolean,
    private val url: String,
    private val viewModel: ManageBillingViewModel,
    private val restoringState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(p1: BoxScope) {
        // The column fills the Box, so the title bar takes its own height and the list is laid out
        // beneath it.
        Column(modifier = Modifier.fillMaxSize()) {
            TitleBarWithIcon(
                stringResource(R.string.billing_manage_title),
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(R.string.billing_manage_back),
                onBack
            )
            // Takes the full width, with 60dp of vertical padding so the first and last items sit
            // clear of the list edges. The argument order here differs from this constructor:
            // restoringState comes before summaryState, so keep the two in step when changing
            // either signature.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = Dimens.screenPadding,
                    vertical = 60.dp
                ),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                content = ManageBillingContent(
                    isPaidUser,
                    showPlanPicker,
                    stateHolder,
                    onFinished,
                    authViewModel,
                    context,
                    tier,
                    isTrial,
                    url,
                    restoringState,
                    summaryState,
                    viewModel,
                    errorState,
                )
            )
        }
    }
}
