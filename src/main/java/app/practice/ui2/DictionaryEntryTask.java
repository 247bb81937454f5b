package app.practice.ui2;

import com.dalvario.syrovio.data.model.DictionaryEntry;

import ce.Function2;
import od.Unit;

/**
 * All three modes render the same SurfaceFormNote, so mode only selects a branch.
 */
public final class DictionaryEntryTask implements Function2 {
    public final int mode;
    public final DictionaryEntry entry;
    public final String text;
    public final int flags;

    /**
     * The third argument is flags and the fourth is mode; flags is the one passed to the
     * composable.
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
            default:
                ((Integer) object).intValue();
                d1.j0_2 composer2 = (d1.j0_2) composer;
                DictionaryEntry dictionaryEntry = this.entry;
                // Bit 0 of flags is always set before it is passed on, so 0 becomes 1.
                DictionaryViewsKt.SurfaceFormNote(dictionaryEntry, this.text, composer2, d1.s_2.E(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) object).intValue();
                d1.j0_2 composer3 = (d1.j0_2) composer;
                DictionaryEntry dictionaryEntry2 = this.entry;
                DictionaryViewsKt.SurfaceFormNote(dictionaryEntry2, this.text, composer3, d1.s_2.E(this.flags | 1));
                return Unit.INSTANCE;
            case 0:
                ((Integer) object).intValue();
                d1.j0_2 composer4 = (d1.j0_2) composer;
                DictionaryEntry dictionaryEntry3 = this.entry;
                DictionaryViewsKt.SurfaceFormNote(dictionaryEntry3, this.text, composer4, d1.s_2.E(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
