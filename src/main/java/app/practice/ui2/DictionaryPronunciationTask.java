/*
 * Redraws SenseList from a captured entry, text and pronunciation when invoked with a Composer and
 * an Integer. Mode is fixed at construction, but both branches make the same call with the same
 * arguments, so any mode value gives the same output.
 */
package app.practice.ui2;

import com.dalvario.syrovio.data.model.DictionaryEntry;
import com.dalvario.syrovio.data.model.DictionaryPronunciation;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DictionaryPronunciationTask implements Function2 {
    public final int mode;
    public final DictionaryEntry entry;
    public final String text;
    public final DictionaryPronunciation pronunciation;
    public final int flags;

    /**
     * The fourth argument is stored as flags and the fifth as mode.
     */
    public DictionaryPronunciationTask(DictionaryEntry dictionaryEntry, String str, DictionaryPronunciation dictionaryPronunciation, int i, int i2) {
        this.mode = i2;
        this.entry = dictionaryEntry;
        this.text = str;
        this.pronunciation = dictionaryPronunciation;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        switch (this.mode) {
            // The Integer is only cast and unboxed, so a wrong type or a null throws before
            // anything is drawn.
            default:
                ((Integer) object).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                DictionaryEntry dictionaryEntry = this.entry;
                // flags | 1 keeps the captured bits and forces the lowest one on.
                DictionaryViewsKt.SenseList(dictionaryEntry, this.text, this.pronunciation, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 0:
                ((Integer) object).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                DictionaryEntry dictionaryEntry2 = this.entry;
                DictionaryViewsKt.SenseList(dictionaryEntry2, this.text, this.pronunciation, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
