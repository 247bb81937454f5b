package app.account

import app.navigation.asSlot
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.DispatchingAction
import app.syrovio.tasks.ShadowTaskLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R

/** The account screen's sub-pages: routes of the account screen, as PaywallState is (StateUpdateLambda case 5 sets one). */
sealed class AccountRoute : ErrorMessage {
    object EditProfile : AccountRoute()
    object Plan : AccountRoute()
    object Preferences : AccountRoute()
    object Privacy : AccountRoute()
    object Feedback : AccountRoute()
    object Reminder : AccountRoute()
    object OnDeviceModels : AccountRoute()
    object Invite : AccountRoute()
    object About : AccountRoute()

    companion object {
        /** The route of a row key sent by the practice and share sections; null for an unknown key. */
        fun of(key: Any?): AccountRoute? = when (key) {
            is AccountRoute -> key
            "reminder" -> Reminder
            "on_device_models" -> OnDeviceModels
            "share" -> Invite
            else -> null
        }
    }
}

/** The icon tints of the account rows. */
object AccountTints {
    val Preferences: Color get() = Palette.accent
    val Privacy: Color get() = Palette.forestGreen
    val Email: Color get() = Palette.info
    val Help: Color get() = Palette.violet
    val Feedback: Color get() = Palette.amber
    val Rate: Color get() = Palette.star
    val Community: Color get() = Palette.coral
}

private const val COMMUNITY_URL = "https://www.app.example/community"

/**
 * Opens the signed email-preferences page (ShadowTaskLambda kind 6); a failed link fetch shows a
 * toast. Taps while a link is being fetched are ignored.
 */
internal fun openEmailPreferences(viewModel: AccountViewModel, uriHandler: UriHandler, context: Context) {
    if (!viewModel.isOpeningManageLink.value) {
        val onUrl = { url: Any? -> uriHandler.openUri(url as String) }
        viewModel.viewModelScope.launch { ShadowTaskLambda(null, viewModel, onUrl, OpenWordEdgeAction(context, 0), 6).invoke(this) }
    }
}

/** The help center in the app's language (DispatchingAction kind 19). */
internal fun openHelpCenter(uriHandler: UriHandler, viewModel: AccountViewModel) {
    DispatchingAction(19, uriHandler, viewModel).invoke()
}

internal fun openCommunity(uriHandler: UriHandler) {
    uriHandler.openUri(COMMUNITY_URL)
}

/**
 * The account list: profile and plan, settings, practice, share, support, about, and sign-out.
 * Sign-out only opens the confirmation dialog.
 */
internal fun LazyListScope.accountItems(
    signOutDialogVisible: MutableState<Boolean>,
    onNavigate: (AccountRoute) -> Unit,
    onOpenUrl: (String) -> Unit,
    viewModel: AccountViewModel,
    deleteDialogVisible: MutableState<Boolean>,
    uriHandler: UriHandler,
    context: Context,
    onBack: () -> Unit,
) {
    val onRoute: (Any?) -> Unit = { key -> AccountRoute.of(key)?.let(onNavigate) }
    item {
        val profile = viewModel.userState.collectAsState()
        val billing = viewModel.subscriptionState.collectAsState()
        ScreenContent(viewModel, profile, onRoute, billing, 0).invoke(this, currentComposer, 0)
    }
    accountSettingsSection(onNavigate, viewModel, uriHandler, context)
    item { AccountSectionContent(0, onRoute)(this) }
    item { AccountSectionContent(1, onRoute)(this) }
    accountSupportSection(uriHandler, viewModel, onNavigate, context)
    item(content = app.toast.ScreenLambda(uriHandler, onRoute, 1).asSlot<@Composable LazyItemScope.() -> Unit>())
    item {
        TextButton(onClick = { signOutDialogVisible.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.account_sign_out), color = Palette.danger, fontWeight = FontWeight.SemiBold)
        }
    }
}
