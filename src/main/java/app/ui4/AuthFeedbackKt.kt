/*
 * Builds the feedback form and its entry point. A centred text link flips a local flag that
 * composes the feedback screen. The screen collects the view model's uiState, keeps category,
 * message and e-mail in remembered state, works out whether the e-mail looks valid and whether
 * sending is allowed, then hands the state holders to FeedbackScreen inside hostComposeView. A
 * pill button with a loading spinner and shared text-field colours complete the form.
 */
@file:JvmName("AuthFeedbackKt")

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.currentComposer
import app.ui.common.hostComposeView
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.FeedbackCategory
import java.util.regex.Pattern

/**
 * The list order sets the chip order in AuthFeedbackContent; ACCOUNT_ISSUE comes first and is also
 * the screen's starting choice.
 */
val feedbackCategories = listOf(
    FeedbackCategory.ACCOUNT_ISSUE,
    FeedbackCategory.BUG,
    FeedbackCategory.BILLING,
    FeedbackCategory.OTHER,
)

@Composable
fun AuthFeedbackScreen(
    onBack: () -> Unit,
    viewModel: FeedbackViewModel = hiltViewModel(),
) {
    val state = viewModel.uiState.collectAsState()
    // These fields live in remember, so they survive recomposition but are lost when the screen
    // leaves composition.
    val category = remember { mutableStateOf(FeedbackCategory.ACCOUNT_ISSUE) }
    val message = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    // An empty e-mail is allowed; a filled one must look like an address
    val emailValid = email.value.isBlank() || Pattern.compile("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$").matcher(email.value.trim()).matches()
    // A message of only whitespace, a malformed e-mail, or a send already in progress keeps
    // sending disabled.
    val canSubmit = message.value.isNotBlank() && emailValid && !state.value.submitting
    hostComposeView(onBack = onBack) {
        // FeedbackScreen gets the state holders rather than their values, so it can write the
        // edited fields back.
        FeedbackScreen(
            state,
            onBack,
            category,
            message,
            emailValid,
            email,
            canSubmit,
            viewModel,
        ).invoke(currentComposer, 0)
    }
}

@Composable
fun AuthFeedbackTrigger(modifier: Modifier) {
    // The flag is set by a tap on the text and cleared by the screen's onBack.
    var showFeedback by remember { mutableStateOf(false) }
    Text(
        text = stringResource(R.string.auth_feedback_trigger),
        modifier = modifier
            .fillMaxWidth()
            .clickable { showFeedback = true }
            .padding(top = 24.dp),
        color = Palette.mutedText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
    // Closing removes the screen from composition, so reopening it starts with an empty form.
    if (showFeedback) {
        AuthFeedbackScreen(onBack = { showFeedback = false })
    }
}

@Composable
fun FeedbackOptionRow(
    label: String,
    enabled: Boolean,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    // A disabled button is grey at 40% and ignores clicks. Loading only swaps the label for a
    // spinner, so callers must also pass enabled = false to block taps while loading.
    Box(
        modifier = Modifier
            .height(44.dp)
            .clip(CircleShape)
            .background(if (enabled) Palette.buttonEnabled else Palette.mutedText.copy(alpha = 0.4f))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.height(18.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = label,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}


/**
 * Focused and unfocused fields look the same: 90% white fill, accent cursor and a hidden indicator
 * line.
 */
@Composable
fun feedbackTextFieldColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = Palette.fieldText,
    unfocusedTextColor = Palette.fieldText,
    focusedContainerColor = Color.White.copy(alpha = 0.9f),
    unfocusedContainerColor = Color.White.copy(alpha = 0.9f),
    cursorColor = Palette.accent,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
)
