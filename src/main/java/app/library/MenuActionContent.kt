package app.library

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.util.compose
import com.dalvario.syrovio.android.R
import app.ui.theme.Palette

/**
 * Shared label contents chosen by variant number. The constants are declared out of numeric order,
 * so match them by the number passed, not by position.
 */
class MenuActionContent(@JvmField val variant: Int) : (Any?, Any?) -> Any? {
    companion object {
        @JvmField val LIBRARY_URL_PLACEHOLDER = MenuActionContent(0)
        @JvmField val DELETE = MenuActionContent(1)
        @JvmField val SKIP_TRANSCRIPTION = MenuActionContent(4)
        @JvmField val DELETE_ALT = MenuActionContent(5)
        @JvmField val DELETE_CONFIRM_TITLE = MenuActionContent(6)
        @JvmField val ACTION_FAILED_TITLE = MenuActionContent(7)
        @JvmField val REMOVE_FAVORITE = MenuActionContent(8)
        @JvmField val RESET_TRANSCRIPTION = MenuActionContent(9)
        @JvmField val RETRY = MenuActionContent(2)
        @JvmField val TRANSCRIBE = MenuActionContent(3)
    }

    // Each variant renders one text label; when nothing changed the group is skipped.
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val unit = Unit
        // Variants 0 to 8 each have a case. Variant 9 (RESET_TRANSCRIPTION) and any other number
        // fall to default and show the reset label.
        when (this.variant) {
            0 -> {
                // The first argument must be a Composer and the second a Number, or these casts
                // throw.
                val composerImpl = obj as Composer
                // The label is emitted unless the low two bits of the second argument equal 2 and
                // the composer is skipping; in that case only skipToGroupEnd is called.
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl.skipping) {
                    // This label has a tint; most others use the default text colour.
                    composerImpl.compose { Text(stringResource(R.string.library_url_placeholder), color = Palette.paletteTextTint) }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val composerImpl2 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl2.skipping) {
                    // DELETE and DELETE_ALT (case 5) render the same text and danger tint; editing
                    // one leaves the other as it was.
                    composerImpl2.compose { Text(stringResource(R.string.mine_delete), color = Palette.paletteDangerTint) }
                } else {
                    composerImpl2.skipToGroupEnd()
                }
            }
            2 -> {
                val composerImpl3 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl3.skipping) {
                    composerImpl3.compose { Text(stringResource(R.string.mine_retry)) }
                } else {
                    composerImpl3.skipToGroupEnd()
                }
            }
            3 -> {
                val composerImpl4 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl4.skipping) {
                    composerImpl4.compose { Text(stringResource(R.string.mine_transcribe)) }
                } else {
                    composerImpl4.skipToGroupEnd()
                }
            }
            4 -> {
                val composerImpl5 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl5.skipping) {
                    composerImpl5.compose { Text(stringResource(R.string.mine_skip_transcription)) }
                } else {
                    composerImpl5.skipToGroupEnd()
                }
            }
            5 -> {
                val composerImpl6 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl6.skipping) {
                    composerImpl6.compose { Text(stringResource(R.string.mine_delete), color = Palette.paletteDangerTint) }
                } else {
                    composerImpl6.skipToGroupEnd()
                }
            }
            6 -> {
                val composerImpl7 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl7.skipping) {
                    composerImpl7.compose { Text(stringResource(R.string.mine_delete_confirm_title)) }
                } else {
                    composerImpl7.skipToGroupEnd()
                }
            }
            7 -> {
                val composerImpl8 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl8.skipping) {
                    composerImpl8.compose { Text(stringResource(R.string.mine_action_failed_title)) }
                } else {
                    composerImpl8.skipToGroupEnd()
                }
            }
            8 -> {
                val composerImpl9 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl9.skipping) {
                    composerImpl9.compose { Text(stringResource(R.string.mine_remove_favorite)) }
                } else {
                    composerImpl9.skipToGroupEnd()
                }
            }
            else -> {
                val composerImpl10 = obj as Composer
                if (((obj2 as Number).toInt() and 3) != 2 || !composerImpl10.skipping) {
                    composerImpl10.compose { Text(stringResource(R.string.mine_reset_transcription)) }
                } else {
                    composerImpl10.skipToGroupEnd()
                }
            }
        }
        // The same value is returned whether the label was emitted or skipped.
        return unit
    }
}
