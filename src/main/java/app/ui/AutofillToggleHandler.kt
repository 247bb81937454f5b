/*
 * Works as a function object whose behaviour depends on `arg`. With 0, the input is a semantics
 * node: the handler sets its C flag, passes the target to its B callback and updates the node. Any
 * other value reads an autofill event and, when it carries a toggle, sets the target On or Off.
 * The result is a Boolean telling whether a toggle was applied.
 */
package app.ui

import androidx.compose.material3.internal.ParentSemanticsNode
import app.autofill.AutofillEvent
import app.node.SemanticsUtils
import app.semantics.AutofillStateUpdater
import app.semantics.AutofillTarget
import app.toggle.ToggleState

class AutofillToggleHandler(
    val target: AutofillTarget,
    val arg: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.arg) {
            0 -> {
                val node = input as ParentSemanticsNode
                node.C = true
                node.B.invoke(target)
                SemanticsUtils.updateNode(node)
                // The node branch always reports false, even after it updates the node.
                return false
            }
            1 -> {
                val av = (input as AutofillEvent).value
                var state: Boolean? = null
                // For a value that is not a toggle, state stays null, so the target is left
                // untouched and false is returned.
                if (av.isToggle) state = av.toggleValue

                if (state != null) {
                    AutofillStateUpdater.setToggleState(target, if (state) ToggleState.On else ToggleState.Off)
                    return true
                } else {
                    return false
                }
            }
            else -> {
                val av = (input as AutofillEvent).value
                var state: Boolean? = null
                if (av.isToggle) state = av.toggleValue

                if (state != null) {
                    AutofillStateUpdater.setToggleState(target, if (state) ToggleState.On else ToggleState.Off)
                    return true
                } else {
                    return false
                }
            }
        }
    }
}
