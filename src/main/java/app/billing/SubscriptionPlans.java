/*
 * Defines a fixed catalogue of six subscription plans, a monthly and an annual entry for each of
 * three tiers. At class load it derives planGroups, the list of productId values of those plans.
 */
package app.billing;

import com.dalvario.syrovio.data.model.UserTier;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class SubscriptionPlans {
    /**
     * Order matters: planGroups keeps the order in which each productId first appears in this
     * list.
     */
    public static final List<PlanEntry> plans = CollectionsKt.listOf(new PlanEntry[]{new PlanEntry("syrovio_silver", "silver-monthly", "silver_monthly", UserTier.SILVER, Tier.SILVER, BillingPeriod.MONTHLY), new PlanEntry("syrovio_silver", "silver-annual", "silver_annual", UserTier.SILVER, Tier.SILVER, BillingPeriod.ANNUAL), new PlanEntry("syrovio_gold", "gold-monthly", "gold_monthly", UserTier.GOLD, Tier.GOLD, BillingPeriod.MONTHLY), new PlanEntry("syrovio_gold", "gold-annual", "gold_annual", UserTier.GOLD, Tier.GOLD, BillingPeriod.ANNUAL), new PlanEntry("syrovio_platinum", "platinum-monthly", "platinum_monthly", UserTier.PLATINUM, Tier.PLATINUM, BillingPeriod.MONTHLY), new PlanEntry("syrovio_platinum", "platinum-annual", "platinum_annual", UserTier.PLATINUM, Tier.PLATINUM, BillingPeriod.ANNUAL)});
    public static final List<String> planGroups;

    static {
        PlanEntry planEntry;
        // Sized to the plan count; 10 is only the fallback for a collection of unknown size.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(plans, 10));
        Iterator iterator = plans.iterator();
        while (iterator.hasNext()) {
            planEntry = (PlanEntry) iterator.next();
            // Duplicates are kept at this step and removed by the LinkedHashSet below.
            arrayList.add(planEntry.productId);
        }
        // distinct groups, in the order the plans list them
        planGroups = CollectionsKt.toList(new LinkedHashSet<String>(arrayList));
    }
}
