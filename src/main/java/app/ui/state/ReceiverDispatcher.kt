/*
 * Routes a single argument to one of several view-model actions, chosen by the opcode fixed at
 * construction, with the bound receiver as the target. Opcodes 2 and 3 open a URI, 4 to 16 rewrite
 * one field of a profile, feedback or preferences state, and 19 cleans a verification code and may
 * start verification. Opcodes 20 to 28 call AuthViewModel2 setters, and any other opcode writes
 * the confirm-password field. The direct state edits share one pattern: read the current value,
 * build a copy with the change, and publish it with compareAndSet, retrying from a fresh read if
 * another write got there first.
 */
package app.ui.state

import androidx.compose.ui.platform.UriHandler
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
    /**
     * Receiver and argument are cast without checks, so a mismatch between opcode, receiver class
     * and argument type throws ClassCastException. Unlisted opcodes such as 0, 1, 17 and 18 land
     * in the else branch and need an AuthViewModel2 receiver.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (opcode) {
            2 -> (receiver as UriHandler).openUri(arg as String)
            3 -> (receiver as UriHandler).openUri(arg as String)
            4 -> {
                val n = arg as String
                val f = (receiver as EditProfileViewModel).mutableState
                // The copy is rebuilt from each fresh read, so a concurrent change to another
                // field of the profile survives instead of being overwritten by a stale copy.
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
                    // Input is cut to its first 4096 characters, so pasting 5000 characters stores
                    // only 4096.
                    if (f.compareAndSet(feedback, feedback.copy(body = body.take(4096)))) break
                }
            }
            8 -> {
                val targetCode = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    // Choosing a new target language also replaces userDialect with the canonical
                    // dialect for that code, discarding any dialect picked for the old target.
                    val newUserDialect = LanguageCatalog.canonicalDialect(targetCode)
                    if (f.compareAndSet(p, p.copy(target = targetCode, userDialect = newUserDialect))) break
                }
            }
            9 -> {
                val userL1 = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val p = f.value as PreferencesState
                    // Tolerance can only stay on or switch off here: it remains true only if it
                    // already was true and the catalog supports the current target with the new
                    // L1. So true with an unsupported pair becomes false, and false stays false.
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
                    // toInt() drops any fraction, so 12.9 becomes 12.
                    if (f.compareAndSet(p, p.copy(goalMins = m.toInt()))) break
                }
            }
            12 -> {
                val topic = arg as String
                val f = (receiver as PreferencesViewModel).mutableState
                while (true) {
                    val prefs = f.value as PreferencesState
                    // Acts as a toggle: a topic already present is removed and an absent one is
                    // added, so two calls with the same topic restore the original collection.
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
                // Unlike opcode 9, this sets l1Tolerance directly without asking the catalog
                // whether the pair is supported.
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
            19 -> {
                val code = arg as String
                // Keep only digits, at most six of them.
                val value = code.filter { it.isDigit() }.take(6)
                val verification = receiver as VerificationViewModel
                val f = verification.state
                while (true) {
                    val current = f.value as VerificationState
                    // Each edit clears error, so a message from an earlier attempt disappears once
                    // the user types again. For example, "12-34 567" is stored as "123456".
                    if (f.compareAndSet(
                            current,
                            current.copy(code = value, error = null),
                        )
                    ) break
                }
                // verify() runs only after the write succeeds, so it sees the new code. Only a
                // full six digits trigger it, so "12345" is stored without verifying.
                if (value.length == 6) verification.verify()
            }
            // Opcodes 20 to 28 hand the value to the auth view model; 20 and 25, 21 and 27, 22 and
            // 28, and 24 and 26 call the same setter.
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
                val it = arg as String
                // Unlike the setters above, the confirm-password field is written straight into
                // formState with the same compareAndSet retry.
                val f = (receiver as AuthViewModel2).formState
                while (true) {
                    val form = f.value as AuthFormState
                    if (f.compareAndSet(form, form.copy(confirmPassword = it))) break
                }
            }
        }
        // Only opcode 0 (ReceiverDispatcherCopies.kt, not in the build) returns a Boolean; all others return Unit.
        return Unit
    }
}
