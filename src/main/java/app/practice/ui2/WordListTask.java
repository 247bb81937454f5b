/*
 * Each invoke redraws DictionaryViewsKt.SenseGroupHeader from two captured strings and a list,
 * with a fixed changed value of 1 instead of captured flags.
 */
package app.practice.ui2;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Both modes render the same SenseGroupHeader, so mode only selects a branch.
 */
public final class WordListTask implements Function2 {
    public final int mode;
    public final String first;
    public final String second;
    public final Object words;

    /**
     * The list is stored as an Object and cast back to List at draw time, and the fifth argument
     * becomes mode.
     */
    public WordListTask(String str, String str2, List list, int i, int i2) {
        this.mode = i2;
        this.first = str;
        this.second = str2;
        this.words = list;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        // In either branch, a null or non-Integer second argument throws before anything is drawn.
        switch (this.mode) {
            default:
                ((Integer) object).getClass();
                DictionaryViewsKt.SenseGroupHeader(this.first, this.second, (List) this.words, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 0:
                ((Integer) object).getClass();
                DictionaryViewsKt.SenseGroupHeader(this.first, this.second, (List) this.words, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
