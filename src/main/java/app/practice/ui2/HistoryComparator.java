/*
 * Supplies the sort order for practice history lists, and variant decides whether it compares
 * attempts or segments.
 */
package app.practice.ui2;

import com.dalvario.syrovio.data.model.MediaHistoryAttempt;
import com.dalvario.syrovio.data.model.MediaHistorySegment;

import java.util.Comparator;

// Variant 0 orders attempts newest first; otherwise segments by index.
public final class HistoryComparator implements Comparator {
    public final int variant;

    public HistoryComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The arguments are swapped so that a later scoredAt sorts first. For example, 200
                // in obj2 against 100 in obj gives a positive result, so the 200 attempt sorts
                // ahead.
                return kotlin.comparisons.ComparisonsKt.compareValues(((MediaHistoryAttempt) obj2).getScoredAt(), ((MediaHistoryAttempt) obj).getScoredAt());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((MediaHistorySegment) obj).getIdx(), ((MediaHistorySegment) obj2).getIdx());
        }
    }
}
