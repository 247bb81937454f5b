package app.di;

public final class HelperProvider implements md.d_2 {

    /**
     * Returns a new id.h_2 on every call and keeps no instance of its own.
     */
    @Override
    public final Object get() {
        return new id.h_2();
    }
}
