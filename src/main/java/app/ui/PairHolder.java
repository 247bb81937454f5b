package app.ui;

/**
 * Bundles two values. Both are final and set only by the constructor.
 */
public final class PairHolder {
    public final w.f1_2 first;
    public final me.c1_2 second;

    public PairHolder(w.f1_2 first, me.c1_2 second) {
        this.first = first;
        this.second = second;
    }
}
