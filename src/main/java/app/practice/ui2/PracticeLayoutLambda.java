package app.practice.ui2;

public final class PracticeLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final int $padding;
    public final float $size;
    public final float $spacing;

    /**
     * changed is not stored; invoke always passes the fixed androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) to ScoreBadge.
     */
    public PracticeLayoutLambda(int padding, float size, float spacing, int changed) {
        $padding = padding;
        $size = size;
        $spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer p0 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int p2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        WordPracticeComposables.ScoreBadge($padding, $size, $spacing, p0, p2);
        return kotlin.Unit.INSTANCE;
    }
}
