package app.library;

import com.dalvario.syrovio.data.model.MediaItem;

import compose.MediaItemComposablesKt;
import app.discover.search.ShareTarget;
import app.learning.RequestUi;
import app.practice.ui2.DictionaryViewsKt;
import practice.PronunciationViewModel;

/**
 * The fields hold different types per variant, fixed by which constructor ran. invoke casts them
 * back by variant, so a mismatch throws ClassCastException. The trailing int of each constructor
 * is not stored.
 */
public final class ActionDispatcher implements ce.e_2 {
    public final ce.a_2 action;
    public final Object arg1;
    public final Object arg2;
    public final od.c_2 arg3;
    public final Object arg4;
    public final int variant;
    public final Object item;

    public ActionDispatcher(MediaItem mediaItem, ProcessingProgress processingProgress, ce.a_2 onAction, ce.a_2 function0, ce.a_2 function02, ce.a_2 function03, int i) {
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
        od.p_2 unit = od.p_2.a;
        switch (i) {
            case 0:
                MediaItem mediaItem = (MediaItem) this.item;
                ProcessingProgress processingProgress = (ProcessingProgress) this.arg1;
                ce.a_2 function0 = (ce.a_2) this.arg2;
                ce.a_2 function02 = (ce.a_2) this.arg3;
                ce.a_2 function03 = (ce.a_2) this.arg4;
                d1.j0_2 composerImpl = (d1.j0_2) obj;
                ((Integer) obj2).getClass();
                // Each variant passes its own constant to E: 1 here, 24577 and 3121 below. Keep
                // each constant with its callee.
                int updateChangedFlags = d1.s_2.E(1);
                // Here action goes third, ahead of the other three functions, which follow in
                // constructor order.
                MediaItemComposablesKt.MediaItemStatusRow(mediaItem, processingProgress, this.action, function0, function02, function03, composerImpl, updateChangedFlags);
                return unit;
            case 1:
                String str = (String) this.item;
                String str2 = (String) this.arg1;
                String str3 = (String) this.arg2;
                ce.f_2 composableFunction = (ce.f_2) this.arg3;
                PronunciationViewModel pronunciationViewModel = (PronunciationViewModel) this.arg4;
                d1.j0_2 composerImpl2 = (d1.j0_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = d1.s_2.E(24577);
                // Here action is passed fifth, between the composable function and the view model.
                DictionaryViewsKt.PracticeSheet(str, str2, str3, composableFunction, this.action, pronunciationViewModel, composerImpl2, updateChangedFlags2);
                return unit;
            default:
                String str4 = (String) this.item;
                ce.c_2 function1 = (ce.c_2) this.arg1;
                String str5 = (String) this.arg2;
                ce.c_2 function12 = (ce.c_2) this.arg3;
                ShareTarget shareTarget = (ShareTarget) this.arg4;
                d1.j0_2 composerImpl3 = (d1.j0_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = d1.s_2.E(3121);
                // Here action is passed last, after the share target.
                RequestUi.RequestInputSection(str4, function1, str5, function12, shareTarget, this.action, composerImpl3, updateChangedFlags3);
                return unit;
        }
    }

    public ActionDispatcher(String str, ce.c_2 function1, String str2, ce.c_2 function12, ShareTarget shareTarget, ce.a_2 function0, int i) {
        this.variant = 2;
        this.item = str;
        this.arg1 = function1;
        this.arg2 = str2;
        this.arg3 = function12;
        this.arg4 = shareTarget;
        this.action = function0;
    }

    public ActionDispatcher(String str, String str2, String str3, ce.f_2 composableFunction, ce.a_2 function0, PronunciationViewModel pronunciationViewModel, int i) {
        this.variant = 1;
        this.item = str;
        this.arg1 = str2;
        this.arg2 = str3;
        this.arg3 = composableFunction;
        this.action = function0;
        this.arg4 = pronunciationViewModel;
    }
}
