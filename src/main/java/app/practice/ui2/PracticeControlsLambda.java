package app.practice.ui2;

/**
 * Re-issues one HearButtons call with the stored arguments; switching holds the kind passed to the
 * constructor.
 */
public final class PracticeControlsLambda implements ce.e_2 {
    public final int switching;
    public final boolean $isEnabled;
    public final boolean $isPlayingReference;
    public final boolean $isPlayingRecording;
    public final ce.a_2 $onHearReference;
    public final ce.a_2 $onHearRecording;
    public final t1.q_2 $modifier;
    public final int $$changed;

    /**
     * Parameter order differs from field order: changed and kind come last, after the modifier,
     * with kind the very last.
     */
    public PracticeControlsLambda(boolean isEnabled, boolean isPlayingReference, boolean isPlayingRecording, ce.a_2 onHearReference, ce.a_2 onHearRecording, t1.q_2 modifier, int changed, int kind) {
        this.switching = kind;
        this.$isEnabled = isEnabled;
        this.$isPlayingReference = isPlayingReference;
        this.$isPlayingRecording = isPlayingRecording;
        this.$onHearReference = onHearReference;
        this.$onHearRecording = onHearRecording;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (switching) {
            case 0: {
                d1.j0_2 p0 = (d1.j0_2) obj;
                ((Integer) obj2).getClass();
                // The stored changed value is forwarded with bit 1 always set, so the caller's
                // other bits are kept.
                int p3 = d1.s_2.E($$changed | 1);
                WordPracticeComposables.HearButtons($isEnabled, $isPlayingReference, $isPlayingRecording, $onHearReference, $onHearRecording, $modifier, p0, p3);
                break;
            }
            default: {
                d1.j0_2 p04 = (d1.j0_2) obj;
                ((Integer) obj2).getClass();
                int p32 = d1.s_2.E($$changed | 1);
                WordPracticeComposables.HearButtons($isEnabled, $isPlayingReference, $isPlayingRecording, $onHearReference, $onHearRecording, $modifier, p04, p32);
                break;
            }
        }
        return od.p_2.a;
    }
}
