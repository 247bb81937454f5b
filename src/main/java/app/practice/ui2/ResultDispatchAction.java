/*
 * Reports a word's index and timing to a listener. Then, if a snapshot map holds a rectangle for
 * that index, it forwards the index and rectangle to a second callback that may be null.
 */
package app.practice.ui2;

import com.dalvario.syrovio.data.model.WordTiming;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ResultDispatchAction implements Function0 {
    public final Function2 listener;
    public final int key;
    public final WordTiming source;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap state;
    public final Function2 value;

    public ResultDispatchAction(Function2 function2, int i, WordTiming wordTiming, androidx.compose.runtime.snapshots.SnapshotStateMap resultMap, Function2 function22) {
        this.listener = function2;
        this.key = i;
        this.source = wordTiming;
        this.state = resultMap;
        this.value = function22;
    }

    @Override
    public final Object invoke() {
        int i = this.key;
        Integer valueOf = Integer.valueOf(i);
        // The listener always runs first, even when no rectangle exists for the key.
        this.listener.invoke(valueOf, this.source);
        androidx.compose.ui.geometry.Rect scoreResult = (androidx.compose.ui.geometry.Rect) this.state.get(Integer.valueOf(i));
        // For key 3 with no map entry, only the listener runs. With an entry and a non-null second
        // callback, both run.
        if (scoreResult != null) {
            Function2 function2 = this.value;
            if (function2 != null) {
                function2.invoke(Integer.valueOf(i), scoreResult);
            }
        }
        return Unit.INSTANCE;
    }
}
