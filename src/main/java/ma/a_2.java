package ma;

import com.google.android.gms.internal.play_billing.e_2;

public final class a_2 extends e_2 {
    /**
     * Keeps the wrapped object exactly as given; the constructor accepts null.
     */
    public final Object f;

    public a_2(Object f) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 3);
        this.f = f;
    }
}
