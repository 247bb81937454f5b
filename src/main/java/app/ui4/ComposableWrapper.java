/*
 * Stores the arguments of one composable call so the call can be replayed later through invoke,
 * which takes a Composer and an Integer. Each constructor fixes kind and fills first, second, flag
 * and changedBits. invoke casts first and second to the types of the chosen call, passes flag
 * through and hands the target the stored mask with its low bit set. All fields are final, so one
 * wrapper replays the same call with the same arguments every time.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

import app.consent.MarketingConsentSectionKt;
import app.bundle.SaveBundleAction;
import app.learning.PracticeHistoryKt;
import app.practice.ui2.DictionaryViewsKt;
import app.practice.ui2.PracticeComponentsKt;

import com.dalvario.syrovio.data.model.DictionarySense;
import com.dalvario.syrovio.data.model.MediaHistorySegment;
import com.dalvario.syrovio.data.model.Score;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.ui.text.style.ResolvedTextDirection;


/**
 * One class serves seven composable calls, picked by kind. With the general constructor any kind
 * outside 0 to 5 falls to the default case, which casts first to Modifier and second to AnalogTimePickerState.
 */
public final class ComposableWrapper implements Function2 {
    /**
     * Chooses the branch in invoke; the typed constructors fix it to 1, 2 or 6, while the general
     * constructor takes it from the caller.
     */
    public final int kind;
    /**
     * Kept as Object and cast only inside invoke, so a value that does not match kind fails with
     * ClassCastException at replay, not at construction.
     */
    public final Object first;
    /**
     * Passed on as the boolean argument of every target, though its position in the argument list
     * differs from call to call.
     */
    public final boolean flag;
    public final Object second;
    /**
     * Saved changed mask; invoke ORs in 1 before normalizing it, so a stored 4 reaches
     * updateChangedFlags as 5.
     */
    public final int changedBits;

    /**
     * Second is typed as kotlin.Function so one constructor fits both the Function1 callback of
     * kind 0 and the Function0 callbacks of kinds 3 to 5.
     */
    public ComposableWrapper(Object first, boolean flag, kotlin.Function second, int changedBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    String label = (String) this.first;
                    Function1 onChange = (Function1) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    // ConsentRow receives a fixed false as its fourth argument, which this wrapper
                    // gives no way to change.
                    MarketingConsentSectionKt.ConsentRow(label, this.flag, onChange, false, composer, changed);
                    break;
                }
            case 1:
                {
                    Modifier modifier = (Modifier) this.first;
                    Function0 onClick = (Function0) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    // Here flag follows the callback, unlike kinds 3 to 5, where it sits between
                    // the data object and the callback.
                    SaveBundleAction.show(modifier, onClick, this.flag, composer, changed);
                    break;
                }
            case 2:
                {
                    ResolvedTextDirection direction = (ResolvedTextDirection) this.first;
                    TextFieldSelectionManager manager = (TextFieldSelectionManager) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    TextFieldSelectionManagerKt.TextFieldSelectionHandle(this.flag, direction, manager, composer, changed);
                    break;
                }
            case 3:
                {
                    DictionarySense sense = (DictionarySense) this.first;
                    Function0 onClick = (Function0) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    DictionaryViewsKt.SenseItem(sense, this.flag, onClick, composer, changed);
                    break;
                }
            case 4:
                {
                    MediaHistorySegment segment = (MediaHistorySegment) this.first;
                    Function0 onClick = (Function0) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    PracticeHistoryKt.SegmentCard(segment, this.flag, onClick, composer, changed);
                    break;
                }
            case 5:
                {
                    Score score = (Score) this.first;
                    Function0 onClick = (Function0) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    PracticeComponentsKt.OverallScoreCard(score, this.flag, onClick, composer, changed);
                    break;
                }
            // Kind 6 (a material3 TimePicker clock label, library code) is in
            // ComposableWrapperCopies.java.
            default:
                break;
        }
        // Every branch, including kinds with no case, ends here, so invoke always yields Unit.
        return Unit.INSTANCE;
    }

    /**
     * Fixes kind to 1 for SaveBundleAction.show, whose parameters arrive as modifier, callback,
     * flag, then mask.
     */
    public ComposableWrapper(Modifier first, Function0 second, boolean flag, int changedBits) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    /**
     * The final int parameter is discarded; only changedBits, the third parameter, is kept as this
     * wrapper's mask.
     */
    public ComposableWrapper(Modifier first, AnalogTimePickerState second, int changedBits, boolean flag, int changed) {
        kind = 6;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
        this.flag = flag;
    }

    /**
     * Fixes kind to 2; first is the text direction and second the selection manager.
     */
    public ComposableWrapper(boolean flag, ResolvedTextDirection first, TextFieldSelectionManager second, int changedBits) {
        kind = 2;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
    }
}
