/*
 * Captures the playback state, selection, counters, flags, speed and seven callbacks, and when
 * called renders PracticeScreenKt.PracticeControls from them. It is a two-argument function: the
 * first argument must be a Composer and the second an Integer.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import playback.PlaybackSessionState;

public final class HorizontalLineTo implements Function2 {
    public final PlaybackSessionState state;
    public final float speed;
    public final Function1 onSeek;
    public final Function1 onSpeedChange;
    public final Function1 onVolume;
    public final Function0 onPlayPause;
    public final Function0 onRecord;
    public final Function0 onStop;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final int selectedIndex;
    public final boolean isRecording;
    public final int wordCount;
    public final int totalSegments;
    public final boolean showSpeed;
    public final boolean enabled;

    /**
     * Parameters are stored by position, not in field order. i is the selected index, z is
     * recording, i2 is the word count, i3 is total segments, z2 is show speed and z3 is enabled.
     * They are followed by seek, play/pause, record, stop, speed change, volume, speed, previous
     * and next. The final int is not kept.
     */
    public HorizontalLineTo(PlaybackSessionState playbackSessionState, int i, boolean z, int i2, int i3, boolean z2, boolean z3, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function1 function12, Function1 function13, float f, Function0 function04, Function0 function05, int i4) {
        this.state = playbackSessionState;
        this.selectedIndex = i;
        this.isRecording = z;
        this.wordCount = i2;
        this.totalSegments = i3;
        this.showSpeed = z2;
        this.enabled = z3;
        this.onSeek = function1;
        this.onPlayPause = function0;
        this.onRecord = function02;
        this.onStop = function03;
        this.onSpeedChange = function12;
        this.onVolume = function13;
        this.speed = f;
        this.onPrevious = function04;
        this.onNext = function05;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A second argument that is not an Integer throws ClassCastException, and a null one
        // throws NullPointerException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the constant 1, not from any captured changed value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments go in constructor order, then the composer, the flags and 0. A new captured
        // value needs matching changes to the constructor, the fields and this call.
        PracticeScreenKt.PracticeControls(this.state, this.selectedIndex, this.isRecording, this.wordCount, this.totalSegments, this.showSpeed, this.enabled, this.onSeek, this.onPlayPause, this.onRecord, this.onStop, this.onSpeedChange, this.onVolume, this.speed, this.onPrevious, this.onNext, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
