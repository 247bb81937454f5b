/*
 * Builds the paywall's list items in a fixed order: two header items, then title, subtitle and
 * price items for each state that holds a string, then one product section, an action section, and
 * a footer. Which product section appears depends on two states. If the product list is empty and
 * there is no message, a placeholder appears. If it is empty and there is a message, that message
 * and a retry button appear. Otherwise there is one plan item per paid tier. The header and error
 * states are shared with the plan items, which read them as the billing period and the tier.
 */
package paywall

import app.navigation.asSlot
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.billing.BillingPeriod
import app.billing.Tier
import app.links.LinkActions
import app.ui.components.ComposeTryAgain
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.UserTier
import kotlinx.coroutines.CoroutineScope
import app.account.ScreenContent
import app.account.SectionContentLambda
import app.ui4.AuthFeedbackContent

/**
 * Builds the items of the paywall's LazyColumn.
 */
@Suppress("UNCHECKED_CAST")
class PaywallLazyColumnContent(
    private val headerState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val subtitleState: MutableState<Any?>,
    private val priceState: MutableState<Any?>,
    private val productListState: State<Any?>,
    private val productListStateFlow: State<Any?>,
    private val viewModel: PaywallViewModel,
    private val userTier: UserTier,
    private val userId: String?,
    private val activity: Activity?,
    private val errorState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val purchaseState: MutableState<Any?>,
    private val restoreState: MutableState<Any?>,
    private val auth: UriHandler
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.item { StatusComposables.activeComposable.invoke(this, currentComposer, 0) }
        listScope.item { AuthFeedbackContent(1, headerState)(this) }
        // A null value leaves the item out, while an empty string still adds it.
        if (titleState.value as String? != null) {
            listScope.item { AuthFeedbackContent(2, titleState)(this) }
        }
        if (subtitleState.value as String? != null) {
            listScope.item { AuthFeedbackContent(3, subtitleState)(this) }
        }
        if (priceState.value as String? != null) {
            listScope.item { AuthFeedbackContent(4, priceState)(this) }
        }
        // productListState must hold a List; a null value fails the cast.
        val productsEmpty = (productListState.value as List<*>).isEmpty()
        // For example, an empty list with a null message gives the placeholder item only.
        if (productsEmpty && productListStateFlow.value as String? == null) {
            listScope.item { StatusComposables.lifetimeComposable.invoke(this, currentComposer, 0) }
        } else if ((productListState.value as List<*>).isEmpty() && productListStateFlow.value as String? != null) {
            listScope.item(content = SectionContentLambda(productListStateFlow, 6).asSlot<@Composable LazyItemScope.() -> Unit>())
            // Asks Play for the offers again.
            listScope.item {
                ComposeTryAgain(stringResource(R.string.mine_try_again), androidx.lifecycle.u0_2(23, viewModel) as () -> Unit)
            }
        } else {
            // The item count is the size of paidTiers, not the length of the product list, so a
            // non-empty list of any length gives one item per paid tier, and each index goes to
            // PlanItems.
            val size = paidTiers.size
            // headerState and errorState are cast without a check, so they must hold a
            // BillingPeriod and a Tier whenever the plan items read them.
            val composableLambda7 = PlanItems(
                    viewModel,
                    userTier,
                    userId,
                    activity,
                    headerState as MutableState<BillingPeriod>,
                    errorState as MutableState<Tier>,
                    priceState
                )
            listScope.items(count = size, itemContent = composableLambda7.asSlot<@Composable LazyItemScope.(Int) -> Unit>())
        }
        // The action section is added after whichever product section was chosen, in all three
        // cases.
        val composableLambda8 = ScreenContent(scope, viewModel, purchaseState, restoreState, 5)
        listScope.item(content = composableLambda8.asSlot<@Composable LazyItemScope.() -> Unit>())
        // Footer: the terms of service and privacy policy links.
        listScope.item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // The number passed to LinkActions selects which link opens: 2 goes with the terms
                // label and 1 with the privacy label.
                TextButton(onClick = LinkActions(auth, 2)) {
                    Text(stringResource(R.string.account_terms_row_label), color = Palette.textSecondary, fontSize = 11.sp)
                }
                TextButton(onClick = LinkActions(auth, 1)) {
                    Text(stringResource(R.string.account_privacy_policy_link), color = Palette.textSecondary, fontSize = 11.sp)
                }
            }
        }
    }
}
