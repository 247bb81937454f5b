/*
 * Two header pieces used on auth and account pages: a word mark showing the app name, and an edit
 * top bar. The top bar places a back button, a title that takes the spare width, and a trailing
 * save action. The saving flag swaps the save button for a spinner. canSave controls both whether
 * the button is enabled and its text color.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.SecondaryNavBackComposable
import app.navigation.asSlot
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R

/** Headers of the auth and account pages. */
object HeaderWidgets {
    /** The app's name as a word mark. */
    @Composable
    fun BrandMark(modifier: Modifier) {
        // Uses a fixed 26.sp rather than a TextSizes entry; being sp, it still scales with the
        // user's font-size setting.
        Text(stringResource(R.string.app_name), modifier, color = Palette.brand, fontSize = 26.sp, fontWeight = FontWeight.Bold)
    }

    /** Back, title and a save action that shows a spinner while saving. */
    @Composable
    fun EditTopBar(title: String, onBack: () -> Unit, saving: Boolean, canSave: Boolean, onSave: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 8.dp),
            Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically,
        ) {
            // The button's content is the prebuilt slot from SecondaryNavBackComposable; onBack is
            // attached to the button, not to that slot.
            IconButton(onClick = onBack, content = SecondaryNavBackComposable.SECONDARY_NAV_BACK_COMPOSABLE.asSlot<@Composable () -> Unit>())
            Text(title, Modifier.weight(1f), color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
            // While saving, the spinner replaces the save button, so onSave cannot fire again
            // until saving turns false.
            if (saving) {
                CircularProgressIndicator(Modifier.size(20.dp), Palette.progress, 2.dp)
            } else {
                TextButton(onClick = onSave, enabled = canSave) {
                    // The text color is set explicitly, which overrides the button's own disabled
                    // tint. For that reason it also switches on canSave.
                    Text(stringResource(R.string.account_prefs_save_changes_button), color = if (canSave) Palette.accent else Palette.textMuted, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
