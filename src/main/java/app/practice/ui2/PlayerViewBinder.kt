/*
 * Acts as a factory or update callback for PlayerView, chosen by id: ids 0 and 2 build a new view
 * from a Context with controls hidden and the player bound, other ids rebind the player on an
 * existing PlayerView and return Unit.
 */
package app.practice.ui2

import android.content.Context
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class PlayerViewBinder(val player: ExoPlayer, private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (id) {
        // A mismatched argument type throws ClassCastException from the cast.
        0 -> (p1 as Context).run { PlayerView(p1).apply { setUseController(false)
            setResizeMode(0); layoutParams = ViewGroup.LayoutParams(-1,-1); setPlayer(this@PlayerViewBinder.player) } }
        1 -> { (p1 as PlayerView).apply { setPlayer(this@PlayerViewBinder.player) }; Unit }
        // Same as id 0, plus a shutter background color.
        2 -> (p1 as Context).run { PlayerView(p1).apply { setUseController(false); setResizeMode(0); setShutterBackgroundColor(-16777216)
            layoutParams = ViewGroup.LayoutParams(-1,-1); setPlayer(this@PlayerViewBinder.player) } }
        else -> { (p1 as PlayerView).apply { setPlayer(this@PlayerViewBinder.player) }; Unit }
    }
}
