package session;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.navigationevent.NavigationEventInfo;

import kotlin.jvm.functions.Function0;

public final class SimpleBackCallback
extends BackHandlerCompat {
    public Function0 onBack;

    @Override
    public final void onBackCompleted() {
        // onBack must be assigned before onBackCompleted runs, or this throws NullPointerException.
        this.onBack.invoke();
    }

    public SimpleBackCallback(NavigationEventInfo owner) {
        super(owner);
    }
}
