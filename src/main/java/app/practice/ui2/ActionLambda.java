/*
 * Wraps one of two composable calls as a Function2 of a composer and an int, so the same value,
 * label and modifier can be composed again later. The constructor that is called fixes variant,
 * and variant picks which call invoke makes.
 */
package app.practice.ui2;

import app.learning.PracticeHistoryKt;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String label;
    public final Integer value;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * This overload takes the label first and sets variant 1, so invoke calls ScoreMetricRow.
     */
    public ActionLambda(String str, Integer num, androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 1;
        this.label = str;
        this.value = num;
        this.modifier = modifier;
    }

    /**
     * This overload takes the modifier first and sets variant 0, so invoke calls StatColumn.
     */
    public ActionLambda(androidx.compose.ui.Modifier modifier, String str, Integer num, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.label = str;
        this.value = num;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                PracticeHistoryKt.StatColumn(this.value, this.label, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                PracticeComponentsKt.ScoreMetricRow(this.value, this.label, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
