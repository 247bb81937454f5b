/*
 * Lets Compose restart one segment card: each invoke passes the thirteen stored values in
 * constructor order to SegmentRow, together with the Composer it is given.
 */
package app.practice.ui2;

import com.dalvario.syrovio.data.model.Segment;

import java.util.List;

/**
 * Holds every argument of one SegmentRow call so invoke can draw the same card again with
 * identical inputs.
 */
public final class PracticeSegmentLambda implements kotlin.jvm.functions.Function2 {
    public final Segment $segment;
    public final List $words;
    /**
     * canGlobalPlay, isVisible, isExpanded and isLocked are snapshots taken when the lambda was
     * built; later changes reach SegmentRow only through a new instance.
     */
    public final boolean $canGlobalPlay;
    public final boolean $isVisible;
    /**
     * Position of this segment, passed through here without any range check.
     */
    public final int $index;
    public final boolean $isExpanded;
    public final boolean $isLocked;
    /**
     * onPlay and onToggle are forwarded as-is; this class never calls them itself.
     */
    public final kotlin.jvm.functions.Function0 $onPlay;
    public final kotlin.jvm.functions.Function0 $onToggle;
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * leading and trailing are composable slots of the same Function2 shape as this class, passed
     * on unchanged.
     */
    public final kotlin.jvm.functions.Function2 $leading;
    public final kotlin.jvm.functions.Function2 $trailing;
    /**
     * Boxed, so it may be null; it is forwarded to SegmentRow as-is.
     */
    public final Integer $highlightIndex;

    public PracticeSegmentLambda(Segment segment, List words, boolean canGlobalPlay, boolean isVisible, int index,
                                 boolean isExpanded, boolean isLocked, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onToggle,
                                 androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 leading, kotlin.jvm.functions.Function2 trailing, Integer highlightIndex,
                                 int changed) {
        this.$segment = segment;
        this.$words = words;
        this.$canGlobalPlay = canGlobalPlay;
        this.$isVisible = isVisible;
        this.$index = index;
        this.$isExpanded = isExpanded;
        this.$isLocked = isLocked;
        this.$onPlay = onPlay;
        this.$onToggle = onToggle;
        this.$modifier = modifier;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$highlightIndex = highlightIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A cast failure or a null obj2 throws before SegmentRow is reached.
        androidx.compose.runtime.Composer p0 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // A fixed androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) is passed on every call, whatever changed value the constructor
        // received.
        int p2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The trailing 0 is passed on every call, after the Composer and the fixed mask.
        SegmentRowKt.SegmentRow(this.$segment, this.$words, this.$canGlobalPlay, this.$isVisible, this.$index, this.$isExpanded, this.$isLocked, this.$onPlay, this.$onToggle, this.$modifier, this.$leading, this.$trailing, this.$highlightIndex, p0, p2, 0);
        return kotlin.Unit.INSTANCE;
    }
}
