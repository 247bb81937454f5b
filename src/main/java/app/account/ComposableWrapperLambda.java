/*
 * Bundles the arguments of one of several composables so they can be drawn later as a two-argument
 * composable body. Each constructor fixes the mode and decides what the shared Object fields hold.
 * invoke then casts those fields back according to the mode and calls TextField,
 * DownloadPromptSheet or DictionarySheetHeader, returning Unit. The casts hold only while each
 * field's content matches the mode its constructor set.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.account.ui.MediaUtils;
import app.learning.RequestUiKt;
import app.practice.ui2.DictionaryViewsKt;
import com.dalvario.syrovio.data.model.DictionaryPronunciation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class ComposableWrapperLambda implements Function2 {
    /**
     * Set by whichever constructor ran, not chosen directly by the caller: 0, 1, 2 or 3.
     */
    public final int mode;
    public final Object value;
    public final boolean flag;
    public final Object callbackA;
    public final Object callbackB;
    public final Object callbackC;
    /**
     * Goes straight to TextField as an argument in mode 0; in modes 1 and 2 it is the base of the
     * flags given to updateChangedFlags.
     */
    public final int changedBits;

    /**
     * Builds a mode 0 instance for TextField whatever its last argument holds; value carries the
     * field text and callbackB its change callback.
     */
    public ComposableWrapperLambda(String value, Function1 callbackB, String callbackA,
                            Modifier callbackC, boolean flag, int changedBits, int mode) {
        this.mode = 0;
        this.value = value;
        this.callbackB = callbackB;
        this.callbackA = callbackA;
        this.callbackC = callbackC;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    /**
     * Builds a mode 3 instance; invoke in this class has no mode 3 branch, so calling it composes
     * nothing and only returns Unit.
     */
    public ComposableWrapperLambda(boolean flag, Object value, Function0 callbackA, Object callbackB,
                            ComposableLambdaImpl callbackC, int changedBits) {
        this.mode = 3;
        this.flag = flag;
        this.value = value;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.changedBits = changedBits;
    }

    /**
     * Builds a mode 1 instance for DownloadPromptSheet: value is an Integer, and all three
     * callback fields hold Function0 actions that are passed on in the same A, B, C order.
     */
    public ComposableWrapperLambda(Integer value, boolean flag, Function0 callbackA,
                            Function0 callbackB, Function0 callbackC, int changedBits) {
        this.mode = 1;
        this.value = value;
        this.flag = flag;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.changedBits = changedBits;
    }

    /**
     * Builds a mode 2 instance for DictionarySheetHeader: callbackA carries the
     * DictionaryPronunciation rather than a callback, and callbackB and callbackC carry the two
     * actions.
     */
    public ComposableWrapperLambda(String value, DictionaryPronunciation callbackA,
                            boolean flag, Function0 callbackB, Function0 callbackC, int changedBits) {
        this.mode = 2;
        this.value = value;
        this.callbackA = callbackA;
        this.flag = flag;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                String text = (String) value;
                Function1 onChange = (Function1) callbackB;
                // In mode 0, callbackA holds the label String and callbackC holds the Modifier
                // value.
                String label = (String) callbackA;
                Modifier modifier = (Modifier) callbackC;
                Composer composerImpl = (Composer) composer;
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Mode 0 gives changedBits to TextField as an ordinary argument and uses a plain 1
                // for the flags, unlike modes 1 and 2.
                MediaUtils.TextField(text, onChange, label, modifier, flag, changedBits, composerImpl, flags);
                break;
            }
            case 1: {
                Integer number = (Integer) value;
                Function0 firstAction = (Function0) callbackA;
                Function0 secondAction = (Function0) callbackB;
                Function0 thirdAction = (Function0) callbackC;
                Composer composerImpl = (Composer) composer;
                // OR-ing with 1 keeps the captured changedBits and sets the low bit; for example,
                // changedBits 6 becomes 7 before it goes to updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                RequestUiKt.DownloadPromptSheet(number, flag, firstAction, secondAction, thirdAction, composerImpl, flags);
                break;
            }
            case 2: {
                String word = (String) value;
                DictionaryPronunciation pronunciation = (DictionaryPronunciation) callbackA;
                Function0 firstAction = (Function0) callbackB;
                Function0 secondAction = (Function0) callbackC;
                Composer composerImpl = (Composer) composer;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                DictionaryViewsKt.DictionarySheetHeader(word, pronunciation, flag, firstAction, secondAction, composerImpl, flags);
                break;
            }
            // Mode 3 (a material3 internal) is in ComposableWrapperLambdaCopies.java.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
