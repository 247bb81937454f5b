package app.navigation;

import flow.w0;

/**
 * Field initializers run in declaration order, so _auth exists before authPair is built from it.
 * Swapping the two lines would pass null.
 */
public final class StateHolder {
    public final w0 _auth = pe.l0_2.b(null);
    public final pe.g0_2 authPair = new pe.g0_2(_auth);
}
