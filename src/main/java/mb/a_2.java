/*
 * Does its work in a static initializer that runs when the class loads. The initializer builds a
 * map keyed by each factory's primitive class and passes the shared c_2 instance to n_2.g. If
 * lb.a_2.a() returns false, it also gives n_2.e an h_2 made from f0_2.class and a new factory
 * array.
 */
package mb;

import app.ui3.v_2;

import hb.n_2;

import ib.f_2;
import ib.h_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import tb.f0_2;
import tb.r1_2;

public abstract class a_2 {
    public static final int a;

    static {
        a = 0;
        f_2[] factories = {new f_2(hb.c_2.class, 9)};
        HashMap builder = new HashMap<>();
        f_2 factory = factories[0];
        Class primitiveClass = factory.a;
        if (builder.containsKey(primitiveClass)) {
            String message = v_2.k(primitiveClass,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive "));
            throw new IllegalArgumentException(message);
        }
        builder.put(primitiveClass, factory);
        Class firstPrimitiveClass = factories[0].a;
        Collections.unmodifiableMap(builder);
        int configFieldNumber = r1_2.CONFIG_NAME_FIELD_NUMBER;
        try {
            if (false) {
                throw (GeneralSecurityException) null;
            }
            n_2.g(c_2.b);
            if (!lb.a_2.a()) {
                f_2[] keyFactories = {new f_2(hb.c_2.class, 9)};
                // And register the factory.
                n_2.e(new h_2(f0_2.class, keyFactories, 8), true);
            }
        } catch (GeneralSecurityException e) {
            // Wrapping in ExceptionInInitializerError makes class initialization fail, and the JVM
            // then reports NoClassDefFoundError on later uses of the class.
            throw new ExceptionInInitializerError(e);
        }
    }
}
