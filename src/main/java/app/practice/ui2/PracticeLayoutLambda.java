package app.practice.ui2;

public final class PracticeLayoutLambda implements ce.e_2 {
    public final int $padding;
    public final float $size;
    public final float $spacing;

    /**
     * changed is not stored; invoke always passes the fixed d1.s_2.E(1) to ScoreBadge.
     */
    public PracticeLayoutLambda(int padding, float size, float spacing, int changed) {
        $padding = padding;
        $size = size;
        $spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d1.j0_2 p0 = (d1.j0_2) obj;
        ((Integer) obj2).getClass();
        int p2 = d1.s_2.E(1);
        WordPracticeComposables.ScoreBadge($padding, $size, $spacing, p0, p2);
        return od.p_2.a;
    }
}
