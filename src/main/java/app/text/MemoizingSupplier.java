/*
 * Lazily computes a value once from a delegate supplier and then returns the cached result to all
 * callers.
 */
package app.text;

public final class MemoizingSupplier implements Supplier2 {
    /**
     * Sentinel that marks the value as computed; it is only compared against, never called.
     */
    public static final Supplier2 UNSET = () -> {
        throw new IllegalStateException();
    };
    public final Object lock = new Object();
    public volatile Supplier2 delegate;
    public Object value;

    public MemoizingSupplier(Supplier2 supplier2) {
        this.delegate = supplier2;
    }

    public final Object get() {
        // Double-checked: the volatile delegate is rewritten only after value is set, so a reader
        // that sees UNSET also sees value. If delegate.get throws, the delegate stays and the next
        // call retries.
        if (this.delegate != UNSET) {
            synchronized (this.lock) {
                if (this.delegate != UNSET) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.delegate = UNSET;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        Object obj = this.delegate;
        if (obj == UNSET) {
            obj = "<supplier that returned " + this.value + ">";
        }
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
