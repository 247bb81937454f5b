package app.ui

import account.AccountSettings
import account.FeedbackUiState
import account.FeedbackViewModel
import account.FormState
import account.FormViewModel
import account.ReferralUiState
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

import androidx.lifecycle.viewModelScope

import billing.BillingSection
import billing.BillingViewModel

import com.dalvario.syrovio.data.model.FeedbackCategory
import com.dalvario.syrovio.data.model.Payment
import com.dalvario.syrovio.data.model.Referral
import com.dalvario.syrovio.data.model.UserProfile

import d1.w2

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import localization.HelpLanguages

import navigation.Destination
import navigation.NavigationOptions
import navigation.SessionOwner

import selection.SelectableItem
import selection.SelectionStore

import session.SessionReset

import z0.i6_2

/**
 * kind selects the case; first and second are cast to the types that case expects, so mismatched
 * arguments throw ClassCastException. Any kind above 27 runs the billing refresh case.
 */
class DispatchingAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {

    /**
     * The result is Unit for most kinds; kinds 1, 6, 9, 11 and 14 return a value.
     */
    override fun invoke(): Any? {
        return when (kind) {
        0 -> {
            var removed = first as AccessibilityStateListener
            val manager = second as AccessibilityManager
            manager.removeAccessibilityStateChangeListener(removed)
            removed.touchExplorationListener
                ?.let { listener ->
                    manager.removeTouchExplorationStateChangeListener(listener)
                }
            // The services state listener exists only from API 33 (Tiramisu), so older releases
            // skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
                removed.servicesStateListener
                    ?.let { layoutChangeListener ->
                        AccessibilityApi33.removeServicesStateListener(
                            manager, ListenerCasts.toServicesStateListener(layoutChangeListener)
                        )
                    }
            }
            Unit
        }

        1 -> {
            val scope = first as CoroutineScope
            val action = second as i6_2
            // Returns true at once; the action runs later in scope and is not awaited.
            scope.launch { action() }
            true
        }

        2 -> {
            var session = first as SessionOwner
            val nav = second as g7.e0_2
            var userSession = session.userSession
            // The reset state is set synchronously, before any of the launches below start.
            userSession.state.value = SessionReset
            val repository = userSession.repository
            repository.scope.launch {
                repository.clearCache()
            }
            // The cache clear and both refreshes are separate coroutines, so they run in no fixed
            // order.
            userSession.scope.launch {
                userSession.refreshSubscription()
            }
            userSession.scope.launch {
                userSession.refreshProfile()
            }
            nav.m(
                "main_graph", IndexedLambda(4)
            )
            Unit
        }

        3 -> {
            val navController = first as g7.e0_2
            var session = second as Destination
            navController.m(session.route, NavigationOptions(navController, 0))
            Unit
        }

        4 -> {
            val viewModel = first as p8.m_2
            val fn = second as d1.x1_2
            if ((viewModel.o as n1.a_2).get() == 0) {
                fn()
            }
            Unit
        }

        5 -> {
            val headerMap = first as r.g0_2<*>
            var consumer = second as d1.r_2
            val metadata = headerMap.a
            val headers = headerMap.b
            // Index of the last group scanned; the final metadata word is never read. With 3
            // words, groups 0 and 1 are scanned. Fewer than two words makes this negative and
            // nothing is visited.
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
                            // A byte below 128 (high bit clear) marks an occupied slot; its header
                            // sits at i*8+j, so group 1 slot 2 is index 10.
                            if (0xffL.and(block) < 128) {
                                consumer.z(headers[(i shl 3) + j])
                            }
                            // Moves to the next slot's byte, lowest byte first.
                            block = block shr 8
                        }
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
            val purchase = first as i9.j_2
            var inserter = second as i9.i
            val offerIdentifier = inserter.a
            "product=${purchase.c} basePlan=${offerIdentifier} offerId=${inserter.b} phases=[${inserter.d.a.joinToString(transform = IndexedLambda(17))}]"
        }

        7 -> {
            var storage = first as e.g_2
            storage.c = second as () -> Unit
            Unit
        }

        8 -> {
            var storage = first as e.j_2
            storage.d = second as Function2<*, *, *>
            Unit
        }

        9 -> {
            var left = first as q1.e_2
            var element: q1.b_2 = second as q1.b_2
            e0.t0_2(left, emptyMap(), element)
        }

        10 -> {
            var target = first as j3.x_2
            val snapshot = second as d1.d1_2<Any?>
            // Writes only when b or c differ, so a target differing in other fields leaves the
            // snapshot unchanged.
            if (target.b != (snapshot.value as j3.x_2).b || target.c != (snapshot.value as j3.x_2).c) {
                snapshot.value = target
            }
            Unit
        }

        11 -> {
            val acc = first as i0.b2_2?
            var inserter = second as e3.g_2
            if (acc != null) {
                val mutators = acc.c
                val updated = when {
                    // With no mutators the stored value is kept as is; otherwise they run in list
                    // order on one builder.
                    mutators.isEmpty() -> acc.b
                    else -> {
                        val current = acc.b
                        val builder = i0.a1_2(current)
                        for (i in 0 until mutators.size) {
                            (mutators[i])(builder)
                        }
                        builder.b
                    }
                }
                acc.b = updated
                if (updated != null) {
                    // A null result leaves the passed-in inserter as the return value, as does a
                    // null acc.
                    inserter = updated
                }
            }
            inserter
        }

        12 -> {
            val store = first as SelectionStore
            val handler = second as SelectableItem
            val identifier: Long = handler.id
            val current = store.selected.value
            // clears the selection only while it still points at this item
            store.selected.compareAndSet(if (current == null || current.id != identifier) null else current, null)
            Unit
        }

        13 -> {
            val holder = first as Ref.ObjectRef<Any?>
            holder.element = (second as () -> Any?)()
            Unit
        }

        14 -> {
            val bounds = (first as p0.d_2).E((second as () -> Any?)() as r2.w_2)
            q3.j_2(i9.i0_2.R(bounds))
        }

        15 -> {
            val builder = first as l0.d_2
            val callback = second as l0.g_2
            builder.d(callback)
            Unit
        }

        16 -> {
            val self = first as Context
            val classification = second as TextClassification
            val activeIntent = classification.intent
            // The request code comes from the text's hash (0 when text is null); equal codes
            // resolve to the same PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with
            // this intent's.
            val intent = PendingIntent.getActivity(self, classification.text?.hashCode() ?: 0, activeIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // From API 34 the send carries an options bundle and a CanceledException is logged;
            // below that it is not caught here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    intent.send(
                        a2.a0_2.z(ActivityOptions.makeBasic()).toBundle()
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
            val c = first as (Any?) -> Any?
            var upgrade = second as UpgradeOption
            c(upgrade.key)
            Unit
        }

        18 -> {
            val callback = first as (Any?) -> Any?
            val state = second as w2<*>
            callback((state.value as UserProfile).email)
            Unit
        }

        19 -> {
            val service = first as u2.r0_2
            val locale = second as AccountSettings
            val tag = locale.appLocale.languageTag().lowercase()
            // Only the primary subtag picks the help language. "zh-Hant-HK" becomes "zh-tw", plain
            // "zh-CN" becomes "zh-cn", and a code outside HelpLanguages gives "", which selects
            // the path without a language segment.
            service.a(tag.substringBefore('-').let {
                when {
                    it == "zh" -> when {
                        "hant" in tag || tag.endsWith("-tw") || tag.endsWith("-hk") || tag.endsWith("-mo") -> "zh-tw"
                        else -> "zh-cn"
                    }

                    it in HelpLanguages.codes -> it
                    else -> ""
                }
            }.let {
                if (it.isEmpty()) {
                    "https://www.app.example/help"
                } else {
                    "https://www.app.example/${it}/help"
                }
            })
            Unit
        }

        20 -> {
            val vm = first as AccountSettings
            val onSuccess = second as () -> Any?
            vm.dependencies.store.clear()
            // The store is cleared synchronously, before onSuccess runs.
            onSuccess()
            Unit
        }

        21 -> {
            val vm = first as FormViewModel
            val onSuccess = second as () -> Any?
            val stateFlow = vm.uiState
            // Captured before the flag is set, so submit receives the state without isSubmitting =
            // true.
            val currentState = stateFlow.value
            var next: FormState
            // Retries until the compare succeeds, so a concurrent update to uiState is not
            // overwritten.
            do {
                val prev = stateFlow.value
                next = prev.copy(isSubmitting = true)
            } while (!stateFlow.compareAndSet(prev, next))
            vm.viewModelScope.launch { vm.submit(currentState, onSuccess) }
            Unit
        }

        22 -> {
            val vm = first as FeedbackViewModel
            var category = second as FeedbackCategory
            val uiStateFlow = vm.uiState
            var prev: FeedbackUiState
            do {
                prev = uiStateFlow.value
            } while (!uiStateFlow.compareAndSet(prev, prev.copy(category = category)))
            Unit
        }

        23 -> {
            val access = first as u2.b1_2
            val text = (second as w2<*>).value as ReferralUiState
            val current = text.inviteCode
            var sequence: CharSequence = current
            val message = e3.g_2(current)
            val manager: ClipboardManager = (access as u2.i).a()
            var styles: List<Any?> = emptyList()
            val spanStyles = message.p
            // Without span styles the bare invite code is copied as plain text.
            if (!(spanStyles ?: styles).isEmpty()) {
                // encode each span style into an annotation so it survives the clipboard
                val string = SpannableString(sequence)
                val encoder = a0.a_2(1)
                encoder.b = Parcel.obtain()
                if (spanStyles != null) {
                    styles = spanStyles
                }
                for (i in 0 until styles.size) {
                    val range = styles[i] as e3.e_2
                    val style = range.a as e3.e0_2
                    val start = range.b
                    val end = range.c
                    // Each span gets a fresh parcel, so its annotation holds only that span's
                    // fields.
                    encoder.b.recycle()
                    encoder.b = Parcel.obtain()
                    val colorStyle = style.a
                    val secondColor = style.l_2
                    val secondUnit = style.h
                    val firstUnit = style.b
                    val firstColor = colorStyle.b()
                    val unspecifiedColor = a2.x_2.g
                    if (!a2.x_2.c(firstColor, unspecifiedColor)) {
                        // Each field that is set is written as a tag byte (1 to 12) followed by
                        // its value; the tags and their order form the stored format.
                        encoder.a(1)
                        encoder.d(style.a.b())
                    }
                    val unspecifiedUnit = q3.o_2.c
                    if (!q3.o_2.a(firstUnit, unspecifiedUnit)) {
                        encoder.a(2)
                        encoder.c(firstUnit)
                    }
                    val weight = style.c
                    if (weight != null) {
                        encoder.a(3)
                        encoder.b.writeInt(weight.n)
                    }
                    val option = style.d
                    if (option != null) {
                        val value = option.a
                        encoder.a(4)
                        // Only value 1 is written as 1; every other value becomes 0.
                        encoder.a((if (value == 1) 1 else 0).toByte())
                    }
                    val flags = style.e
                    if (flags != null) {
                        val value = flags.a
                        encoder.a(5)
                        // Values outside 0, 65535, 1 and 2 encode the same as 0.
                        val code = when (value) {
                            0 -> 0
                            65535 -> 1
                            1 -> 2
                            2 -> 3
                            else -> 0
                        }
                        encoder.a(code.toByte())
                    }
                    val settings = style.g
                    if (settings != null) {
                        encoder.a(6)
                        encoder.b.writeString(settings)
                    }
                    if (!q3.o_2.a(secondUnit, unspecifiedUnit)) {
                        encoder.a(7)
                        encoder.c(secondUnit)
                    }
                    val shift = style.i
                    if (shift != null) {
                        encoder.a(8)
                        encoder.b(shift.a)
                    }
                    val transform = style.j
                    if (transform != null) {
                        encoder.a(9)
                        encoder.b(transform.a)
                        encoder.b(transform.b)
                    }
                    if (!a2.x_2.c(secondColor, unspecifiedColor)) {
                        encoder.a(10)
                        encoder.d(secondColor)
                    }
                    val decoration = style.m
                    if (decoration != null) {
                        encoder.a(11)
                        encoder.b.writeInt(decoration.a)
                    }
                    val shadow = style.n
                    if (shadow != null) {
                        encoder.a(12)
                        encoder.d(shadow.a)
                        val packed = shadow.b
                        // The offset packs two floats into one long: the high 32 bits are written
                        // first, then the low 32.
                        encoder.b(Float.fromBits((packed shr 32).toInt()))
                        encoder.b(Float.fromBits((packed and 0xffffffffL).toInt()))
                        encoder.b(shadow.c)
                    }
                    val encoded = Base64.encodeToString(encoder.b.marshall(), 0)
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE; Base64 flag 0 is DEFAULT.
                    string.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), start, end, 33)
                }
                sequence = string
            }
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
                    val dataFlow = viewModel.uiState
                    var current: ReferralUiState
                    var next: ReferralUiState
                    // The claiming flag is set before the claim is launched.
                    do {
                        current = dataFlow.value
                        next = current.copy(isClaimingFriendReward = rewardId)
                    } while (!dataFlow.compareAndSet(current, next))
                    viewModel.viewModelScope.launch { viewModel.claimReward(rewardId) }
                }
            Unit
        }

        25 -> {
            val uiViewModel = first as FeedbackCategory
            val page = second as d1.d1_2<Any?>
            page.value = uiViewModel
            Unit
        }

        26 -> {
            val uiViewModel = first as BillingSection
            val page = second as d1.d1_2<Any?>
            page.value = uiViewModel
            Unit
        }

        27 -> {
            var receiptContext = first as u2.r0_2
            // A payment without a receipt URL throws NullPointerException here.
            var url = (second as Payment).receiptUrl!!
            receiptContext.a(url)
            Unit
        }

        else -> {
            val viewModel = first as BillingViewModel
            val callback = second as () -> Any?
            viewModel.viewModelScope.launch { viewModel.refresh() }
            // callback runs immediately; the refresh is launched and not awaited.
            callback()
            Unit
        }
    }
    }
}
