/*
 * Runs one of many small UI actions chosen by an integer kind, casting the two untyped arguments
 * to whatever that kind expects. Nothing is shared between calls: each invoke reads only kind,
 * first and second. Several kinds read state, update it and launch coroutines in view-model or
 * repository scopes, and those coroutines finish after invoke has already returned. A kind given
 * arguments of the wrong types fails with a ClassCastException at the first cast. Any kind with no
 * branch of its own, such as 0 or 4, takes the final branch.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.account.AccountViewModel
import app.account.FeedbackState
import app.account.FeedbackViewModel
import app.library.AddSourceUiState
import app.library.ImportViewModel
import app.account.InviteState
import app.account.ReferralViewModel
import account.UpgradeOption

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.util.Base64
import android.util.Log
import android.view.accessibility.AccessibilityManager
import android.view.textclassifier.TextClassification

import androidx.collection.MutableScatterSet
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.android.billingclient.api.ProductDetails

import billing.BillingSection
import paywall.ManageBillingViewModel

import com.dalvario.syrovio.data.model.FeedbackCategory
import com.dalvario.syrovio.data.model.Payment
import com.dalvario.syrovio.data.model.Referral
import com.dalvario.syrovio.data.model.UserProfile

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import localization.HelpLanguages

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.navigation.LaunchViewModel
import app.navigation.NavigationAction
import app.navigation.TopLevelDestination
import app.remote.Authenticated
import app.remote.PreferencesSyncJob
import tasks.BackgroundTask

import app.toast.Toast
import app.toast.ToastController



/**
 * The three fields are fixed at construction, so calling invoke again repeats the same action on
 * the same arguments.
 */
class DispatchingAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {

    /**
     * The result is Unit for most kinds; kinds 1 and 6 return a value.
     */
    override fun invoke(): Any? {
        return when (kind) {
        // Launches the tooltip's show call and returns true at once, without waiting for the
        // tooltip to appear.
        1 -> {
            val scope = first as CoroutineScope
            val action = second as TooltipState
            scope.launch { action.show() }
            true
        }

        // Marks the session signed in, starts a background task and two preference sync jobs, then
        // moves to the main graph.
        2 -> {
            var session = first as LaunchViewModel
            val nav = second as NavController
            var userSession = session.sessionManager
            // The signed-in state is set synchronously, before any of the launches below start.
            userSession.sessionState.value = Authenticated
            val repository = userSession.userStore
            // This task runs in the user store's own scope, not the session scope that the sync
            // jobs below use.
            repository.scope.launch {
                BackgroundTask(repository).invoke(this)
            }
            // The session events and both refreshes are separate coroutines, as a stored session
            // starts them, so they run in no fixed order.
            userSession.scope.launch {
                PreferencesSyncJob(userSession, 0).run()
            }
            userSession.scope.launch {
                PreferencesSyncJob(userSession, 1).run()
            }
            // popUpTo(0) with inclusive pops every destination off the back stack, so pressing
            // back after this does not return to the launch screen.
            nav.navigate(
                "main_graph", { popUpTo(0) { inclusive = true } }
            )
            Unit
        }

        3 -> {
            val navController = first as NavHostController
            var session = second as TopLevelDestination
            // The navigation options come from NavigationAction built with this controller and
            // variant 0.
            navController.navigate(session.route, NavigationAction(navController, 0) as NavOptionsBuilder.() -> Unit)
            Unit
        }

        // Walks the scatter set's metadata words, each holding eight one-byte slot markers, and
        // records a write on the composition for every element present.
        5 -> {
            val headerMap = first as MutableScatterSet<*>
            var consumer = second as ControlledComposition
            val metadata = headerMap.metadata
            val headers = headerMap.elements
            // tail is the index of the last metadata word scanned; with three words, tail is 1 and
            // only words 0 and 1 are read.
            val tail = metadata.size - 2
            var i = 0
            if (tail >= 0) {
                while (true) {
                    var block = metadata[i]
                    // skip groups in which no slot is occupied
                    if ((block.inv() shl 7) and block and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        // the last group holds only 7 usable slots
                        val offset = 8 - ((i - tail).inv() ushr 31)
                        for (j in 0 until offset) {
                            // A low byte below 128 marks an occupied slot; the element index is
                            // word index times 8 plus the byte position, so word 2, byte 3 is
                            // element 19.
                            if (0xffL.and(block) < 128) {
                                consumer.recordWriteOf(headers[(i shl 3) + j]!!)
                            }
                            // Shifting by 8 brings the next slot's marker into the low byte for
                            // the next pass.
                            block = block shr 8
                        }
                        // Only the tail word gives an offset other than 8, so this ends the walk
                        // after it.
                        if (offset != 8) {
                            break
                        }
                    }
                    if (i == tail) break else i++
                }
            }
            Unit
        }

        6 -> {
            // Produces a one-line description of a product and one of its subscription offers
            // rather than performing an action.
            val purchase = first as ProductDetails
            var inserter = second as ProductDetails.SubscriptionOfferDetails
            val offerIdentifier = inserter.basePlanId
            "product=${purchase.productId} basePlan=${offerIdentifier} offerId=${inserter.offerId} phases=[${inserter.pricingPhases.pricingPhaseList.joinToString(transform = { "${it.formattedPrice}/${it.billingPeriod}" })}]"
        }

        10 -> {
            var target = first as TextFieldValue
            val snapshot = second as MutableState<Any?>
            // Writes only when selection or composition differ, so a target differing in other fields leaves the
            // snapshot unchanged.
            if (target.selection != (snapshot.value as TextFieldValue).selection || target.composition != (snapshot.value as TextFieldValue).composition) {
                snapshot.value = target
            }
            Unit
        }

        12 -> {
            // Removes the toast's selection only when the selection currently points at this
            // toast.
            val store = first as ToastController
            val handler = second as Toast
            val identifier: Long = handler.id
            val current = store.selected.value
            // clears the selection only while it still points at this item
            store.selected.compareAndSet(if (current == null || current.id != identifier) null else current, null)
            Unit
        }

        13 -> {
            // Calls the supplied function and stores its result in the reference for the caller to
            // read afterwards.
            val holder = first as Ref.ObjectRef<Any?>
            holder.element = (second as () -> Any?)()
            Unit
        }

        16 -> {
            // Opens the action attached to a text classification through a PendingIntent.
            val self = first as Context
            val classification = second as TextClassification
            val activeIntent = classification.intent
            // The request code comes from the text's hash, or 0 for null text, so different texts
            // get separate PendingIntents, while FLAG_UPDATE_CURRENT refreshes the extras of a
            // matching one.
            val intent = PendingIntent.getActivity(self, classification.text?.hashCode() ?: 0, activeIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // On API 34 and above the send explicitly allows a background activity start, and a
            // cancelled intent is logged; the older branch lets a CanceledException propagate to
            // the caller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    intent.send(
                        ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle()
                    )
                } catch (e: PendingIntent.CanceledException) {
                    Log.e(
                        "TextClassification",
                        "error sending pendingIntent: $intent error: $e"
                    )
                }
            } else {
                intent.send()
            }
            Unit
        }

        17 -> {
            // Passes the upgrade option's key to the callback.
            val c = first as (Any?) -> Any?
            var upgrade = second as UpgradeOption
            c(upgrade.key)
            Unit
        }

        18 -> {
            // Passes the email of the current UserProfile held in the state to the callback.
            val callback = first as (Any?) -> Any?
            val state = second as State<*>
            callback((state.value as UserProfile).email)
            Unit
        }

        // Opens the help page for the app's current language, or the default help page when that
        // language has no page.
        19 -> {
            val service = first as UriHandler
            val locale = second as AccountViewModel
            val tag = locale.languageManager.currentLanguage().lowercase()
            // Only the primary subtag before the first dash is matched: zh-Hant-TW, lowercased to
            // zh-hant-tw, gives zh-tw; zh-SG gives zh-cn; fr-CA gives fr if fr is listed in
            // HelpLanguages.codes and an empty string otherwise.
            service.openUri(tag.substringBefore('-').let {
                when {
                    it == "zh" -> when {
                        "hant" in tag || tag.endsWith("-tw") || tag.endsWith("-hk") || tag.endsWith("-mo") -> "zh-tw"
                        else -> "zh-cn"
                    }

                    it in HelpLanguages.codes -> it
                    else -> ""
                }
            }.let {
                // An empty code selects the URL without a language segment.
                if (it.isEmpty()) {
                    "https://www.app.example/help"
                } else {
                    "https://www.app.example/${it}/help"
                }
            })
            Unit
        }

        20 -> {
            // Clears the stored tokens first, so onSuccess runs only after they are cleared.
            val vm = first as AccountViewModel
            val onSuccess = second as () -> Any?
            vm.authRepository.tokenStore.clear()
            onSuccess()
            Unit
        }

        21 -> {
            val vm = first as ImportViewModel
            val onSuccess = second as () -> Unit
            val stateFlow = vm.uiStateFlow
            // Captured before the flag is set, so submit receives the state without submitting =
            // true.
            val currentState = stateFlow.value
            var next: AddSourceUiState
            // The copy is retried until compareAndSet succeeds, so a concurrent update to the
            // state is not lost when the submitting flag is set.
            do {
                val prev = stateFlow.value
                next = prev.copy(submitting = true)
            } while (!stateFlow.compareAndSet(prev, next))
            // submit runs in viewModelScope and is cancelled if the view model is cleared; invoke
            // returns before it finishes.
            vm.viewModelScope.launch { vm.submit(currentState, onSuccess) }
            Unit
        }

        22 -> {
            val vm = first as FeedbackViewModel
            var category = second as FeedbackCategory
            // Sets the feedback category with the same retry loop, so other fields changed
            // concurrently are kept.
            val uiStateFlow = vm._state
            var prev: FeedbackState
            do {
                prev = uiStateFlow.value
            } while (!uiStateFlow.compareAndSet(prev, prev.copy(category = category)))
            Unit
        }

        23 -> {
            // Copies the invite code to the system clipboard, carrying over any span styles as
            // encoded annotations.
            val access = first as Clipboard
            val text = (second as State<*>).value as InviteState
            val current = text.code
            var sequence: CharSequence = current
            val message = AnnotatedString(current)
            val manager: ClipboardManager = access.nativeClipboard
            var styles: List<Any?> = emptyList()
            val spanStyles = message.spanStyles
            // With no span styles the plain code string is copied as it is.
            if (!(spanStyles ?: styles).isEmpty()) {
                // encode each span style into an annotation so it survives the clipboard
                val string = SpannableString(sequence)
                var parcel = Parcel.obtain()
                if (spanStyles != null) {
                    styles = spanStyles
                }
                // Each style gets its own fresh Parcel, so one span's encoded bytes never include
                // another span's fields.
                for (i in 0 until styles.size) {
                    val range = styles[i] as AnnotatedString.Range<*>
                    val style = range.item as androidx.compose.ui.text.SpanStyle
                    val start = range.start
                    val end = range.end
                    parcel.recycle()
                    parcel = Parcel.obtain()
                    val colorStyle = style.color
                    val secondColor = style.background
                    val secondUnit = style.letterSpacing
                    val firstUnit = style.fontSize
                    val firstColor = colorStyle
                    val unspecifiedColor = Color.Unspecified
                    // Each field that is set is written as a tag byte, 1 to 12, followed by its
                    // value; unset fields are left out entirely, so a reader has to dispatch on
                    // the tags.
                    if (firstColor != unspecifiedColor) {
                        parcel.writeByte(1)
                        parcel.writeColor(style.color)
                    }
                    val unspecifiedUnit = TextUnit.Unspecified
                    if (firstUnit != unspecifiedUnit) {
                        parcel.writeByte(2)
                        parcel.writeTextUnit(firstUnit)
                    }
                    val weight = style.fontWeight
                    if (weight != null) {
                        parcel.writeByte(3)
                        parcel.writeInt(weight.weight)
                    }
                    val option = style.fontStyle
                    if (option != null) {
                        val value = option.value
                        parcel.writeByte(4)
                        // Writes 1 when the style's value is 1, and 0 for any other value.
                        parcel.writeByte((if (value == 1) 1 else 0).toByte())
                    }
                    val flags = style.fontSynthesis
                    if (flags != null) {
                        val value = flags.value
                        parcel.writeByte(5)
                        // The synthesis value maps onto a code from 0 to 3; any value outside the
                        // four listed is written as 0.
                        val code = when (value) {
                            0 -> 0
                            65535 -> 1
                            1 -> 2
                            2 -> 3
                            else -> 0
                        }
                        parcel.writeByte(code.toByte())
                    }
                    val settings = style.fontFeatureSettings
                    if (settings != null) {
                        parcel.writeByte(6)
                        parcel.writeString(settings)
                    }
                    if (secondUnit != unspecifiedUnit) {
                        parcel.writeByte(7)
                        parcel.writeTextUnit(secondUnit)
                    }
                    val shift = style.baselineShift
                    if (shift != null) {
                        parcel.writeByte(8)
                        parcel.writeFloat(shift.multiplier)
                    }
                    val transform = style.textGeometricTransform
                    if (transform != null) {
                        parcel.writeByte(9)
                        parcel.writeFloat(transform.scaleX)
                        parcel.writeFloat(transform.skewX)
                    }
                    if (secondColor != unspecifiedColor) {
                        parcel.writeByte(10)
                        parcel.writeColor(secondColor)
                    }
                    val decoration = style.textDecoration
                    if (decoration != null) {
                        parcel.writeByte(11)
                        parcel.writeInt(decoration.mask)
                    }
                    val shadow = style.shadow
                    if (shadow != null) {
                        parcel.writeByte(12)
                        parcel.writeColor(shadow.color)
                        // The packed offset holds x in the upper 32 bits and y in the lower 32,
                        // each being a Float's raw bits, so both halves are turned back into
                        // floats.
                        val packed = shadow.offset.packedValue
                        parcel.writeFloat(Float.fromBits((packed shr 32).toInt()))
                        parcel.writeFloat(Float.fromBits((packed and 0xffffffffL).toInt()))
                        parcel.writeFloat(shadow.blurRadius)
                    }
                    // Base64 flag 0 is the default encoding, and span flag 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the span is not
                    // annotated.
                    val encoded = Base64.encodeToString(parcel.marshall(), 0)
                    string.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), start, end, 33)
                }
                sequence = string
            }
            // The clip carries either the plain code or the spannable copy with its annotations,
            // under the label plain text.
            manager.setPrimaryClip(
                ClipData.newPlainText(
                    "plain text", sequence
                )
            )
            Unit
        }

        24 -> {
            var referral = first as Referral
            val viewModel = second as ReferralViewModel
            // Nothing happens when the referral has no reward or the reward has no id.
            referral.reward
                ?.id
                ?.let { rewardId ->
                    val dataFlow = viewModel._state
                    var current: InviteState
                    var next: InviteState
                    // claimingRewardId is set before the claim is launched, so the state already
                    // shows the pending claim while claimReward runs.
                    do {
                        current = dataFlow.value
                        next = current.copy(claimingRewardId = rewardId)
                    } while (!dataFlow.compareAndSet(current, next))
                    viewModel.viewModelScope.launch { viewModel.claimReward(rewardId) }
                }
            Unit
        }

        25 -> {
            // Stores the chosen feedback category in the page state.
            val uiViewModel = first as FeedbackCategory
            val page = second as MutableState<Any?>
            page.value = uiViewModel
            Unit
        }

        26 -> {
            // Stores the chosen billing section in the page state.
            val uiViewModel = first as BillingSection
            val page = second as MutableState<Any?>
            page.value = uiViewModel
            Unit
        }

        27 -> {
            // Opens the payment's receipt URL through the URI handler.
            var receiptContext = first as UriHandler
            var url = (second as Payment).receiptUrl!!
            receiptContext.openUri(url)
            Unit
        }

        else -> {
            // Starts loading billing data and calls the callback right away, without waiting for
            // the load to finish.
            val viewModel = first as ManageBillingViewModel
            val callback = second as () -> Any?
            viewModel.viewModelScope.launch { viewModel.load() }
            callback()
            Unit
        }
    }
    }
}

/** Writes a color the way Compose's clipboard encoder stores it: its ULong value as a Long. */
private fun Parcel.writeColor(color: Color) = writeLong(color.value.toLong())

/** Writes a TextUnit as its type byte (0 unspecified, 1 sp, 2 em) followed by the value when set. */
private fun Parcel.writeTextUnit(unit: TextUnit) {
    // 14.sp is written as byte 1 followed by 14.0f, while an unspecified unit is a single byte 0
    // with no value after it.
    val type = when (unit.type) { TextUnitType.Sp -> 1; TextUnitType.Em -> 2; else -> 0 }
    writeByte(type.toByte())
    if (type != 0) writeFloat(unit.value)
}
