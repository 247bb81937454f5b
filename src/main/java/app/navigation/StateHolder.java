/*
 * Holds a SearchIntent that starts as null; writes go through _auth, and authPair exposes the same
 * current value as a read-only StateFlow.
 */
package app.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {
    public final MutableStateFlow<SearchIntent> _auth = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<SearchIntent> authPair = FlowKt.asStateFlow(_auth);
}
