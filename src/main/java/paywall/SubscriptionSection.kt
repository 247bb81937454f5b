/*
 * Renders the subscription part of the billing list as a labelled section. The label text comes
 * from a string resource. The body is a BillingManageLambda built from every held value and cast
 * to a composable that takes no parameters. The LazyItemScope argument is not used.
 */
package paywall

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.UriHandler
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserTier

class SubscriptionSection(
    private val isPaidUser: Boolean,
    private val onFinished: () -> Unit,
    private val showPlanPicker: Boolean,
    private val authViewModel: UriHandler,
    private val context: Context,
    private val tier: UserTier,
    private val isTrial: Boolean,
    private val url: String,
    private val restoringState: MutableState<Boolean>,
    private val summaryState: MutableState<BillingSummary?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // A new BillingManageLambda is built on each recomposition, always from the values this
        // section object was created with.
        SectionLabel(
            stringResource(R.string.billing_manage_section_subscription),
            BillingManageLambda(
                isPaidUser,
                onFinished,
                showPlanPicker,
                authViewModel,
                context,
                tier,
                isTrial,
                url,
                restoringState,
                summaryState
            ) as @Composable () -> Unit
        )
    }
}
