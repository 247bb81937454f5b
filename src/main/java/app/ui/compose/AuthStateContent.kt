/*
 * Hosts the account tab as one composable that swaps its content on a single route state instead
 * of pushing destinations. AuthStateContent owns that route, the two dialog flags and the back
 * handling; every sub-page receives a back action that clears the route. Each page function gets
 * its view model from Hilt, collects its state and draws inside GradientScaffold, and pages that
 * need data start loading with a LaunchedEffect when they enter composition. The on-device page
 * adds a retry flag whose changes restart its scoring effect.
 */
package app.ui.compose

import app.navigation.asSlot
import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import accountprefs.PreferencesScreenContent
import app.account.AccountRoute
import app.account.AccountScaffold
import app.account.AccountViewModel
import app.account.ConstantArgInvoker
import app.account.EditProfileViewModel
import app.account.FeedbackViewModel
import app.account.PreferencesViewModel
import app.account.ReferralViewModel
import app.account.ReminderSettingsScreen
import app.account.ScreenContent
import app.account.SectionContentLambda
import app.account.accountFeedbackInviteRewardItem
import app.account.accountFeedbackSecondaryItem
import app.account.ui.ScreenWidgets
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.ActionRunner
import app.ui.DispatchingAction
import app.ui.sessionBlock
import app.ui.state.StateUpdateLambda
import app.util.AppHelpers
import com.dalvario.syrovio.android.R
import java.time.Year
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.ui.Alignment
import app.ui4.FeedbackActionHandler
import app.ui5.LocalScoringViewModel
import app.ui5.PronunciationRetryJob
import com.dalvario.syrovio.scoring.local.DownloadingProgress
import com.dalvario.syrovio.scoring.local.FailedResult
import com.dalvario.syrovio.scoring.local.InstalledVersion
import com.dalvario.syrovio.scoring.local.ScoringSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The account tab: the account list, and its sub-pages in place of it. Sign-out asks first, then
 * runs onSignOut; an unverified address offers the code check through onVerify; Manage plan's
 * upgrade opens the app's plans through onOpenPaywall (a tier, or null for all plans).
 */
@Composable
internal fun AuthStateContent(onSignOut: () -> Unit, onVerify: (String) -> Unit, viewModel: AccountViewModel?, onOpenPaywall: (Any?) -> Unit) {
    // Without a view model from the caller, hiltViewModel supplies one from the current
    // ViewModelStoreOwner.
    val model = viewModel ?: hiltViewModel<AccountViewModel>()
    // The sub-page shown in place of the list: an AccountRoute (an ErrorMessage), set through
    // StateUpdateLambda case 5.
    val route = remember { mutableStateOf<Any?>(null) }
    // Remembered against route, so navigate keeps the same instance across recompositions and
    // AccountScaffold isn't handed a new callback each time.
    val navigate = remember(route) { StateUpdateLambda(route, 5) }
    val signOutDialogVisible = remember { mutableStateOf(false) }
    val deleteDialogVisible = remember { mutableStateOf(false) }
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // Back is intercepted only while a sub-page is open; on the list itself the handler is
    // disabled and back goes on to the enclosing navigation or activity.
    BackHandler(enabled = route.value != null) { route.value = null }
    // The same reset as the back handler, handed to each sub-page as its back action.
    val back = { route.value = null }
    // A null route shows the list, each known AccountRoute its page, and any other value draws
    // nothing here, leaving only the dialogs until the route is cleared.
    when (route.value) {
        null -> {
            // The profile is collected only while the list is shown; no sub-page below reads it.
            val profile = model.userState.collectAsState()
            Column(Modifier.fillMaxSize()) {
                val current = profile.value
                // The gate line appears only once a profile exists and its email is unverified; a
                // null profile shows no line.
                if (current != null && !current.emailVerified) {
                    Text(
                        stringResource(R.string.email_gate_title),
                        Modifier.fillMaxWidth().clickable(onClick = remember(onVerify, profile) { DispatchingAction(18, onVerify, profile) } as () -> Unit).padding(Dimens.cardPadding),
                        color = Palette.accent,
                    )
                }
                // Both dialog flags are handed to the scaffold, but only the sign-out flag is read
                // in this function to show a dialog.
                AccountScaffold(signOutDialogVisible, navigate as (AccountRoute) -> Unit, { uriHandler.openUri(it) }, deleteDialogVisible, model, uriHandler, context, {})
            }
        }
        AccountRoute.EditProfile -> EditProfilePage(back)
        // Upgrade opens all plans: ConstantArgInvoker variant 1 hands onOpenPaywall a null tier.
        AccountRoute.Plan -> paywall.BillingManageScreen(back, remember(onOpenPaywall) { ConstantArgInvoker(1, onOpenPaywall) } as () -> Unit)
        AccountRoute.Preferences -> PreferencesPage(back)
        // Privacy is the only page that also gets onSignOut.
        AccountRoute.Privacy -> AppHelpers.AccountScreen(back, onSignOut, null, currentComposer, 0)
        AccountRoute.Feedback -> FeedbackPage(back)
        AccountRoute.Reminder -> ReminderSettingsScreen(back)
        AccountRoute.Invite -> InvitePage(back, context)
        AccountRoute.About -> GradientScaffold {
            // Year.now() is read on each composition of this branch, so the year passed follows
            // the device clock.
            app.navigation.ScreenLambda(back, uriHandler, Year.now().toString()).invoke(null, currentComposer, 0)
        }
        AccountRoute.OnDeviceModels -> OnDeviceModelsPage(back)
        else -> Unit
    }
    // The dialog sits outside the when, so it is drawn over whichever page the route shows, and
    // only while the flag is true.
    if (signOutDialogVisible.value) {
        // The answer closes the dialog either way and signs out on yes (ActionRunner kind 27), no and
        // yes handing it false and true (ConstantArgInvoker variants 13 and 14); the yes is the
        // sign-out button of app.toast.ScreenLambda kind 2, which clears the tokens first.
        val answer = remember(onSignOut) { ActionRunner(onSignOut, signOutDialogVisible, 27) }
        val no = remember(answer) { ConstantArgInvoker(13, answer) } as () -> Unit
        // A tap outside or back dismisses through no, the same as the Cancel button.
        AlertDialog(
            onDismissRequest = no,
            confirmButton = { app.toast.ScreenLambda(model, remember(answer) { ConstantArgInvoker(14, answer) }, 2).invoke(null, currentComposer, 0) },
            dismissButton = {
                TextButton(onClick = no) { Text(stringResource(R.string.auth_feedback_cancel)) }
            },
            title = { Text(stringResource(R.string.account_sign_out)) },
        )
    }
}

/** The profile editor: the form of [ScreenContent] kind 1 with its image picker. */
@Composable
private fun EditProfilePage(onBack: () -> Unit) {
    // A new form per visit: the view model holds the profile as it was when the page opened.
    val viewModel = hiltViewModel<EditProfileViewModel>(key = rememberSaveable { java.util.UUID.randomUUID().toString() })
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    // GetContent delivers a null Uri when the picker is cancelled, which is why the callback takes
    // Uri?.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), remember(viewModel, context) { ActionRunner(viewModel, context, 23) } as (Uri?) -> Unit)
    GradientScaffold {
        ScreenContent(onBack, state, viewModel, picker, 1).invoke(null, currentComposer, 0)
    }
}

/**
 * The preferences page: it loads once on entry and then redraws PreferencesScreenContent from each
 * state the view model emits.
 */
@Composable
private fun PreferencesPage(onBack: () -> Unit) {
    val viewModel = hiltViewModel<PreferencesViewModel>()
    val state = viewModel.state.collectAsState()
    // Keyed on Unit, so load runs once when the page enters composition.
    LaunchedEffect(Unit) { viewModel.load() }
    GradientScaffold { PreferencesScreenContent(onBack, viewModel, state.value) }
}

/**
 * On-device scoring: the model's state (its download where none is installed, Retry once one failed, through
 * ScoringSuspendLambda 7) and the switches of FeedbackActionHandler 19-21.
 */
@Composable
private fun OnDeviceModelsPage(onBack: () -> Unit) {
    val viewModel = hiltViewModel<LocalScoringViewModel>()
    val model = viewModel.models.state.collectAsState()
    // collectAsState(false) gives the flow an initial false, so the page starts as not queued
    // until the flow's first value arrives.
    val queued = viewModel.downloadManager.downloadUnfinished.collectAsState(false)
    // Retry asks once per failure: a new model state starts it false again.
    val retry = remember(model.value) { mutableStateOf(false) }
    // Keyed on Unit, this job starts once when the page enters composition and is cancelled when
    // the page leaves.
    LaunchedEffect(Unit, block = PronunciationRetryJob(viewModel, 1))
    // Keyed on retry.value, so the effect restarts whenever the flag flips, cancelling a run still
    // in progress; a first run starts on entry with the flag false.
    LaunchedEffect(retry.value, block = remember(viewModel, retry) { ScoringSuspendLambda(7, viewModel, retry, null) } as suspend CoroutineScope.() -> Unit)
    GradientScaffold {
        Column(Modifier.fillMaxSize()) {
            ScreenWidgets.ScreenHeader(stringResource(R.string.ondevice_title), onBack)
            Column(Modifier.padding(Dimens.screenPadding), Arrangement.spacedBy(12.dp)) {
                val state = model.value
                // Branch order decides what shows: an installed model wins; then a running
                // download or a queued one, so a FailedResult with queued true still shows the
                // downloading text; only then a failure with Retry; any other state offers the
                // download.
                when {
                    state is InstalledVersion -> Text(stringResource(R.string.ondevice_model_installed, state.version), color = Palette.textPrimary)
                    state is DownloadingProgress || queued.value == true -> Text(stringResource(R.string.ondevice_toast_downloading), color = Palette.textPrimary)
                    state is FailedResult -> {
                        Text(stringResource(R.string.ondevice_model_failed), color = Palette.textPrimary)
                        // Setting the flag restarts the effect keyed on it; because retry is
                        // remembered against model.value, the next model state resets it to false,
                        // so Retry works again after a later failure.
                        Button({ retry.value = true }) { Text(stringResource(R.string.library_retry)) }
                    }
                    else -> {
                        Text(stringResource(R.string.ondevice_offer_body), color = Palette.textPrimary)
                        // If the scheduled download makes queued true, the downloading branch
                        // above replaces this offer.
                        Button({ viewModel.downloadManager.scheduleModelDownload() }) { Text(stringResource(R.string.ondevice_offer_download)) }
                    }
                }
                // Each switch reads one setting's StateFlow and writes through a
                // FeedbackActionHandler bound to the matching setter, remembered per view model so
                // it isn't rebuilt on each recomposition.
                SwitchRow(R.string.estimate_score_on_phone, viewModel.settings.enabled, remember(viewModel) { FeedbackActionHandler(1, viewModel, LocalScoringViewModel::class.java, "setEnabled", "setEnabled(Z)V", 0, 19) })
                SwitchRow(R.string.ondevice_allow_cellular, viewModel.settings.allowsCellular, remember(viewModel) { FeedbackActionHandler(1, viewModel, LocalScoringViewModel::class.java, "setAllowsCellular", "setAllowsCellular(Z)V", 0, 20) })
                SwitchRow(R.string.ondevice_suggest_install, viewModel.settings.suggestsInstall, remember(viewModel) { FeedbackActionHandler(1, viewModel, LocalScoringViewModel::class.java, "setSuggestsInstall", "setSuggestsInstall(Z)V", 0, 21) })
            }
        }
    }
}

/**
 * A labelled switch row: the label takes the width left over, the switch sits at the end, and each
 * toggle goes to onChange, whose Any? result is ignored.
 */
@Composable
private fun SwitchRow(label: Int, checked: StateFlow<Boolean>, onChange: (Any?) -> Any?) {
    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
        Text(stringResource(label), Modifier.weight(1f), color = Palette.textPrimary)
        // The switch shows only the flow's value, so it moves only when checked emits a new value,
        // not on the tap itself.
        Switch(checked.collectAsState().value, { onChange(it) })
    }
}

/** The feedback page: category chips, the form, then the history of sent feedback. */
@Composable
private fun FeedbackPage(onBack: () -> Unit) {
    val viewModel = hiltViewModel<FeedbackViewModel>()
    val state = viewModel.state.collectAsState()
    // Keyed on Unit, the history is requested once per visit to the page; the form and history
    // then follow state.
    LaunchedEffect(Unit) { viewModel.loadHistory() }
    GradientScaffold {
        Column(Modifier.fillMaxSize()) {
            ScreenWidgets.ScreenHeader(stringResource(R.string.account_feedback_title), onBack)
            LazyColumn(contentPadding = PaddingValues(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The form is the first item; ActionRunner then adds the remaining items straight
                // into this LazyListScope, so they scroll together with the form.
                item(content = app.toast.ScreenLambda(state.value, viewModel, 3).asSlot<@Composable LazyItemScope.() -> Unit>())
                ActionRunner(viewModel, state, 24).invoke(this)
            }
        }
    }
}

/** The invite page: what inviting gives, the link card, and the friends who joined. */
@Composable
private fun InvitePage(onBack: () -> Unit, context: Context) {
    val viewModel = hiltViewModel<ReferralViewModel>()
    val state = viewModel.state.collectAsState()
    // Keyed on Unit, the block runs once when the page enters composition and is cancelled if the
    // page leaves first.
    LaunchedEffect(Unit) { sessionBlock(3, viewModel) }
    val clipboard = LocalClipboard.current
    // Resolved once here and passed on as a plain string to the link card's content below.
    val chooserTitle = stringResource(R.string.account_invite_title)
    GradientScaffold {
        Column(Modifier.fillMaxSize()) {
            ScreenWidgets.ScreenHeader(stringResource(R.string.account_invite_title), onBack)
            // Each section is its own LazyColumn item, so the order of the item calls is the order
            // on screen.
            LazyColumn(contentPadding = PaddingValues(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item(content = accountFeedbackSecondaryItem)
                item { ScreenContent(clipboard, state, context, chooserTitle, 2).invoke(this, currentComposer, 0) }
                item(content = SectionContentLambda(state, 1).asSlot<@Composable LazyItemScope.() -> Unit>())
                item(content = app.toast.ScreenLambda(state, viewModel, 5).asSlot<@Composable LazyItemScope.() -> Unit>())
                item(content = accountFeedbackInviteRewardItem)
            }
        }
    }
}
