package session;

import d1.w_2;

public abstract class BackendHolder {
    public static final w_2 backend;

    static {
        b1.m_2 defaultFactory = new b1.m_2(6);
        // Built once when the class loads and shared by every caller.
        backend = new w_2(defaultFactory);
    }
}
