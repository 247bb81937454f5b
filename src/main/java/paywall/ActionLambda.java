/*
 * Holds the arguments of one of two composable calls and draws that call again each time it is
 * invoked with a composer and a changed integer, returning Unit. The constructor that is used sets
 * kind: 0 replays CancellationSection and 1 replays QualityOption. The three Object fields serve
 * both kinds and are cast back to their real types in invoke, so whichever constructor built the
 * instance decides what those fields must hold.
 */
package paywall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.library.LibraryViewsKt;
import app.library.StreamMode;
import app.library.QualityAvailability;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class ActionLambda implements Function2 {
    public final Object label;
    public final Object subtitle;
    public final Object onConfirm;
    public final Function0 onAction;
    public final boolean enabled;
    public final boolean flag;
    public final int kind;

    /**
     * For kind 1, label holds a StreamMode, subtitle a QualityAvailability and onConfirm the
     * modifier. The last int is ignored.
     */
    public ActionLambda(StreamMode streamMode, boolean enabled, boolean flag, QualityAvailability quality, Function0 onAction, Modifier modifier, int i) {
        this.kind = 1;
        this.label = streamMode;
        this.enabled = enabled;
        this.flag = flag;
        this.subtitle = quality;
        this.onAction = onAction;
        this.onConfirm = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        Composer composer = (Composer) composerObj;
        // Any kind other than 0 takes the default branch, which is the one the StreamMode
        // constructor selects.
        switch (i) {
            case 0:
                ((Integer) changedObj).getClass();
                // These casts hold only for instances built by the String and Function0
                // constructor. A kind-0 instance whose fields held other types would throw
                // ClassCastException here.
                String title = (String) this.label;
                String subtitleText = (String) this.subtitle;
                Function0 confirmAction = (Function0) this.onConfirm;
                // The mask passed on is always computed from a fixed constant. The incoming
                // changedObj is only cast to Integer, so a null or non-Integer value throws before
                // anything is drawn.
                int sectionChanged = RecomposeScopeImplKt.updateChangedFlags(196609);
                BillingManageKt.CancellationSection(this.enabled, this.flag, title, subtitleText, this.onAction, confirmAction, composer, sectionChanged);
                break;
            default:
                ((Integer) changedObj).getClass();
                StreamMode streamMode = (StreamMode) this.label;
                QualityAvailability quality = (QualityAvailability) this.subtitle;
                Modifier modifier = (Modifier) this.onConfirm;
                int optionChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                LibraryViewsKt.QualityOption(streamMode, this.enabled, this.flag, quality, this.onAction, modifier, composer, optionChanged);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets kind 0, so invoke later treats label and subtitle as Strings and onConfirm as a
     * Function0.
     */
    public ActionLambda(boolean enabled, boolean flag, String title, String subtitle, Function0 onAction, Function0 onConfirm, int i) {
        this.kind = 0;
        this.enabled = enabled;
        this.flag = flag;
        this.label = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.onConfirm = onConfirm;
    }
}
