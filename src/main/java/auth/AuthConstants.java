package auth;

import clients.ScopeKey;

import com.google.android.gms.common.api.Scope;

/**
 * clientKey is built once when the class loads.
 */
public abstract class AuthConstants {
    public static final ScopeKey clientKey = new ScopeKey(4);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
