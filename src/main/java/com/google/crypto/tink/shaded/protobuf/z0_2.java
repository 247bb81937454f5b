/*
 * Caches one c1_2 per message class in a ConcurrentHashMap, with a single shared instance in the
 * static field c. Method a returns a cached value when one is present; otherwise it checks the
 * class, gets a b1_2 from the m0_2 factory, builds a u0_2 or t0_2 result chosen by flag bits and
 * by whether the class is assignable to x_2, and caches it.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.concurrent.ConcurrentHashMap;

public final class z0_2 {
    public static final z0_2 c;
    public final ConcurrentHashMap b;
    public final m0_2 a;

    static {
        c = new z0_2();
    }

    public z0_2() {
        this.b = new ConcurrentHashMap();
        m0_2 factory;
        try {
            factory = new m0_2();
        } catch (Throwable th) {
            throw rethrow$(th);
        }
        this.a = factory;
    }

    // Returns the cached schema for the message type, building and caching it on first use.
    public final c1_2 a(Class messageType) {
        c1_2 schema;
        b0_2.a("messageType", messageType);
        ConcurrentHashMap cache = this.b;
        c1_2 cached = (c1_2) cache.get(messageType);
        if (cached != null) {
            return cached;
        }
        m0_2 factory = this.a;
        factory.getClass();
        Class baseClass = d1_2.a;
        // Classes assignable to x_2 pass; any other class must be assignable to d1_2.a when that
        // field is non-null, or IllegalArgumentException is thrown.
        if (!x_2.class.isAssignableFrom(messageType)) {
            Class requiredBase = d1_2.a;
            if (requiredBase != null && !requiredBase.isAssignableFrom(messageType)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
            }
        }
        b1_2 info = ((l0_2) factory.a).a(messageType);
        int flags = info.d;
        a_2 defaultMessage = info.a;
        // The 2 bit of the flags wins over the 1 bit: flags 3 and 2 both take this u0_2 path.
        if ((flags & 2) == 2) {
            if (x_2.class.isAssignableFrom(messageType)) {
                g1_2 fieldSupport = d1_2.d;
                q_2 extensionSupport = r_2.a;
                schema = new u0_2(fieldSupport, extensionSupport, defaultMessage);
            } else {
                g1_2 fieldSupport = d1_2.b;
                q_2 extensionSupport = r_2.b;
                if (extensionSupport == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = new u0_2(fieldSupport, extensionSupport, defaultMessage);
            }
        } else if (x_2.class.isAssignableFrom(messageType)) {
            // The 1 bit decides whether r_2.a or null is passed: flags 1 passes r_2.a, and flags 0
            // passes null.
            if ((info.d & 1) == 1) {
                schema = t0_2.B(info, w0.b, j0_2.b, d1_2.d, r_2.a, p0_2.b);
            } else {
                schema = t0_2.B(info, w0.b, j0_2.b, d1_2.d, null, p0_2.b);
            }
        } else if ((info.d & 1) == 1) {
            v0 valueSupport = w0.a;
            h0_2 mapSupport = j0_2.a;
            g1_2 fieldSupport = d1_2.b;
            q_2 extensionSupport = r_2.b;
            if (extensionSupport == null) {
                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            schema = t0_2.B(info, valueSupport, mapSupport, fieldSupport, extensionSupport, p0_2.a);
        } else {
            schema = t0_2.B(info, w0.a, j0_2.a, d1_2.c, null, p0_2.a);
        }
        // A value cached first by another thread wins and is returned, so every caller for a class
        // gets the same instance.
        c1_2 existing = (c1_2) cache.putIfAbsent(messageType, schema);
        return existing != null ? existing : schema;
    }

    /**
     * Throws the original Throwable, checked or not, without wrapping; generic erasure means no
     * cast is checked at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
