/*
 * Builds a click handler that starts view model work on a given coroutine scope. Each constructor
 * fixes the mode: the AuthViewModel one sets 0 and the PurchaseViewModel one sets 1, and invoke
 * reads the shared fields back by cast. Mode 0 launches its work every time, while mode 1 first
 * checks a stored reason and updates the loading and error states before launching.
 */
package app.ui4;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.ui.SuspendingWork;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import paywall.CancelReason;
import paywall.PurchaseViewModel;

public final class LaunchAction implements Function0 {
    // Selects which view model work is launched.
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState flagState;
    public final MutableState resultState;
    public final ViewModel owner;
    public final String key;
    public final Object context;
    public final Object value;

    /**
     * Sets mode 1. The first state is later read as a CancelReason, so it must hold that type or
     * null.
     */
    public LaunchAction(CoroutineScope scope, MutableState emailState, MutableState loadingState, MutableState errorTextState, PurchaseViewModel viewModel, String successMessage, Function0 onDismiss, String productName) {
        this.mode = 1;
        this.scope = scope;
        this.state = emailState;
        this.flagState = loadingState;
        this.resultState = errorTextState;
        this.owner = viewModel;
        this.key = successMessage;
        this.context = onDismiss;
        this.value = productName;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                AuthViewModel viewModel = (AuthViewModel) this.owner;
                Context appContext = (Context) this.context;
                MutableState dirty = (MutableState) this.value;
                // Mode 0 changes no state itself. It hands the work straight to launch with the
                // scope.
                SuspendingWork work2 = new SuspendingWork(viewModel, appContext, this.key, this.state, this.flagState, this.resultState, dirty, null, 1);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, work2);
                return Unit.INSTANCE;
            }
            default: {
                PurchaseViewModel viewModel = (PurchaseViewModel) this.owner;
                Function0 onDismiss = (Function0) this.context;
                String productName = (String) this.value;
                // A null reason makes the call do nothing: no state changes and nothing is
                // launched.
                CancelReason reason = (CancelReason) this.state.getValue();
                if (reason != null) {
                    // These writes happen before launch is called, so the launched work starts
                    // with loading on and no stale error text.
                    this.flagState.setValue(Boolean.TRUE);
                    this.resultState.setValue(null);
                    // The work gets the same resultState and flagState and ends with tag 2,
                    // whereas mode 0 passes tag 1.
                    SuspendingWork work = new SuspendingWork(viewModel, reason, this.key, onDismiss, productName, this.resultState, this.flagState, null, 2);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, work);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets mode 0. The Context is held in context and the dirty state in value, and invoke casts
     * both back.
     */
    public LaunchAction(CoroutineScope scope, AuthViewModel viewModel, Context context, String successMessage, MutableState emailState, MutableState loadingState, MutableState errorTextState, MutableState dirty) {
        this.mode = 0;
        this.scope = scope;
        this.owner = viewModel;
        this.context = context;
        this.key = successMessage;
        this.state = emailState;
        this.flagState = loadingState;
        this.resultState = errorTextState;
        this.value = dirty;
    }
}
