/*
 * Wraps one of two word-playback actions in a no-argument function object, and the constructor's
 * argument order picks which one: view model first gives speech, selection first gives the clip.
 */
package app.practice.ui2

import kotlin.jvm.functions.Function0

/** Plays the selected word: spoken aloud (kind 0) or as its timed clip (kind 1). */
class WordPracticeCallback private constructor(
    private val kind: Int,
    private val owner: PracticeViewModel,
    private val item: WordSelection,
) : Function0<Unit> {
    constructor(owner: PracticeViewModel, item: WordSelection) : this(0, owner, item)

    constructor(item: WordSelection, owner: PracticeViewModel) : this(1, owner, item)

    override fun invoke() {
        when (kind) {
            0 -> {
                val word = item.word
                val player = owner.player
                // Pauses the player first, so speech does not overlap ongoing playback.
                if (player.playingFlow.value) player.pause()
                owner.speech.speak(word, owner.languageTag)
            }
            else -> {
                val timing = item.wordTiming
                // A selection without timing does nothing.
                if (timing != null) owner.playWordClip(timing)
            }
        }
    }
}
