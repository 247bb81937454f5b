package app.ui.state

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.input.CommitTextCommand
import app.account.EditProfileState
import app.account.EditProfileViewModel
import app.account.FeedbackState
import app.account.FeedbackViewModel
import app.account.PreferencesState
import app.account.PreferencesViewModel
import app.ui4.AuthFormState
import app.ui4.AuthViewModel2
import app.ui4.VerificationState
import app.auth.VerificationViewModel
import app.learning.LanguageCatalog
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/** Bound function references sharing one class; [opcode] picks the method called on the receiver. */
class ReceiverDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val opcode: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each branch casts receiver and arg without a check, so an opcode must always be built
        // with the matching receiver type.
        when (opcode) {
            0 -> {
                val keyEvent = (arg as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val input = receiver as ScorerHContinuation
                val selectionState = input.selectionState
                val editable = input.editable
                // Only ACTION_DOWN events whose character is not an ISO control character can
                // produce text. Everything else goes to the key mapping below.
                val commit = if (keyEvent.action == KeyEvent.ACTION_DOWN
                    && !Character.isISOControl(keyEvent.unicodeChar)
                ) {
                    val combiner = input.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    // The Int.MIN_VALUE bit is KeyCharacterMap's combining-accent flag. A dead key
                    // produces no text of its own; its accent is masked out and held for the next
                    // key.
                    val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        // Dead key: remember it and combine it with the next character.
                        combiner.deadKey = unicodeChar and Int.MAX_VALUE
                        null
                    } else {
                        val deadKey = combiner.deadKey
                        if (deadKey != null) {
                            combiner.deadKey = null
                            // getDeadChar returns 0 when the accent cannot combine with this
                            // character. In that case the plain character is committed and the
                            // accent is dropped.
                            val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            unicodeChar
                        }
                    }
                    // appendCodePoint writes a surrogate pair for code points above the BMP, so
                    // the committed text can be two chars long.
                    if (codePoint != null) CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    else null
                } else {
                    null
                }
                val handled = if (commit != null) {
                    if (editable) {
                        input.applyCommands(listOf(commit))
                        selectionState.a = null
                    }
                    // A read-only field reports typed characters as unhandled and leaves its text
                    // and selection untouched.
                    editable
                } else if (androidx.compose.ui.input.key.KeyEvent(keyEvent).type == KeyEventType.KeyDown) {
                    val command = input.keyMapping.lookup(keyEvent)
                    // Commands that edit text are skipped on read-only fields, while other
                    // commands still run there.
                    if (command != null && (!command.editsText || editable)) {
                        val consumed = Ref.BooleanRef()
                        // consumed starts true and is passed into the command action. Its value
                        // after the action becomes the result.
                        consumed.element = true
                        val act = a1.c_2(command, input, consumed, 10)
                        val value = input.value
                        val selection = t0.l0_2(
                            value,
                            input.offsetMapping,
                            input.inputState.d(),
                            selectionState,
                        )
                        act.invoke(selection)
                        val sameRange = e3.l0_2.b(selection.f, value.b)
                        val text = selection.g
                        // onValueChange fires only when the selection range or the text actually
                        // changed, so unchanged values raise no callback.
                        if (!sameRange || text != value.a) {
                            input.onValueChange.invoke(j3.x_2.a(value, text, selection.f, 4))
                        }
                        val tracker = input.commandTracker
                        if (tracker != null) {
                            tracker.commandHandled = true
                        }
                        consumed.element
                    } else {
                        false
                    }
                } else {
                    false
                }
                return handled
            }
            1 -> {
                val t = arg as Throwable
                (receiver as me.f1_2).l(t)
            }
            2 -> (receiver as UriHandler).openUri(arg as String)
            3 -> (receiver as UriHandler).openUri(arg as String)
            4 -> {
                val n = arg as String
                val f = (receiver as EditProfileViewModel).mutableState
                // The loop re-reads the state and retries until compareAndSet succeeds against the
                // value it read. This keeps a concurrent update from being overwritten, and the
                // copy must always be built from that fresh read.
                while (true) {
                    val prof = f.value as EditProfileState
                    if (f.compareAndSet(prof, prof.copy(displayName = n))) break
                }
            }
            5 -> {
                val email = arg as String
                val f = (receiver as EditProfileViewModel).mutableState
                while (true) {
                    val prof = f.value as EditProfileState
                    if (f.compareAndSet(prof, prof.copy(email = email))) break
                }
            }
            6 -> {
                val lang = arg as String
                val f = (receiver as EditProfileViewModel).mutableState
                while (true) {
                    val prof = f.value as EditProfileState
                    if (f.compareAndSet(prof, prof.copy(uiLanguage = lang))) break
                }
            }
            7 -> {
                val body = arg as String
                val f = (receiver as FeedbackViewModel).mutableState
                while (true) {
                    val feedback = f.value as FeedbackState
                    // Feedback longer than 4096 characters is cut to its first 4096, not rejected.
                    if (f.compareAndSet(feedback, feedback.copy(body = body.take(4096)))) break
                }
            }
            8 -> {
                val targetCode = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    // Choosing a target always replaces userDialect with that target's canonical
                    // dialect, discarding any dialect picked earlier.
                    val newUserDialect = LanguageCatalog.canonicalDialect(targetCode)
                    if (f.compareAndSet(p, p.copy(target = targetCode, userDialect = newUserDialect))) break
                }
            }
            9 -> {
                val userL1 = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    // Changing L1 can keep l1Tolerance on or switch it off, but never switches it
                    // on. Support is checked against the current target.
                    val l1Tolerance =
                        p.l1Tolerance && LanguageCatalog.isL1Supported(p.target, userL1)
                    if (f.compareAndSet(p, p.copy(userL1 = userL1, l1Tolerance = l1Tolerance))) break
                }
            }
            10 -> {
                val detail = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    if (f.compareAndSet(p, p.copy(scoringDetail = detail))) break
                }
            }
            11 -> {
                val m = arg as Number
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    // toInt truncates toward zero, so 12.9 becomes 12.
                    if (f.compareAndSet(p, p.copy(goalMins = m.toInt()))) break
                }
            }
            12 -> {
                val topic = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val prefs = f.value as PreferencesState
                    // Tapping a topic toggles it, removing it if present and adding it if absent.
                    val topics = if (topic in prefs.topics) prefs.topics - topic else prefs.topics + topic
                    if (f.compareAndSet(prefs, prefs.copy(topics = topics))) break
                }
            }
            13 -> {
                val d = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    if (f.compareAndSet(p, p.copy(userDialect = d))) break
                }
            }
            14 -> {
                val granted = arg as Boolean
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    if (f.compareAndSet(
                            p,
                            p.copy(l1Tolerance = granted),
                        )
                    ) break
                }
            }
            15 -> {
                val msg = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    if (f.compareAndSet(
                            p,
                            p.copy(saveError = msg),
                        )
                    ) break
                }
            }
            16 -> {
                val value = arg as Boolean
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    if (f.compareAndSet(
                            p,
                            p.copy(justSaved = value),
                        )
                    ) break
                }
            }
            17 -> {
                val position = (arg as Offset).packedValue
                val node = receiver as o0.g_2
                val target = t2.l.h(node, p0.f_2.a) as p0.e_2?
                if (target != null) {
                    val callback = o0.f_2(node, position)
                    me.a0_2.v(node.F0(), null, null, OffsetLaunchBlock(node, position, target, callback, null), 3)
                }
            }
            18 -> {
                (receiver as k0.a_2).b.a(arg as Function1<Any?, Any?>)
            }
            19 -> {
                val code = arg as String
                // Keep only digits, at most six of them.
                val value = code.filter { it.isDigit() }.take(6)
                val verification = receiver as VerificationViewModel
                val f = verification.state
                while (true) {
                    val current = f.value as VerificationState
                    if (f.compareAndSet(
                            current,
                            current.copy(code = value, error = null),
                        )
                    ) break
                }
                // This runs after the loop, once per call, and sees the stored code. Each call
                // that leaves six digits triggers verify, even if the code is unchanged.
                if (value.length == 6) verification.verify()
            }
            20 -> (receiver as AuthViewModel2).setEmail(arg as String)
            21 -> (receiver as AuthViewModel2).setPromotionsConsent(arg as Boolean)
            22 -> (receiver as AuthViewModel2).setPassword(arg as String)
            23 -> (receiver as AuthViewModel2).setReferralCode(arg as String)
            24 -> (receiver as AuthViewModel2).setNewsConsent(arg as Boolean)
            25 -> (receiver as AuthViewModel2).setEmail(arg as String)
            26 -> (receiver as AuthViewModel2).setNewsConsent(arg as Boolean)
            27 -> (receiver as AuthViewModel2).setPromotionsConsent(arg as Boolean)
            28 -> (receiver as AuthViewModel2).setPassword(arg as String)
            else -> {
                // Every opcode above 28 or below 0 lands here and sets confirmPassword.
                val it = arg as String
                val f = (receiver as AuthViewModel2).formState
                while (true) {
                    val form = f.value as AuthFormState
                    if (f.compareAndSet(form, form.copy(confirmPassword = it))) break
                }
            }
        }
        // Only opcode 0 returns a Boolean; all others return Unit.
        return Unit
    }
}
