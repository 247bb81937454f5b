package app.learning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.prefs.SelectionCheck
import app.ui.prefs.optionBackground
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import com.dalvario.syrovio.android.R
import java.util.Locale

/** The scoring-setup pieces shared by onboarding and the preferences. */
object OnDeviceComposables {
    /**
     * The accents of [language] to score against, and the native-language tolerance switch when
     * [userL1] is one the language's scoring knows.
     */
    @JvmStatic
    @Composable
    fun dialectPicker(
        language: String?,
        dialect: String?,
        l1Tolerance: Boolean,
        userL1: String?,
        onDialectChange: (String) -> Unit,
        onToleranceChange: (Boolean) -> Unit,
    ) {
        val dialects = language?.let { LanguageCatalog.SCORING_CONFIGS[it]?.dialects }.orEmpty()
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(6.dp)) {
            for (code in dialects) {
                routeOption(code == dialect, Locale.forLanguageTag(code).displayName, code) { onDialectChange(code) }
            }
            if (LanguageCatalog.isL1Supported(language, userL1)) {
                Row(Modifier.fillMaxWidth().padding(top = 6.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                    Text(stringResource(R.string.onboarding_scoring_l1_tolerance), Modifier.weight(1f), color = Palette.textPrimary, fontSize = TextSizes.body)
                    Switch(checked = l1Tolerance, onCheckedChange = onToleranceChange)
                }
            }
        }
    }

    /** One selectable option row with a title and a smaller second line. */
    @JvmStatic
    @Composable
    fun routeOption(selected: Boolean, title: String, subtitle: String, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().optionBackground(selected).clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 12.dp),
            Arrangement.spacedBy(12.dp),
            Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f), Arrangement.spacedBy(2.dp)) {
                Text(title, color = Palette.textPrimary, fontSize = TextSizes.body, fontWeight = FontWeight.Medium)
                Text(subtitle, color = Palette.textMuted, fontSize = TextSizes.caption)
            }
            SelectionCheck(selected)
        }
    }

    /** The download action of the on-device scoring offer. */
    @JvmStatic
    @Composable
    fun ActionButton(onClick: () -> Unit, modifier: Modifier?) {
        TextButton(onClick = onClick, modifier = modifier ?: Modifier) {
            Text(stringResource(R.string.ondevice_offer_download), color = Palette.accent, fontWeight = FontWeight.SemiBold)
        }
    }
}
