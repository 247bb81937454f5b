/*
 * Packs the arguments of one of three composable calls into a Function2 so the call can be run
 * later with a Composer and an Integer. Each constructor fixes variant and stores its arguments in
 * the shared item, arg1 to arg4 and action slots. invoke switches on variant, casts the slots back
 * to the types that constructor stored, and calls MediaItemStatusRow, DictionaryLookupSheet or
 * RequestInputSection. What a slot holds therefore depends on which constructor built the
 * instance, and every branch returns Unit.
 */
package app.library;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalvario.syrovio.data.model.MediaItem;

import app.discover.search.UiState;
import app.learning.RequestUiKt;
import app.practice.ui2.DictionaryViewsKt;
import app.practice.ui2.PronunciationViewModel;

public final class ActionDispatcher implements Function2 {
    /**
     * Callback passed to every target, though its position in the argument list differs per
     * variant: third, fifth or sixth.
     */
    public final Function0 action;
    public final Object arg1;
    public final Object arg2;
    public final kotlin.Function arg3;
    public final Object arg4;
    /**
     * Set to 0, 1 or 2 by the constructors; any value other than 0 or 1 reaches the default
     * branch, which casts the slots as the RequestInputSection constructor stored them.
     */
    public final int variant;
    /**
     * Holds a MediaItem for variant 0 and a String for variants 1 and 2, so its cast must match
     * the variant.
     */
    public final Object item;

    /**
     * Builds variant 0: arg1 takes the progress and arg2 to arg4 take the three extra callbacks in
     * the order MediaItemStatusRow receives them after action.
     */
    public ActionDispatcher(MediaItem mediaItem, ProcessingProgress processingProgress, Function0 onAction, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.variant = 0;
        this.item = mediaItem;
        this.arg1 = processingProgress;
        this.action = onAction;
        this.arg2 = function0;
        this.arg3 = function02;
        this.arg4 = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        // A slot cast that does not match the stored type throws ClassCastException, so the branch
        // and the constructor for each variant must change together.
        switch (i) {
            case 0:
                MediaItem mediaItem = (MediaItem) this.item;
                ProcessingProgress processingProgress = (ProcessingProgress) this.arg1;
                Function0 function0 = (Function0) this.arg2;
                Function0 function02 = (Function0) this.arg3;
                Function0 function03 = (Function0) this.arg4;
                Composer composerImpl = (Composer) obj;
                ((Integer) obj2).getClass();
                // Each variant passes its own constant to updateChangedFlags: 1 here, 24577 and 3121 below. Keep
                // each constant with its callee.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // action is inserted as the third argument, between the progress and the first
                // stored callback.
                MineComposablesKt.MediaItemStatusRow(mediaItem, processingProgress, this.action, function0, function02, function03, composerImpl, updateChangedFlags);
                return unit;
            case 1:
                String str = (String) this.item;
                String str2 = (String) this.arg1;
                String str3 = (String) this.arg2;
                Function3 composableFunction = (Function3) this.arg3;
                PronunciationViewModel pronunciationViewModel = (PronunciationViewModel) this.arg4;
                Composer composerImpl2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(24577);
                // action goes fifth, after the Function3, and a fixed 0 follows the flags.
                DictionaryViewsKt.DictionaryLookupSheet(str, str2, str3, composableFunction, this.action, pronunciationViewModel, composerImpl2, updateChangedFlags2, 0);
                return unit;
            default:
                String str4 = (String) this.item;
                Function1 function1 = (Function1) this.arg1;
                String str5 = (String) this.arg2;
                Function1 function12 = (Function1) this.arg3;
                UiState shareTarget = (UiState) this.arg4;
                Composer composerImpl3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(3121);
                // action is passed last, just before the composer and flags.
                RequestUiKt.RequestInputSection(str4, function1, str5, function12, shareTarget, this.action, composerImpl3, updateChangedFlags3);
                return unit;
        }
    }

    /**
     * Builds variant 2, storing the two strings, the two Function1 values and the UiState in the
     * order RequestInputSection takes them.
     */
    public ActionDispatcher(String str, Function1 function1, String str2, Function1 function12, UiState shareTarget, Function0 function0, int i) {
        this.variant = 2;
        this.item = str;
        this.arg1 = function1;
        this.arg2 = str2;
        this.arg3 = function12;
        this.arg4 = shareTarget;
        this.action = function0;
    }

    /**
     * Builds variant 1; action is assigned after arg3, but invoke still passes it ahead of the
     * view model.
     */
    public ActionDispatcher(String str, String str2, String str3, Function3 composableFunction, Function0 function0, PronunciationViewModel pronunciationViewModel, int i) {
        this.variant = 1;
        this.item = str;
        this.arg1 = str2;
        this.arg2 = str3;
        this.arg3 = composableFunction;
        this.action = function0;
        this.arg4 = pronunciationViewModel;
    }
}
