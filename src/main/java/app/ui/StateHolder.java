package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The reference starts as null, and each holder creates its own gate.
 */
public final class StateHolder {
    public final AtomicReference ref = new AtomicReference(null);
    public final ue.c_2 gate = new ue.c_2();
}
