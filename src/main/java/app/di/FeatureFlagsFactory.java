package app.di;

import cb.q_2;
import cb.x0;

public final class FeatureFlagsFactory implements ActivityInjector, id.a_2, id.g_2, ld.a_2 {
    public final AppComponent component;

    public final ScopedComponent module;

    public FeatureFlagsFactory(AppComponent component, ScopedComponent module) {
        this.component = component;
        this.module = module;
    }

    /**
     * Builds a new map on every call; the factory caches nothing between calls.
     */
    public final md.c_2 a() {
        // The 33 here and in the builder below both equal the number of p calls; adding or
        // removing a key means changing both literals.
        q_2.b(33, "expectedSize");
        af.i builder = new af.i(33, 2);
        // All 33 keys share this one Boolean.TRUE value.
        Boolean value = Boolean.TRUE;
        builder.p("nc.f0", value);
        builder.p("rc.m", value);
        builder.p("oc.m", value);
        builder.p("oc.p", value);
        builder.p("pc.f", value);
        builder.p("wc.a0", value);
        builder.p("nc.t0", value);
        builder.p("oc.y", value);
        builder.p("oc.b0", value);
        builder.p("nc.x0", value);
        builder.p("oc.f0", value);
        builder.p("qc.x", value);
        builder.p("nc.c1", value);
        builder.p("tc.d", value);
        builder.p("rc.x0", value);
        builder.p("pc.z", value);
        builder.p("sc.o", value);
        builder.p("wc.c1", value);
        builder.p("yc.m", value);
        builder.p("yc.n", value);
        builder.p("uc.r", value);
        builder.p("tc.s", value);
        builder.p("pc.q0", value);
        builder.p("wc.t2", value);
        builder.p("nc.q1", value);
        builder.p("nc.s1", value);
        builder.p("nc.w1", value);
        builder.p("xc.o", value);
        builder.p("ad.k0", value);
        builder.p("yc.d0", value);
        builder.p("rc.l1", value);
        builder.p("pc.v0", value);
        builder.p("wc.g4", value);
        x0 map = builder.c();
        return new md.c_2(0, map);
    }
}
