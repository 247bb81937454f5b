/*
 * Runs one of nine practice-screen operations on a PracticeViewModel, chosen by the integer given
 * at construction. Most modes change playback, recording or the shared MutableStateFlow of
 * PracticeUiState and return Unit. Mode 7 and the default branch return the current segments or
 * words instead, so the same Function0 also serves as a getter. Mode 1 stops the recorder and
 * routes the take to cloud or on-device scoring, weighing the model window, the route setting, the
 * plan's clip cap and the cloud quota. Every state change goes through a compare-and-set retry
 * loop, so an update made concurrently by another writer is not overwritten.
 */
package app.practice.ui2;

import android.util.Log;

import com.dalvario.syrovio.data.model.BillingSummary;
import com.dalvario.syrovio.data.model.Segment;
import com.dalvario.syrovio.data.model.TierFeatures;
import com.dalvario.syrovio.scoring.local.InstalledVersion;
import com.dalvario.syrovio.scoring.local.LocalScoringState;
import com.dalvario.syrovio.scoring.local.PhonemeModelManager;
import com.dalvario.syrovio.scoring.local.PhonemeModelManifest;
import com.dalvario.syrovio.scoring.local.CloudLaneMode;

import app.audio.AudioPlayer;
import app.audio.ExoPlayerController;
import app.audio.RecordingResult;
import app.syrovio.tasks.ShadowTaskLambda;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.Unit;

import java.io.File;

public final class ScoringFlowAction implements Function0 {
    public final PracticeViewModel state;
    public final int value;

    public ScoringFlowAction(PracticeViewModel practiceViewModel, int i) {
        this.value = i;
        this.state = practiceViewModel;
    }

    @Override
    public final Object invoke() {
        PracticeViewModel practiceViewModel = this.state;
        Object obj = Unit.INSTANCE;
        switch (this.value) {
            case 0: {
                ExoPlayerController exoPlayerController = practiceViewModel.player;
                // While the main player is playing this only pauses. Otherwise it plays the active
                // segment's range.
                if ((Boolean) exoPlayerController.getPlayingFlow().getValue()) {
                    exoPlayerController.pause();
                } else {
                    PracticeUiState practiceUiState = (PracticeUiState) practiceViewModel.state.getValue();
                    Segment segment = practiceUiState.activeSegment();
                    // With no active segment, nothing is played and the state is unchanged.
                    if (segment != null) {
                        // computeSegmentRange yields a pair of numbers read as an int start and
                        // end, which go to SegmentPlaybackAction with mode 0.
                        Pair range = PracticeViewModel.computeSegmentRange(segment, practiceUiState.getMedia());
                        int start = ((Number) range.getFirst()).intValue();
                        int end = ((Number) range.getSecond()).intValue();
                        practiceViewModel.playSegmentRange(new SegmentPlaybackAction(practiceViewModel, start, end, 0));
                    }
                }
                return obj;
            }
            case 1: {
                RecordingResult result = practiceViewModel.recorder.stop();
                // A null result from stop means there is no take to score, so the state just goes
                // back to IDLE.
                if (result == null) {
                    kotlinx.coroutines.flow.MutableStateFlow sharedStateFlow = practiceViewModel.state;
                    Object value;
                    // Retry until the compare-and-set of the new state succeeds.
                    while (!sharedStateFlow.compareAndSet(value = sharedStateFlow.getValue(),
                            PracticeUiState.copyMasked((PracticeUiState) value, null, null, null, null, 0, ProcessState.IDLE, null, null, 0.0F, null, null,
                            null, 4063))) {}
                } else {
                    // The take is saved on the view model and loaded into the recording player
                    // before any lane is chosen, so both lanes start with it loaded.
                    File file = practiceViewModel.recordingFile = result.file;
                    practiceViewModel.recordingPlayer.load(file);
                    kotlinx.coroutines.flow.MutableStateFlow sharedStateFlow = practiceViewModel.state;
                    Object value;
                    // Scoring begins in the UPLOADING step on every path. The device lane later
                    // replaces it with WAITING, and the cloud paths leave it as is here.
                    while (!sharedStateFlow.compareAndSet(value = sharedStateFlow.getValue(),
                            PracticeUiState.copyMasked((PracticeUiState) value, null, null, null, null, 0, ProcessState.SCORING, ScoringStep.UPLOADING, null,
                            0.0F, null, null, null, 3999))) {}
                    // The segment is re-read after the state update. Without one, the take goes
                    // straight to the cloud.
                    Segment segment = ((PracticeUiState) practiceViewModel.state.getValue()).activeSegment();
                    if (segment != null) {
                        LocalScoringState localScoringState = practiceViewModel.deviceLane;
                        // Duration in seconds as a double: 12500 ms gives 12.5.
                        double d = result.durationMs / 1000.0;
                        // Decide whether the take is scored on the device or in the cloud.
                        if (localScoringState.canScoreLocally()) {
                            // The model window applies only when a manifest exists and the store's
                            // state is an InstalledVersion. Otherwise windowSeconds stays null and
                            // sets no limit.
                            PhonemeModelManager modelManager = localScoringState.getStore();
                            PhonemeModelManifest phonemeModelManifest = modelManager.getCurrentManifest();
                            Double windowSeconds;
                            if (phonemeModelManifest != null) {
                                if (!(modelManager.getState().getValue() instanceof InstalledVersion)) {
                                    phonemeModelManifest = null;
                                }
                                if (phonemeModelManifest != null) {
                                    windowSeconds = phonemeModelManifest.getWindowSeconds();
                                } else {
                                    windowSeconds = null;
                                }
                            } else {
                                windowSeconds = null;
                            }
                            // A take longer than the window goes to the cloud. With a 10.0 s
                            // window, a 12.5 s take fails this test and is logged as 12 s over 10
                            // s, because both numbers are cast to int in the message.
                            if (windowSeconds == null || !(d > windowSeconds)) {
                                // When the route equals CloudLaneMode.ALWAYS, the cloud attempt
                                // below is skipped and the take goes straight to the device job.
                                if ((CloudLaneMode) localScoringState.getSettings().getGWRoute().getValue()
                                        != CloudLaneMode.ALWAYS) {
                                    BillingSummary billingSummary = (BillingSummary) practiceViewModel.userStore.getBillingFlow().getValue();
                                    TierFeatures tierFeatures;
                                    Integer cloudPerClipSeconds;
                                    // No billing summary, or no tier features, means no clip cap.
                                    if (billingSummary != null && (tierFeatures = billingSummary.getTierFeatures()) != null) {
                                        cloudPerClipSeconds = tierFeatures.getCloudPerClipSeconds();
                                    } else {
                                        cloudPerClipSeconds = null;
                                    }
                                    // With a 30 s cap, a 45.0 s take is logged and falls through
                                    // to the device job instead of the cloud.
                                    if (cloudPerClipSeconds != null && d > cloudPerClipSeconds.intValue()) {
                                        Log.i("local-scoring",
                                                "device lane: " + (int) d + " s take is over the plan's "
                                                + cloudPerClipSeconds + " s cloud cap");
                                    } else {
                                        // Within the cap, the cloud is used unless the quota is
                                        // exhausted. Returning here skips the device job entirely.
                                        if (!localScoringState.getCloudExhausted()) {
                                            practiceViewModel.scoreInCloud(result.file, result.sha256, result.contentType, result.durationMs, result.sizeBytes);
                                            return obj;
                                        }
                                        Log.i("local-scoring", "device lane: cloud score quota exhausted");
                                    }
                                }
                                File audioFile = result.file;
                                String id = segment.getId();
                                // The cloud call is wrapped with the same file, hash, content
                                // type, duration and size, and handed to the launched task.
                                Function0 callback = () -> { practiceViewModel.scoreInCloud(result.file, result.sha256, result.contentType, result.durationMs, result.sizeBytes); return Unit.INSTANCE; };
                                kotlinx.coroutines.flow.MutableStateFlow state2 = practiceViewModel.state;
                                Object value1;
                                // The WAITING step is set before the job is launched.
                                while (!state2.compareAndSet(value1 = state2.getValue(),
                                        PracticeUiState.copyMasked((PracticeUiState) value1, null, null, null, null, 0, null, ScoringStep.WAITING, null,
                                        0.0F, null, null, null, 4031))) {}
                                // The start time comes from the system clock in milliseconds,
                                // taken just before the launch.
                                practiceViewModel.scoringStartedAt = System.currentTimeMillis();
                                // The job runs in the view model's scope, so it is cancelled when
                                // the view model is cleared.
                                practiceViewModel.scoringJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(practiceViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                        (kotlin.jvm.functions.Function2) new ShadowTaskLambda(practiceViewModel, audioFile, id, callback, 22));
                            } else {
                                Log.i("local-scoring",
                                        "device lane: " + (int) d + " s take is over the model's "
                                        + (int) windowSeconds.doubleValue() + " s window");
                                practiceViewModel.scoreInCloud(result.file, result.sha256, result.contentType, result.durationMs, result.sizeBytes);
                            }
                        } else {
                            // When local scoring is unavailable, the window, route, cap and quota
                            // are never checked.
                            practiceViewModel.scoreInCloud(result.file, result.sha256, result.contentType, result.durationMs, result.sizeBytes);
                        }
                    } else {
                        practiceViewModel.scoreInCloud(result.file, result.sha256, result.contentType, result.durationMs, result.sizeBytes);
                    }
                }
                return obj;
            }
            case 2: {
                // The recorder is released with true before the state returns to IDLE.
                practiceViewModel.recorder.release(true);
                kotlinx.coroutines.flow.MutableStateFlow sharedStateFlow = practiceViewModel.state;
                Object value;
                while (!sharedStateFlow.compareAndSet(value = sharedStateFlow.getValue(),
                        PracticeUiState.copyMasked((PracticeUiState) value, null, null, null, null, 0, ProcessState.IDLE, null, null, 0.0F, null, null,
                        null, 3935))) {}
                return obj;
            }
            case 3:
                practiceViewModel.finishSession();
                return obj;
            case 4:
                practiceViewModel.restartPlayback();
                return obj;
            case 5: {
                kotlinx.coroutines.flow.MutableStateFlow sharedStateFlow = practiceViewModel.state;
                Object value;
                while (!sharedStateFlow.compareAndSet(value = sharedStateFlow.getValue(),
                        PracticeUiState.copyMasked((PracticeUiState) value, null, null, null, null, 0, null, null, null, 0.0F, null, null, null,
                        3071))) {}
                return obj;
            }
            case 6: {
                AudioPlayer audioPlayer = practiceViewModel.recordingPlayer;
                // Toggles the recording player the way mode 0 toggles the main player, but uses
                // resume instead of replaying a range.
                if ((Boolean) audioPlayer.getPlayingFlow().getValue()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.resume();
                }
                return obj;
            }
            case 7:
                // Returns data rather than Unit: the current segments list.
                return ((PracticeUiState) practiceViewModel.state.getValue()).getSegments();
            default:
                // Any other mode value, including negatives, returns the words list.
                return ((PracticeUiState) practiceViewModel.state.getValue()).getWords();
        }
    }
}
