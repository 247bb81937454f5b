package app.ui4

import android.content.Context
import app.ui.ApiCallContinuation

public class ActivityContextAction(
    private val caseIndex: Int,
    private val viewModel: AuthViewModel2,
    private val context: Context
) : Function0<Unit> {
    public override fun invoke() {
        when(caseIndex){
            // Every caseIndex runs the same call with a null argument and 10.
            0 -> viewModel.runAction(ApiCallContinuation(viewModel, context, null, 10))
            else -> viewModel.runAction(ApiCallContinuation(viewModel, context, null, 10))
        }
    }
}
