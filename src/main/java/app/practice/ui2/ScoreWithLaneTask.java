/*
 * Holds one of two sets of composable arguments in a shared group of fields, with mode recording
 * which set was stored. The first constructor sets mode 0 with RecordingSheet inputs, and invoke
 * redraws RecordingSheet from them. The second sets mode 1 with a shape, button colors, padding
 * and a content lambda, and invoke returns Unit for it without drawing.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;

public final class ScoreWithLaneTask implements Function2 {
    public final int mode;
    public final int first;
    public final int second;
    public final boolean inert;
    public final Object text;
    public final Function0 action;
    public final Object sink;
    public final Object onCancel;
    public final androidx.compose.ui.Modifier bounds;
    public final Function onDone;

    /**
     * Values are stored as the two ints, inert, text and then the callbacks, with the modifier
     * placed before the last callback.
     */
    public ScoreWithLaneTask(int i, int i2, boolean z, String str, Function0 function0, Function0 function01, Function0 function02, androidx.compose.ui.Modifier modifier, Function0 function03, int i3) {
        this.mode = 0;
        this.first = i;
        this.second = i2;
        this.inert = z;
        this.text = str;
        this.action = function0;
        this.sink = function01;
        this.onCancel = function02;
        this.bounds = modifier;
        this.onDone = function03;
    }

    /**
     * This constructor reuses fields with other meanings: text holds the Shape, sink the
     * ButtonColors, onCancel the PaddingValues and onDone the content lambda.
     */
    public ScoreWithLaneTask(Function0 function0, androidx.compose.ui.Modifier modifier, boolean z, androidx.compose.ui.graphics.Shape shape, androidx.compose.material3.ButtonColors colors, androidx.compose.foundation.layout.PaddingValues padding, androidx.compose.runtime.internal.ComposableLambda content, int i, int i2) {
        this.mode = 1;
        this.action = function0;
        this.bounds = modifier;
        this.inert = z;
        this.text = shape;
        this.sink = colors;
        this.onCancel = padding;
        this.onDone = content;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        switch (this.mode) {
            // Mode 1 (material3's Button restart lambda) is in ScoreWithLaneTaskCopies.java, out of the build.
            default:
                return Unit.INSTANCE;
            case 0:
                ((Integer) changed).getClass();
                androidx.compose.ui.Modifier modifier = this.bounds;
                // Each Object field is cast back to the RecordingSheet type for its slot, and a
                // fixed changed value of 1 goes through updateChangedFlags.
                ResultSheetsKt.RecordingSheet(this.first, this.second, this.inert, (String) this.text, this.action, (Function0) this.sink, (Function0) this.onCancel, modifier, (Function0) this.onDone, (androidx.compose.runtime.Composer) value, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
