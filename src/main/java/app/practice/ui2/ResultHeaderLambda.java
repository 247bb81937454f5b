package app.practice.ui2;

/**
 * Keeps the arguments of one ScoringPanel call so invoke can repeat it with the same state and
 * callbacks.
 */
public final class ResultHeaderLambda implements ce.e_2 {
    public final PracticeState2 $state;
    public final String $referenceText;
    public final float $progress;
    public final boolean $recording;
    public final boolean $isActive;
    public final ce.a_2 $onStart;
    public final ce.a_2 $onResult;
    public final ce.a_2 $onCancel;
    public final ce.a_2 $onListen;
    public final ce.a_2 $confirmResult;
    public final ce.a_2 $onBack;
    public final int $$changed;

    public ResultHeaderLambda(PracticeState2 state, String referenceText, float progress, boolean recording,
                              boolean isActive, ce.a_2 onStart, ce.a_2 onResult, ce.a_2 onCancel, ce.a_2 onListen,
                              ce.a_2 confirmResult, ce.a_2 onBack, int changed) {
        this.$state = state;
        this.$referenceText = referenceText;
        this.$progress = progress;
        this.$recording = recording;
        this.$isActive = isActive;
        this.$onStart = onStart;
        this.$onResult = onResult;
        this.$onCancel = onCancel;
        this.$onListen = onListen;
        this.$confirmResult = confirmResult;
        this.$onBack = onBack;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a d1.j0_2 and obj2 a non-null Integer, or the cast or getClass call throws.
        d1.j0_2 p0 = (d1.j0_2) obj;
        ((Integer) obj2).getClass();
        // The stored changed value is carried forward with bit 1 always set.
        int p2 = d1.s_2.E(this.$$changed | 1);
        WordPracticeComposables.ScoringPanel(this.$state, this.$referenceText, this.$progress, this.$recording, this.$isActive, this.$onStart, this.$onResult, this.$onCancel, this.$onListen, this.$confirmResult, this.$onBack, p0, p2);
        return od.p_2.a;
    }
}
