/*
 * Renders one field of the edit-profile form from the given state and sends the user's choices
 * back through the view model's setters. The case number picks the field: 0 is the display-name
 * text field, 1 the country dropdown, 2 the interface-language dropdown, and any other value the
 * time-zone dropdown. Each call reads state.value, so the field always shows the latest edited
 * value.
 */
package app.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dalvario.syrovio.android.R
import dropdown.DropdownField
import app.account.ui.MediaUtils
import app.learning.LanguageCatalog
import locale.data.LocaleData

/** One row of the edit-profile form, chosen by [caseId]. */
class EditProfileContent(private val viewModel: EditProfileViewModel, private val state: State<EditProfileState>, private val caseId: Int) {

    @Composable
    operator fun invoke() {
        when (caseId) {
            0 -> MediaUtils.TextField(
                state.value.displayName,
                viewModel::setName,
                stringResource(R.string.account_edit_display_name_placeholder),
                null,
                false,
                0,
            )

            // A dash is shown whenever countryNameOf gives null, and the placeholder styling is on
            // only while no country is set.
            1 -> DropdownField(
                selected = LocaleData.countryNameOf(state.value.country) ?: "\u2014",
                // A leading null entry lets the user clear the country.
                options = listOf(null) + LocaleData.COUNTRIES.map { it.first },
                formatOption = { LocaleData.countryNameOf(it) ?: "\u2014" },
                onSelected = viewModel::setCountry,
                modifier = Modifier.fillMaxWidth(),
                placeholder = state.value.country == null,
            )

            // Shows the catalog label for the stored code; a code that is not in UI_LANGUAGES is
            // shown as the raw code itself.
            2 -> DropdownField(
                selected = LanguageCatalog.UI_LANGUAGES.firstOrNull { it.first == state.value.uiLanguage }
                    ?.second ?: state.value.uiLanguage,
                options = LanguageCatalog.UI_LANGUAGES,
                formatOption = { it.second },
                onSelected = { viewModel.setUiLanguage(it.first) },
                modifier = Modifier.fillMaxWidth(),
            )

            else -> DropdownField(
                selected = state.value.timezone ?: "UTC",
                options = LocaleData.TIME_ZONES,
                formatOption = { it },
                onSelected = viewModel::setTimezone,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
