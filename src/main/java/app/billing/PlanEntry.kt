package app.billing

import com.dalvario.syrovio.data.model.UserTier

/**
 * One Play base plan: the Play product and base plan ids, the server's price tier code
 * (billing summary price_tier), and the tiers and period it stands for.
 */
data class PlanEntry(
    @JvmField val productId: String,
    @JvmField val basePlanId: String,
    @JvmField val priceTier: String,
    @JvmField val userTier: UserTier,
    @JvmField val tier: Tier,
    @JvmField val period: BillingPeriod,
)
