/*
 * Holds a MutatePriority together with a coroutines Job as an immutable pair.
 */
package app.ui;

public final class PairHolder {
    public final androidx.compose.foundation.MutatePriority first;
    public final kotlinx.coroutines.Job second;

    public PairHolder(androidx.compose.foundation.MutatePriority first, kotlinx.coroutines.Job second) {
        this.first = first;
        this.second = second;
    }
}
