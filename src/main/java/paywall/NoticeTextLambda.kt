package paywall

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.util.compose

/**
 * Draws the title of the captured RestoreAlert for kind 0, or its message for any other kind.
 */
class NoticeTextLambda(restoreAlert: RestoreAlert, i: Int) : Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int = i
    @JvmField val texts: RestoreAlert = restoreAlert

    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        val i = this.kind
        val composer = composerObj as Composer
        when (i) {
            0 ->
                // When the low two bits of changedObj equal 2 and composer.skipping is true, only
                // composer.skipToGroupEnd() runs.
                if (((changedObj as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the message, the title passes no size and sets the font weight
                    // instead. It also uses titleText rather than bodyText.
                    composer.compose { Text(this.texts.title, color = Palette.titleText, fontWeight = FontWeight.SemiBold) }
                }
            else ->
                if (((changedObj as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { Text(this.texts.message, color = Palette.bodyText, fontSize = 13.sp) }
                }
        }
        return Unit
    }
}
