/*
 * Wraps a zero-argument callback that, whichever caseIndex it holds, runs submitNewsConsentFlow
 * with the stored context through viewModel.runAction, so the flow runs in the view model's action
 * wrapper.
 */
package app.ui4

import android.content.Context
import app.ui.submitNewsConsentFlow

public class ActivityContextAction(
    private val caseIndex: Int,
    private val viewModel: AuthViewModel2,
    private val context: Context
) : Function0<Unit> {
    public override fun invoke() {
        when(caseIndex){
            // Every caseIndex runs the same Google sign-in flow.
            0 -> viewModel.runAction { viewModel.submitNewsConsentFlow(context) }
            else -> viewModel.runAction { viewModel.submitNewsConsentFlow(context) }
        }
    }
}
