/*
 * Declares a final class implementing PendingCallback with no members of its own.
 */
package app.fido.pending;

import pendingcallbacks.PendingCallback;

public final class PendingResultStub implements PendingCallback {
}
