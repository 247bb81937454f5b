package pendingcallbacks;

/** Marker type of a pending result callback; it declares no members. */
public interface PendingCallback {
}
