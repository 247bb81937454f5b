/*
 * Redraws PhonemeFeedback inside a column scope from values captured as plain Objects, casting
 * each to its parameter type at invoke time. Only mode 0 draws anything; any other mode returns
 * Unit without touching the Composer. Because the fields are untyped, a wrong object passed to the
 * constructor surfaces only later, as a ClassCastException during composition.
 */
package app.practice.ui2;

import com.dalvario.syrovio.data.model.WordScoreResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;

public final class ScoreTaskRunner implements Function2 {
    public final int mode;
    public final Object result;
    public final String text;
    public final Object audioPlayer;
    public final boolean enabled;
    public final boolean showHistory;
    public final Object lookupVm;
    public final Object historyViewModel;
    public final Function deviceLane;
    public final Object acceptanceStatus;
    public final Object personalDictVm;
    public final Object onDone;
    public final Function flags;
    public final int changed;

    /**
     * mode is the last constructor argument although it is the first field. All other arguments
     * are stored in order.
     */
    public ScoreTaskRunner(Object result, String text, Object audioPlayer, boolean enabled, boolean showHistory, Object lookupVm, Object historyViewModel, Function deviceLane, Object acceptanceStatus, Object personalDictVm, Object onDone, Function flags, int changed, int mode) {
        this.mode = mode;
        this.result = result;
        this.text = text;
        this.audioPlayer = audioPlayer;
        this.enabled = enabled;
        this.showHistory = showHistory;
        this.lookupVm = lookupVm;
        this.historyViewModel = historyViewModel;
        this.deviceLane = deviceLane;
        this.acceptanceStatus = acceptanceStatus;
        this.personalDictVm = personalDictVm;
        this.onDone = onDone;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object object) {
        // Only mode 0 is built here; the library kind is in ScoreTaskRunnerCopies.java.
        switch (this.mode) {
            case 0:
            {
                ((Integer) object).getClass();
                // The casts follow position, not field names: result becomes the
                // WordPracticeUiState and audioPlayer the WordScoreResult. Each of the seven
                // fields from lookupVm through flags becomes a Function0. The changed flags get
                // their lowest bit forced, and 0 is passed last.
                WordPracticeComposablesKt.PhonemeFeedback(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE, (WordPracticeUiState) this.result, this.text, (WordScoreResult) this.audioPlayer, this.enabled, this.showHistory, (Function0) this.lookupVm, (Function0) this.historyViewModel, (Function0) this.deviceLane, (Function0) this.acceptanceStatus, (Function0) this.personalDictVm, (Function0) this.onDone, (Function0) this.flags, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
            }
            break;
        }
        return Unit.INSTANCE;
    }
}
