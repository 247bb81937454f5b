/*
 * Two Compose bodies are drawn inside a caller's ColumnScope: a signup form and a media-history
 * view. Each one reads a State snapshot on every recomposition and sends changes back through
 * callbacks, either AuthViewModel method references or writes to a MutableState. The signup form
 * maps AuthFormState fields to inputs and forwards edits, submit, provider sign-in and consent
 * toggles to the view model. The history view switches between one segment's detail and the loaded
 * list based on selectedSegment, which the caller passes in and which both the top-bar back action
 * and list clicks write.
 */
package app.ui4

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaHistorySegment
import com.dalvario.syrovio.data.model.MediaHistoryStats
import app.ui.theme.Palette
import app.ui.theme.Dimens
import app.ui.theme.seCard
import app.ui.components.FormLabel
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.SocialSignInButton
import app.consent.MarketingConsentSection
import app.legal.TermsAgreementRow
import app.legal.openPrivacyPolicy
import app.legal.openTermsOfService
import app.learning.HistoryEmpty
import app.learning.HistoryError
import app.learning.HistoryLoading
import app.learning.HistoryStatsHeader
import app.learning.HistoryTopBar
import app.learning.SegmentDetail
import app.learning.SegmentList
import app.practice.ui2.Failed
import app.practice.ui2.Loaded
import app.practice.ui2.Loading
import app.practice.ui2.MediaHistoryUiState

/**
 * Вміст екрана реєстрації всередині GradientScaffold.
 */
@Composable
internal fun ColumnScope.ScreenContent(
    onBack: () -> Unit,
    authViewModel: AuthViewModel,
    uriHandler: UriHandler,
    context: Context,
    stateHolder: State<AuthFormState>
)
{
    // statusBarsPadding keeps the back arrow row clear of the system status bar, since the content
    // fills the whole screen.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        // Only this inner column scrolls, so the back arrow stays fixed. imePadding adds room for
        // the on-screen keyboard so the lower fields can still be scrolled into view while typing.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Compose applies modifiers in order. The first padding is the margin outside the
            // card, seCard draws the card, and the second padding is the spacing inside it.
            // widthIn caps the card at 440dp on wide screens.
            Column(
                modifier = Modifier
                    .widthIn(max = 440.dp)
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .seCard()
                    .padding(24.dp)
            ) {
                Text(
                    text = stringResource(R.string.auth_signup_title),
                    color = Palette.textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(R.string.auth_signup_subtitle),
                    modifier = Modifier.padding(top = 4.dp, bottom = 24.dp),
                    color = Palette.textSecondary,
                    fontSize = 13.sp
                )
                FormLabel(stringResource(R.string.login_email_hint))
                // The shown text always comes from the current state, and each keystroke goes to
                // authViewModel::setEmail. The field shows the new text only after the state
                // changes and this recomposes.
                FormTextField(
                    value = stateHolder.value.email,
                    onValueChange = authViewModel::setEmail,
                    keyboardType = KeyboardType.Email
                )
                Spacer(Modifier.height(16.dp))
                FormLabel(stringResource(R.string.login_password_hint))
                // The password and confirmation fields both use isPassword and a password
                // keyboard. They differ only in which state field they read and which setter they
                // call.
                FormTextField(
                    value = stateHolder.value.password,
                    onValueChange = authViewModel::setPassword,
                    keyboardType = KeyboardType.Password,
                    isPassword = true
                )
                Spacer(Modifier.height(16.dp))
                FormLabel(stringResource(R.string.auth_signup_confirm_password_label))
                FormTextField(
                    value = stateHolder.value.confirmPassword,
                    onValueChange = authViewModel::setConfirmPassword,
                    keyboardType = KeyboardType.Password,
                    isPassword = true
                )
                // Попередження показується лише після початку введення підтвердження
                if (stateHolder.value.confirmPassword.isNotEmpty()) {
                    // Both sides of the comparison come from one snapshot. For example, password
                    // "abc1" with confirmation "abc" shows the mismatch text, and an empty
                    // confirmation shows nothing whatever the password is.
                    val state = stateHolder.value
                    if (state.password != state.confirmPassword) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.auth_signup_passwords_mismatch),
                            color = Palette.error,
                            fontSize = 11.sp
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                FormLabel(stringResource(R.string.auth_referral_code_label))
                // No keyboardType is passed, so the referral field uses FormTextField's default.
                FormTextField(
                    value = stateHolder.value.referralCode,
                    onValueChange = authViewModel::setReferralCode
                )
                Spacer(Modifier.height(16.dp))
                // The arguments are positional: the accepted flag, the toggle callback, then the
                // terms and privacy link actions. Both links open through the uriHandler passed in
                // by the caller.
                TermsAgreementRow(
                    stateHolder.value.termsAccepted,
                    authViewModel::toggleTerms,
                    { openTermsOfService(uriHandler) },
                    { openPrivacyPolicy(uriHandler) }
                )
                Spacer(Modifier.height(16.dp))
                // Copying to a local lets Kotlin smart-cast the message to non-null. It cannot do
                // that on a repeated stateHolder.value read.
                val errorMessage = stateHolder.value.errorMessage
                if (errorMessage != null) {
                    Text(
                        text = errorMessage,
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = Palette.error,
                        fontSize = 12.sp
                    )
                }
                // The button's enabled and loading flags come straight from the state's canSubmit
                // and isLoading. This composable applies no checks of its own before calling
                // signup.
                PrimaryButton(
                    text = stringResource(R.string.auth_signup_create_account_button),
                    onClick = authViewModel::signup,
                    loading = stateHolder.value.isLoading,
                    enabled = stateHolder.value.canSubmit
                )
                // Provider sign-in needs a Context, so the one given to ScreenContent is captured
                // in the lambda.
                SocialSignInButton(onClick = { authViewModel.signInWithProvider(context) })
                // The section gets the whole AuthFormState rather than single flags, along with
                // the two consent setters.
                MarketingConsentSection(
                    stateHolder.value,
                    authViewModel::setNewsConsent,
                    authViewModel::setPromotionsConsent,
                    false,
                    Modifier.padding(top = 20.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(R.string.auth_signup_already_have_account),
                        color = Palette.textSecondary,
                        fontSize = 13.sp
                    )
                    // The "sign in" link calls the same onBack as the top arrow, so both leave the
                    // signup screen the same way.
                    Text(
                        text = stringResource(R.string.auth_signup_sign_in_link),
                        modifier = Modifier.clickable { onBack() },
                        color = Palette.accent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            // The feedback trigger sits below the card inside the scrolling column. It uses the
            // same 440dp cap and 24dp side padding as the card, so their edges line up.
            AuthFeedbackTrigger(Modifier.widthIn(max = 440.dp).padding(horizontal = 24.dp))
        }
    }
}

/**
 * Вміст екрана історії медіа всередині GradientScaffold: деталі вибраного сегмента або список.
 */
@Composable
internal fun ColumnScope.MediaHistoryContent(
    title: String,
    onBack: () -> Unit,
    selectedSegment: MutableState<MediaHistorySegment?>,
    mediaTitle: String,
    uiState: State<MediaHistoryUiState>
)
{
    // This mirrors the signup layout: status bar padding on a full-size column, with the top bar
    // outside any scrolling area.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        // For example, with a segment open, the first back press only clears selectedSegment and
        // shows the list again. A second press calls onBack.
        HistoryTopBar(
            title,
            {
                // Спершу закриваємо деталі сегмента, потім виходимо з екрана
                if (selectedSegment.value != null) selectedSegment.value = null else onBack()
            }
        )
        // While a segment is selected, its detail replaces the whole list area, including the
        // loading and error views, whatever the current load state is.
        val segment = selectedSegment.value
        if (segment != null) {
            SegmentDetail(segment)
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(Dimens.screenPadding),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // load is read again from uiState on each recomposition, so a change from Loading
                // to Loaded or Failed swaps the view without any extra handling here.
                when (uiState.value.load) {
                    is Loading -> HistoryLoading()
                    is Failed -> HistoryError()
                    is Loaded -> {
                        // Emptiness is judged on attemptedSegments, but the stats header below is
                        // built from the full segments list. A non-empty segments list with no
                        // visible entries still shows the empty view, and the header totals cover
                        // every segment, not just the listed ones.
                        if (uiState.value.attemptedSegments.isEmpty()) {
                            HistoryEmpty()
                        } else {
                            // MediaHistoryStats.from runs again on every recomposition of this
                            // branch. The result is not remembered.
                            HistoryStatsHeader(mediaTitle, MediaHistoryStats.from(uiState.value.segments))
                            // Clicking an entry stores it in selectedSegment, which recomposes
                            // this function into the SegmentDetail branch.
                            SegmentList(uiState.value.attemptedSegments, { selectedSegment.value = it })
                        }
                    }
                }
            }
        }
    }
}
