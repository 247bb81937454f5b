package app.practice.ui2;

import app.learning.PracticeHistoryKt;

public final class ActionLambda implements ce.e_2 {
    public final int variant;
    public final String label;
    public final Integer value;
    public final t1.q_2 modifier;

    /**
     * This argument order builds variant 1, which draws ScoreMetricRow; the trailing int is
     * accepted but never stored.
     */
    public ActionLambda(String str, Integer num, t1.q_2 modifier, int i) {
        this.variant = 1;
        this.label = str;
        this.value = num;
        this.modifier = modifier;
    }

    /**
     * This argument order builds variant 0, which draws StatColumn; the trailing int is likewise
     * ignored.
     */
    public ActionLambda(t1.q_2 modifier, String str, Integer num, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.label = str;
        this.value = num;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d1.j0_2 composer = (d1.j0_2) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                PracticeHistoryKt.StatColumn(d1.s_2.E(1), composer, this.value, this.label, this.modifier);
                break;
            default:
                PracticeComponentsKt.ScoreMetricRow(d1.s_2.E(1), composer, this.value, this.label, this.modifier);
                break;
        }
        return od.p_2.a;
    }
}
