/*
 * Redraws SurfaceFormNote from a captured dictionary entry, text and changed-flags value each time
 * it is invoked with a Composer. The mode fixed at construction picks a branch, but all three
 * branches make the identical call, so no mode value changes what is drawn.
 */
package app.practice.ui2;

import com.dalvario.syrovio.data.model.DictionaryEntry;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DictionaryEntryTask implements Function2 {
    public final int mode;
    public final DictionaryEntry entry;
    public final String text;
    public final int flags;

    /**
     * The constructor's argument order differs from its field order: the third argument is stored
     * as flags and the fourth as mode.
     */
    public DictionaryEntryTask(DictionaryEntry dictionaryEntry, String str, int i, int i2) {
        this.mode = i2;
        this.entry = dictionaryEntry;
        this.text = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        switch (this.mode) {
            // In each branch the Integer argument is cast and unboxed only as a check, so a
            // non-Integer throws ClassCastException and a null throws NullPointerException. Its
            // value is otherwise ignored.
            default:
                ((Integer) object).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                DictionaryEntry dictionaryEntry = this.entry;
                // OR-ing 1 into the captured flags sets the lowest changed bit, which the Compose
                // runtime reads as a forced recomposition, before updateChangedFlags adjusts the
                // value.
                DictionaryViewsKt.SurfaceFormNote(dictionaryEntry, this.text, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) object).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                DictionaryEntry dictionaryEntry2 = this.entry;
                DictionaryViewsKt.SurfaceFormNote(dictionaryEntry2, this.text, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 0:
                ((Integer) object).intValue();
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer;
                DictionaryEntry dictionaryEntry3 = this.entry;
                DictionaryViewsKt.SurfaceFormNote(dictionaryEntry3, this.text, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
