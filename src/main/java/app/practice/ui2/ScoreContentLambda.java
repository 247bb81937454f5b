package app.practice.ui2;

import com.dalvario.syrovio.data.model.Score;

/**
 * Holds every argument of one PracticeResultContent call, so that call can be repeated unchanged
 * with a new composer.
 */
public final class ScoreContentLambda implements ce.e_2 {
    public final Score score;
    public final int index;
    public final int count;
    public final ScoredResult result;
    public final ce.a_2 primaryAction;
    public final ce.a_2 secondaryAction;
    public final ce.a_2 tertiaryAction;
    public final ce.c_2 primaryCallback;
    public final ce.c_2 secondaryCallback;
    public final t1.q_2 modifier;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final ce.a_2 extraAction;
    public final boolean extraFlag;
    public final ce.c_2 extraCallback;
    public final int changed;

    /**
     * Parameters follow the same order as the call in invoke. Swapping two of the same-typed
     * ce.a_2, ce.c_2 or boolean arguments still compiles but passes the wrong values.
     */
    public ScoreContentLambda(Score score, int i, int i2, ScoredResult scoredResult, ce.a_2 function0, ce.a_2 function02, ce.a_2 function03, ce.c_2 function1, ce.c_2 function12, t1.q_2 modifier, boolean z, boolean z2, ce.a_2 function04, boolean z3, ce.c_2 function13, int i3) {
        this.score = score;
        this.index = i;
        this.count = i2;
        this.result = scoredResult;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.tertiaryAction = function03;
        this.primaryCallback = function1;
        this.secondaryCallback = function12;
        this.modifier = modifier;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.extraAction = function04;
        this.extraFlag = z3;
        this.extraCallback = function13;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        od.p_2 unit = od.p_2.a;
        int intValue = ((Number) obj2).intValue();
        // Bit 0 is forced on in the stored flags before d1.s_2.E; for example, a stored 6 becomes
        // 7.
        int n = d1.s_2.E(this.changed | 1);
        int i = this.index;
        PracticeComponentsKt.PracticeResultContent(this.score, i, this.count, this.result, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.primaryCallback, this.secondaryCallback, this.modifier, this.primaryFlag, this.secondaryFlag, this.extraAction, this.extraFlag, this.extraCallback, (d1.j0_2) obj, n);
        return unit;
    }
}
