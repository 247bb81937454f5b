package app.practice.ui2

import app.audio.PendingResume

/**
 * Kind 0 and any unknown kind pass the range to the player's setClipRange; kind 1 works on the
 * controller's player directly.
 */
class SegmentPlaybackAction(
    @JvmField val `$viewModel`: PracticeViewModel,
    @JvmField val `$startIndex`: Int,
    @JvmField val `$endIndex`: Int,
    @JvmField val `$kind`: Int,
) : () -> Unit {

    override fun invoke() {
        when (`$kind`) {
            0 -> {
                val viewModel = this.`$viewModel`
                val startIndex = `$startIndex`
                val endIndex = this.`$endIndex`
                viewModel.player.setClipRange(startIndex, endIndex)
            }
            1 -> {
                val viewModel = this.`$viewModel`
                val startIndex = `$startIndex`
                val endIndex = this.`$endIndex`
                val controller = viewModel.player
                val player = controller.player
                // With no player, kind 1 leaves the controller untouched, including pendingPosition.
                if (player != null) {
                    // Remember the playback state only once, before the first jump.
                    if (controller.pendingState == null) {
                        // The snapshot reads seekOffset before the reset to 0 below; swapping the
                        // two steps would store 0 instead.
                        controller.pendingState = PendingResume(controller.clipRange, player.currentPosition, controller.playingState.value, controller.seekOffset)
                    }
                    controller.resumePending = true
                    controller.seekOffset = 0
                    val listener = controller.listener
                    if (listener != null) {
                        player.removeListener(listener)
                    }
                    player.prepare()
                    player.seekTo(startIndex.toLong())
                    player.playWhenReady = true
                    // endIndex is stored only after the player calls, and only when a player
                    // exists.
                    controller.pendingPosition = endIndex
                }
                return
            }
            else -> {
                val viewModel = this.`$viewModel`
                val startIndex = `$startIndex`
                val endIndex = this.`$endIndex`
                viewModel.player.setClipRange(startIndex, endIndex)
            }
        }
    }
}
