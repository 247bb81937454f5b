package paywall

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dalvario.syrovio.data.model.UserTier
import kotlinx.coroutines.CoroutineScope
import app.account.ScreenContent
import app.account.SectionContentLambda
import app.ui4.AuthFeedbackContent

/**
 * 构建 Paywall 的 LazyColumn 各项内容。
 */
class PaywallLazyColumnContent(
    private val headerState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val subtitleState: MutableState<Any?>,
    private val priceState: MutableState<Any?>,
    private val productListState: MutableState<Any?>,
    private val productListStateFlow: State<Any?>,
    private val viewModel: PaywallViewModel,
    private val userTier: UserTier,
    private val userId: String,
    private val activity: Activity,
    private val errorState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val purchaseState: MutableState<Any?>,
    private val restoreState: MutableState<Any?>,
    private val auth: u2.r0_2
) : (d0.h_2) -> Unit {
    /**
     * Item order: header, headerState item, optional title, subtitle and price items, product
     * section, purchase/restore item, auth item.
     */
    override fun invoke(listScope: d0.h_2) {
        d0.h_2.a(listScope, null, PaywallComposables.header, 3)
        val composableLambda = n1.f_2(
            1559193164,
            AuthFeedbackContent(headerState, 1),
            true
        )
        d0.h_2.a(listScope, null, composableLambda, 3)
        // Each optional item is added only when its state holds a non-null String. A value of
        // another type throws ClassCastException.
        if (titleState.value as String? != null) {
            val composableLambda2 = n1.f_2(
                1495554928,
                AuthFeedbackContent(titleState, 2),
                true
            )
            d0.h_2.a(listScope, null, composableLambda2, 3)
        }
        if (subtitleState.value as String? != null) {
            val composableLambda3 = n1.f_2(
                -2029364953,
                AuthFeedbackContent(subtitleState, 3),
                true
            )
            d0.h_2.a(listScope, null, composableLambda3, 3)
        }
        if (priceState.value as String? != null) {
            val composableLambda4 = n1.f_2(
                -1926887960,
                AuthFeedbackContent(priceState, 4),
                true
            )
            d0.h_2.a(listScope, null, composableLambda4, 3)
        }
        // productListState must hold a non-null List, or the cast throws.
        val productsEmpty = (productListState.value as List<*>).isEmpty()
        // Three cases. No products and no message gives the placeholder. No products with a
        // message gives the message item plus the viewModel item. Otherwise one item per paid
        // tier.
        if (productsEmpty && productListStateFlow.value as String? == null) {
            d0.h_2.a(listScope, null, PaywallComposables.placeholder, 3)
        } else if ((productListState.value as List<*>).isEmpty() && productListStateFlow.value as String? != null) {
            val composableLambda5 = n1.f_2(
                107196918,
                SectionContentLambda(productListStateFlow, 6),
                true
            )
            d0.h_2.a(listScope, null, composableLambda5, 3)
            val composableLambda6 = n1.f_2(
                -1896149459,
                n0.k_2(4, viewModel),
                true
            )
            d0.h_2.a(listScope, null, composableLambda6, 3)
        } else {
            // The item count comes from paidTiers, not from the size of productListState.
            val size = paidTiers.size
            val composableLambda7 = n1.f_2(
                -305767073,
                PlanItems(
                    viewModel,
                    userTier,
                    userId,
                    activity,
                    headerState,
                    errorState,
                    priceState
                ),
                true
            )
            d0.h_2.c(listScope, size, composableLambda7)
        }
        val composableLambda8 = n1.f_2(
            1661670157,
            ScreenContent(scope, viewModel, purchaseState, restoreState, 5),
            true
        )
        d0.h_2.a(listScope, null, composableLambda8, 3)
        val composableLambda9 = n1.f_2(
            1764147150,
            n0.k_2(5, auth),
            true
        )
        d0.h_2.a(listScope, null, composableLambda9, 3)
    }
}
