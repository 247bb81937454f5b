@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import z0.y5_2

/**
 * Library branch of [UpdateMessageLambda], kept out of the build: any index other than 0 and 1 draws
 * material3's TimePicker clock-face numbers (y5_2 = TimePickerKt with its private Hours list and
 * ClockText, z0.j_2 = AnalogTimePickerState, d0.u_2 = a compiler-made semantics lambda). These are
 * private to material3 and cannot be reached from app code. No app code builds this index.
 */
internal fun UpdateMessageLambda.libraryCase(obj: Any?, obj2: Any?): Any? {
                val composer = obj as Composer
                val changed = (obj2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The loop runs y5_2.j.b times, and each element takes its number from
                    // y5_2.j.c(i).
                    val count = y5_2.j.b
                    val state = this.payload as z0.j_2
                    var i = 0
                    while (i < count) {
                        val number = y5_2.j.c(i)
                        val indexChanged = composer.changed(i)
                        var remembered = composer.rememberedValue()
                        // Each index has its own remembered d0.u_2, rebuilt only when the index
                        // check reports true or the slot is empty.
                        if (indexChanged || remembered === Composer.Empty) {
                            remembered = d0.u_2(i, 2)
                            composer.updateRememberedValue(remembered)
                        }
                        y5_2.d(Modifier.semantics(false, remembered as Function1<*, *> as androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit), state, number, this.value, composer, 0)
                        i++
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
}
