/*
 * Reports hb.c_2 from both a() and b() and wraps a p8.m_2 in a b_2 through c(). a is the logger
 * b_2 uses when a prefixed decrypt fails.
 */
package mb;

import hb.m_2;

import java.util.logging.Logger;

public final class c_2 implements m_2 {
    public static final Logger a = Logger.getLogger(c_2.class.getName());
    public static final c_2 b = new c_2();

    @Override
    public final Class a() {
        return hb.c_2.class;
    }

    @Override
    public final Class b() {
        return hb.c_2.class;
    }

    @Override
    public final Object c(p8.m_2 primitives) {
        return new b_2(primitives);
    }
}
