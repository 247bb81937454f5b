/*
 * Runs the action chosen by the dispatcher's opcode on one argument. For opcode 0, a hardware key
 * event on a text input does one of two things: it commits one typed character, merged with any
 * pending dead accent, or it runs the command the key mapping gives it on the current value and
 * selection. It then returns whether the event was consumed. Opcodes 1, 17 and 18 cast the
 * argument and pass it on as a throwable, a packed offset or a function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

/**
 * Library opcodes of [ReceiverDispatcher], kept out of the build: 0 is foundation's text-field key
 * handling (dead keys and key commands, private to the library), 1 a coroutine completion handler,
 * 17 a bring-into-view launch and 18 a context-menu callback, under compiler-made or unidentified
 * class names. No app code builds these opcodes.
 */
@Suppress("UNCHECKED_CAST")
internal fun ReceiverDispatcher.libraryOpcode(arg: Any?): Any? {
        // Opcode 0 returns a Boolean from inside its branch; every other opcode, including values
        // with no branch, ends at the Unit return below.
        when (opcode) {
            0 -> {
                val keyEvent = (arg as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val input = receiver as ScorerHContinuation
                val selectionState = input.selectionState
                val editable = input.editable
                // Keys without a character report unicodeChar 0, which is a control character, so
                // they skip the commit path and go to the command lookup.
                val commit = if (keyEvent.action == KeyEvent.ACTION_DOWN
                    && !Character.isISOControl(keyEvent.unicodeChar)
                ) {
                    val combiner = input.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    // The sign bit marks a combining accent: it is stored with that bit cleared,
                    // and this press commits nothing.
                    val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        // Dead key: remember it and combine it with the next character.
                        combiner.deadKey = unicodeChar and Int.MAX_VALUE
                        null
                    } else {
                        val deadKey = combiner.deadKey
                        if (deadKey != null) {
                            combiner.deadKey = null
                            // The pending accent is cleared either way, so it applies to one
                            // following character only. For example, acute then e gives é; where
                            // getDeadChar returns 0 (no combined form), the plain character is
                            // committed and the accent is dropped.
                            val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            unicodeChar
                        }
                    }
                    // New cursor position 1 puts the cursor right after the inserted text.
                    if (codePoint != null) CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    else null
                } else {
                    null
                }
                // On a read-only field the character is dropped, and false lets the event
                // propagate.
                val handled = if (commit != null) {
                    if (editable) {
                        input.applyCommands(listOf(commit))
                        selectionState.a = null
                    }
                    editable
                } else if (androidx.compose.ui.input.key.KeyEvent(keyEvent).type == KeyEventType.KeyDown) {
                    val command = input.keyMapping.lookup(keyEvent)
                    // Commands that edit text need an editable field; other commands still run on
                    // read-only ones, and an unmapped key returns false.
                    if (command != null && (!command.editsText || editable)) {
                        // consumed starts true and is handed to the action built from the command,
                        // so the result is whatever it holds after the action has run.
                        val consumed = Ref.BooleanRef()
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
                        // onValueChange fires only when range f or text g differs from the current
                        // value, so a command that changes nothing sends no update.
                        val sameRange = e3.l0_2.b(selection.f, value.b)
                        val text = selection.g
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
            17 -> {
                val position = (arg as Offset).packedValue
                val node = receiver as o0.g_2
                // Without a target nothing is launched.
                val target = t2.l.h(node, p0.f_2.a) as p0.e_2?
                if (target != null) {
                    val callback = o0.f_2(node, position)
                    me.a0_2.v(node.F0(), null, null, OffsetLaunchBlock(node, position, target, callback, null), 3)
                }
            }
            18 -> {
                (receiver as k0.a_2).b.a(arg as Function1<Any?, Any?>)
            }
        }
        return Unit
}
