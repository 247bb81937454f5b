/*
 * Serializable supplier that computes its delegate's value once, guarded by a lock and a volatile
 * flag, and caches it.
 */
package app.text;

import java.io.Serializable;

public final class SynchronizedSupplier implements Supplier2, Serializable {
    public final Supplier2 delegate;
    public transient volatile boolean initialized;
    public transient Object value;
    public final transient Object lock = new Object();

    public SynchronizedSupplier(Supplier2 supplier2) {
        this.delegate = supplier2;
    }

    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // The flag is written after value, so a thread seeing true reads the stored
                    // value.
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    private Object readResolve() {
        // Returns a fresh instance with its own lock and no cached value, so the deserialized
        // supplier calls the delegate again.
        return new SynchronizedSupplier(this.delegate);
    }

    public final String toString() {
        Object obj = this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
