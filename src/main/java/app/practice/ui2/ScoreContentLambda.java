/*
 * Replays a WordResultSheet call. The constructor stores sixteen values, and invoke passes fifteen
 * of them in the same order, followed by the composer it receives and the adjusted changed flags.
 */
package app.practice.ui2;

import com.dalvario.syrovio.data.model.Score;
import com.dalvario.syrovio.scoring.local.ScoredResult;

/**
 * Holds every argument of one WordResultSheet call, so that call can be repeated unchanged
 * with a new composer.
 */
public final class ScoreContentLambda implements kotlin.jvm.functions.Function2 {
    public final Score score;
    public final int index;
    public final int count;
    public final ScoredResult result;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    public final kotlin.jvm.functions.Function0 tertiaryAction;
    public final kotlin.jvm.functions.Function1 primaryCallback;
    public final kotlin.jvm.functions.Function1 secondaryCallback;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final kotlin.jvm.functions.Function0 extraAction;
    public final boolean extraFlag;
    public final kotlin.jvm.functions.Function1 extraCallback;
    /**
     * These are the flag bits recorded for the original call. invoke sets bit 0 on them before
     * passing them through updateChangedFlags.
     */
    public final int changed;

    /**
     * Parameters follow the same order as the call in invoke. Swapping two of the same-typed
     * kotlin.jvm.functions.Function0, kotlin.jvm.functions.Function1 or boolean arguments still compiles but passes the wrong values.
     */
    public ScoreContentLambda(Score score, int i, int i2, ScoredResult scoredResult, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, androidx.compose.ui.Modifier modifier, boolean z, boolean z2, kotlin.jvm.functions.Function0 function04, boolean z3, kotlin.jvm.functions.Function1 function13, int i3) {
        // Each field is assigned once here and never changed, so every replay renders the sheet
        // with the values captured at construction.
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
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int intValue = ((Number) obj2).intValue();
        // For example, a stored changed value of 6 (binary 110) becomes 7 before
        // updateChangedFlags, so the low bit is set whatever was stored.
        int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.index;
        // The final int argument is always 0 here, whereas MediaLambda passes a stored value in
        // that position.
        ResultSheetsKt.WordResultSheet(this.score, i, this.count, this.result, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.primaryCallback, this.secondaryCallback, this.modifier, this.primaryFlag, this.secondaryFlag, this.extraAction, this.extraFlag, this.extraCallback, (androidx.compose.runtime.Composer) obj, n, 0);
        return unit;
    }
}
