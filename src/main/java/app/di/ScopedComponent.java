package app.di;

public final class ScopedComponent implements jd.a_2, jd.e_2, ld.a_2 {
    public final md.d_2 helperProvider;

    public final ScopedComponent self = this;

    public final AppComponent component;

    public ScopedComponent(AppComponent component) {
        this.component = component;
        // Each ScopedComponent builds its own helperProvider from a fresh HelperProvider.
        this.helperProvider = md.b_2.a(new HelperProvider());
    }
}
