// LessonContentAction, moved out of ScoringTask.kt and kept out of the build (listed in compile.leftout
// by the lead): the three classes it binds (content.ContentState, speech.SpeechSession,
// playback.PlaybackState) exist nowhere in the app or its libraries, and nothing builds it. The class
// stands here unchanged.
package com.dalvario.syrovio.scoring.local

import content.ContentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import playback.PlaybackState
import speech.SpeechSession

class LessonContentAction(
    private val state: ContentState,
    private val session: SpeechSession,
    private val playback: PlaybackState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // UNDISPATCHED runs each bind in the caller until its first suspension, so both binds
        // start before invoke returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            session.bind(state)
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            playback.bind(state)
        }
    }
}
