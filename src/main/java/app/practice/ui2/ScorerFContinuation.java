/*
 * Moves media playback to a segment next to the one the shared PlaybackSessionState reports as
 * active, through MediaControllerActionsKt.playSegment.
 */
package app.practice.ui2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import playback.PlaybackSessionState;

/**
 * Variant 0 passes the current index minus one to playSegment, and any other variant passes it
 * plus one. The index is read fresh from the state each time.
 */
public final class ScorerFContinuation implements Function0 {
    /**
     * Selects the direction of the step.
     */
    public final int variant;
    public final player.MediaController controller;
    /**
     * Must hold a PlaybackSessionState, because invoke casts its value to that type.
     */
    public final MutableState state;

    /**
     * The variant is the last constructor argument.
     */
    public ScorerFContinuation(player.MediaController controller, MutableState mutableState, int i) {
        this.variant = i;
        this.controller = controller;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        State state = this.state;
        player.MediaController controller = this.controller;
        switch (i) {
            case 0: {
                List list = PracticeScreenKt.getPlaybackSpeeds();
                // No clamping happens here: with active index 0 this branch passes -1.
                MediaControllerActionsKt.playSegment(controller, ((PlaybackSessionState) state.getValue()).getActiveSegmentIndex() - 1);
                return unit;
            }
            default: {
                List list = PracticeScreenKt.getPlaybackSpeeds();
                // There is no upper bound check either, so active index 4 passes 5 whatever the
                // segment count is.
                MediaControllerActionsKt.playSegment(controller, ((PlaybackSessionState) state.getValue()).getActiveSegmentIndex() + 1);
                return unit;
            }
        }
    }
}
