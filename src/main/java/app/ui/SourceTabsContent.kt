/*
 * Builds composable lambdas for an add-source sheet: an outlined field container whose outline has
 * a label cutout, the sheet body with URL and upload tabs, and a message panel. Each function
 * returns a lambda instead of emitting UI, so state values read inside are read when the lambda is
 * composed, not when it is built. The body reads the tab from uiState and reports tab changes back
 * through the ImportViewModel. The message panel's action is wrapped so that it first hides the
 * panel through the shared visible state.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvario.syrovio.android.R
import app.actions.ActionSpec
import app.library.AddSourceUiState
import app.library.ImportViewModel
import app.ui4.FeedbackActionHandler
import app.library.UploadFormContent
import app.library.UrlFormContent
import app.tabs.SegmentedTabs
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.widgets.MessagePanel
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.text.font.FontWeight

// Container box of an outlined field, drawn with a cutout sized from the label.
internal fun outlinedContainer(
    labelSize: MutableState<Size>,
    labelPosition: TextFieldLabelPosition,
    contentPadding: PaddingValues,
    container: @Composable () -> Unit,
): @Composable () -> Unit = {
    Box(
        Modifier.layoutId("Container")
            .drawWithContent(CutoutDraw(labelSize::value, contentPadding, OutlineShapes.cutoutAlignment(labelPosition), 19)),
        propagateMinConstraints = true,
    ) {
        // The label size is passed as a property reference rather than a value, so it can be read
        // each time the content is drawn instead of being fixed when the lambda is built.
        container()
    }
}

/**
 * Modifier order matters here: imePadding and both paddings come after verticalScroll, so they
 * belong to the scrolled content and the form can scroll clear of the keyboard.
 */
internal fun addSourceContent(
    viewModel: ImportViewModel,
    onSubmit: () -> Unit,
    onClose: () -> Unit,
    uiState: State<AddSourceUiState>,
): @Composable () -> Unit = {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = (
            Modifier.fillMaxWidth()
                // Tapping outside of an input clears the focus.
                .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
                .verticalScroll(rememberScrollState())
        ).imePadding()
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(R.string.library_add_a_source_title),
            color = Palette.textPrimary,
            fontSize = TextSizes.title,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = stringResource(R.string.library_add_a_source_subtitle),
            color = Palette.textSecondary,
            fontSize = TextSizes.body,
        )
        Row(Modifier.fillMaxWidth()) {
            // remember(viewModel) keeps one handler across recompositions until the view model
            // changes; it is cast to (Int) -> Unit and receives the tapped tab index.
            SegmentedTabs(
                listOf(
                    stringResource(R.string.library_tab_url),
                    stringResource(R.string.library_tab_upload_file),
                ),
                uiState.value.tab,
                remember(viewModel) { FeedbackActionHandler(1, viewModel, ImportViewModel::class.java, "setTab", "setTab(I)V", 0, 1) } as (Int) -> Unit,
                animationMillis = 150,
            )
        }
        // Tab 0 is the URL form, any other tab the file upload form.
        if (uiState.value.tab == 0) {
            // Both forms get the same state snapshot and callbacks; reading uiState.value here and
            // in the tab check makes a state change recompose this lambda.
            UrlFormContent(uiState.value, viewModel, onSubmit, onClose)
        } else {
            UploadFormContent(uiState.value, viewModel, onSubmit, onClose)
        }
    }
}

internal fun messageContent(
    title: String,
    message: String,
    action: ActionSpec?,
    visible: MutableState<Boolean>,
): @Composable () -> Unit = {
    MessagePanel(
        title,
        message,
        action?.let {
            // A null action leaves the panel without an action; otherwise the label and icon are
            // kept and the click is wrapped.
            ActionSpec(it.label, it.icon) {
                // visible is set to false before the original onClick runs, so the panel is marked
                // hidden even if onClick throws.
                visible.value = false
                it.onClick()
            }
        },
    )
}
