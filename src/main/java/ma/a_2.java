package ma;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class a_2 extends IObjectWrapper.Stub {
    /**
     * Keeps the wrapped object exactly as given; the constructor accepts null.
     */
    public final Object f;

    public a_2(Object f) {
        // the stub binds the "com.google.android.gms.dynamic.IObjectWrapper" descriptor
        super();
        this.f = f;
    }
}
