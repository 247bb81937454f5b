/*
 * Captures the process state, options, playing and recording flags, speed, four control callbacks,
 * a modifier and changed flags. Each invocation with a Composer renders
 * PracticeComponentsKt.practiceControls from them.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ModelStore implements Function2 {
    public final ProcessState processState;
    public final PracticeMode options;
    public final boolean isPlaying;
    public final boolean isRecording;
    public final float speed;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onRecord;
    public final Function0 onStop;
    public final Modifier modifier;
    public final int changed;

    /**
     * z is isPlaying and z2 is isRecording. function0 through function04 are play, pause, record
     * and stop in that order, and i is the changed bitmask.
     */
    public ModelStore(ProcessState processState, PracticeMode controlOptions, boolean z, boolean z2, float f, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Modifier modifier, int i) {
        this.processState = processState;
        this.options = controlOptions;
        this.isPlaying = z;
        this.isRecording = z2;
        this.speed = f;
        this.onPlay = function0;
        this.onPause = function02;
        this.onRecord = function03;
        this.onStop = function04;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is always set before updateChangedFlags, so changed 4 becomes 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Every captured value is passed in constructor order, and the trailing 0 follows the
        // flags.
        PracticeComponentsKt.practiceControls(this.processState, this.options, this.isPlaying, this.isRecording, this.speed, this.onPlay, this.onPause, this.onRecord, this.onStop, this.modifier, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
